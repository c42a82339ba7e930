/*
 * Holds one attachment entry of a student homework record as Gson reads it from JSON. Each field
 * is bound to a fixed key by @SerializedName, so a Java field can be renamed freely, but the key
 * strings must match the incoming JSON exactly. The class is Serializable, so whole instances can
 * be written with Java object serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes copies serialized earlier fail with InvalidClassException.
 */
public class StudentAttachmentList implements Serializable
{

    @SerializedName("AttachmentTitle")
    @Expose
    private String attachmentTitle;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a String, a Double, a
     * Boolean, a List, a Map, or null when the key is absent or null.
     */
    @SerializedName("AttachmentFile")
    @Expose
    private Object attachmentFile;
    @SerializedName("StudentHomeworkDetailID")
    @Expose
    private Integer studentHomeworkDetailID;
    @SerializedName("StudentHomeworkAttachmentID")
    @Expose
    private Integer studentHomeworkAttachmentID;
    @SerializedName("TeacherRemarks")
    @Expose
    private String teacherRemarks;
    @SerializedName("SubmitPath")
    @Expose
    private String submitPath;
    /**
     * Also typed as Object even though its key matches the class name, so a nested JSON array
     * lands here as a List of Maps, not as StudentAttachmentList instances.
     */
    @SerializedName("StudentAttachmentList")
    @Expose
    private Object studentAttachmentList;

    public String getAttachmentTitle() {
        return attachmentTitle;
    }

    public void setAttachmentTitle(String attachmentTitle) {
        this.attachmentTitle = attachmentTitle;
    }

    public Object getAttachmentFile() {
        return attachmentFile;
    }

    public void setAttachmentFile(Object attachmentFile) {
        this.attachmentFile = attachmentFile;
    }

    public Integer getStudentHomeworkDetailID() {
        return studentHomeworkDetailID;
    }

    public void setStudentHomeworkDetailID(Integer studentHomeworkDetailID) {
        this.studentHomeworkDetailID = studentHomeworkDetailID;
    }

    public Integer getStudentHomeworkAttachmentID() {
        return studentHomeworkAttachmentID;
    }

    public void setStudentHomeworkAttachmentID(Integer studentHomeworkAttachmentID) {
        this.studentHomeworkAttachmentID = studentHomeworkAttachmentID;
    }

    public String getTeacherRemarks() {
        return teacherRemarks;
    }

    public void setTeacherRemarks(String teacherRemarks) {
        this.teacherRemarks = teacherRemarks;
    }

    public String getSubmitPath() {
        return submitPath;
    }

    public void setSubmitPath(String submitPath) {
        this.submitPath = submitPath;
    }

    public Object getStudentAttachmentList() {
        return studentAttachmentList;
    }

    public void setStudentAttachmentList(Object studentAttachmentList) {
        this.studentAttachmentList = studentAttachmentList;
    }

}
