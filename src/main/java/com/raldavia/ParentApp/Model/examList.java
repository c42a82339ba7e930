/*
 * Five text fields with plain getters and setters and no checks. App code fills one object per
 * paper, and the timetable screen reads them back.
 */
package com.raldavia.ParentApp.Model;

/**
 * One paper of an exam timetable: subject, exam type, date and time, duration and syllabus. Built
 * in app code from the ExamTimeTableSubjectDetailList JSON.
 */
public class examList {

    private String subject;
    private String examtype;
    /**
     * Date and time share one string, so splitting or sorting by it is up to the caller. Nothing
     * here parses it.
     */
    private String datetime;
    /**
     * The duration is text too, so any arithmetic on it needs the caller to parse it first.
     */
    private String duration;
    private String syllabus;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getExamtype() {
        return examtype;
    }

    public void setExamtype(String examtype) {
        this.examtype = examtype;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }
}
