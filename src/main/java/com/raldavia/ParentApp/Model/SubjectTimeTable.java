/*
 * A mutable holder of one period, filled field by field by app code and read by the timetable
 * screen. Times stay as the text that was set, so any ordering or formatting belongs to the
 * caller.
 */
package com.raldavia.ParentApp.Model;

/**
 * One period of the day's timetable: times, subject, teacher, batch and the break type (brkflag
 * "1" for a lecture). Built in app code from the SubjectTimeTable JSON.
 */
public class SubjectTimeTable {

    private String starttime;
    private String endtime;
    private String subjectname;
    private String teachername;
    /**
     * A string, so test it with "1".equals(brkflag), which gives false for a null flag. Comparing
     * with == or parsing it as a number is not a reliable match for the text that was set.
     */
    private String brkflag;
    private String batchname;
    /**
     * Both ids are primitive ints, so they read 0 until their setters are called. There is no null
     * to tell an unset id from a real one.
     */
    private int subjectId;
    private int teacherId;

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getBrkflag() {
        return brkflag;
    }

    public void setBrkflag(String brkflag) {
        this.brkflag = brkflag;
    }

    public String getBatchname() {
        return batchname;
    }

    public void setBatchname(String batchname) {
        this.batchname = batchname;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
