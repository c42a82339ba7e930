/*
 * Holds one homework entry for display: a subject name, detail text, one attachment title and
 * file, a count, and several lists of attachment titles, submit paths, detail IDs, attachment IDs
 * and StudentAttachement objects. Every list is set and read as a whole reference through its
 * accessors, with no Gson annotations.
 */
package com.raldavia.ParentApp.Model;

import java.util.ArrayList;

public class Homework {


    /**
     * Returns the stored list itself, not a copy, so edits made by the caller change this object's
     * state.
     */
    public ArrayList<StudentAttachement> getStudentAttachements() {
        return studentAttachements;
    }

    /**
     * Stores the given reference, so later changes to that list by its owner show through this
     * object.
     */
    public void setStudentAttachements(ArrayList<StudentAttachement> studentAttachements) {
        this.studentAttachements = studentAttachements;
    }

    ArrayList<StudentAttachement> studentAttachements;

    public ArrayList<String> getArraySubmitpath() {
        return arraySubmitpath;
    }

    public void setArraySubmitpath(ArrayList<String> arraysubmitpath) {
        this.arraySubmitpath = arraysubmitpath;
    }

    /**
     * The title, submit path, detail ID and attachment ID lists are separate fields. Nothing in
     * this class makes their lengths match, so code that reads them together by index must make
     * sure they stay aligned.
     */
    private ArrayList<String>arraySubmitpath;

    public ArrayList<String> getArrayListtitle() {
        return arrayListtitle;
    }

    public void setArrayListtitle(ArrayList<String> arrayListtitle) {
        this.arrayListtitle = arrayListtitle;
    }

    private ArrayList<String>arrayListtitle;

    public ArrayList<Integer> getArrayListdetailid() {
        return arrayListdetailid;
    }

    public void setArrayListdetailid(ArrayList<Integer> arrayListdetailid) {
        this.arrayListdetailid = arrayListdetailid;
    }

    /**
     * Holds boxed Integers, so an element can be null, and unboxing it throws.
     */
    private ArrayList<Integer>arrayListdetailid;

    public ArrayList<Integer> getArrayListattachid() {
        return arrayListattachid;
    }

    public void setArrayListattachid(ArrayList<Integer> arrayListattachid) {
        this.arrayListattachid = arrayListattachid;
    }

    private ArrayList<Integer>arrayListattachid;

    public String getHomeworkDetail() {
        return homeworkDetail;
    }

    public void setHomeworkDetail(String homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

    private String homeworkDetail;

    public ArrayList<String> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<String> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * A further String list, separate from arraySubmitpath and arrayListtitle. Like the other
     * lists, it is null until its setter is called.
     */
    private ArrayList<String> arrayList;

    public String getAttachTitle() {
        return attachTitle;
    }

    public void setAttachTitle(String attachTitle) {
        this.attachTitle = attachTitle;
    }

    /**
     * This single title and the attachFile field below sit alongside the lists, and no code here
     * syncs them with the lists.
     */
    private String attachTitle;

    public String getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(String attachFile) {
        this.attachFile = attachFile;
    }

    private String attachFile;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    private String subjectName;

    public void setNum(int num) {
        this.num=num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Primitive int, so getNum returns 0 until setNum is called.
     */
    int num;

}
