/*
 * Describes one homework attachment, with titles, file and path strings, IDs and teacher remarks,
 * mapped to JSON keys by Gson. It nests a list of StudentAttachmentList entries, and Datum holds a
 * list of these objects, so together they form a tree of subject, attachment and student
 * attachment.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AttachmentList implements Serializable {

@SerializedName("AttachmentTitle")
@Expose
private String attachmentTitle;
@SerializedName("AttachmentFile")
@Expose
private String attachmentFile;
/**
 * Boxed Integer IDs stay null when the JSON omits them, so callers that unbox them need a null
 * check first.
 */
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

public String getAttachmentTitle() {
return attachmentTitle;
}

public void setAttachmentTitle(String attachmentTitle) {
this.attachmentTitle = attachmentTitle;
}

public String getAttachmentFile() {
return attachmentFile;
}

public void setAttachmentFile(String attachmentFile) {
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

    /**
     * Returns the stored list reference itself, so changes made through it show in this object.
     */
    public List<StudentAttachmentList> getStudentAttachmentList() {
        return studentAttachmentList;
    }

    public void setStudentAttachmentList(List<StudentAttachmentList> studentAttachmentList) {
        this.studentAttachmentList = studentAttachmentList;
    }

    /**
     * Starts as null and stays null when the JSON has no StudentAttachmentList key, so callers
     * must check for null before iterating. Java serialization of this object also writes each
     * list element, so those elements need to be Serializable too.
     */
    @SerializedName("StudentAttachmentList")
    @Expose
    private List<StudentAttachmentList> studentAttachmentList = null;

}
