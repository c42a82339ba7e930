/*
 * Maps one subject entry from JSON through Gson: subject ID and name, homework detail text, an
 * attachment file and title, and a nested list of AttachmentList objects. It is the top level of
 * the tree that AttachmentList and its StudentAttachmentList entries continue.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Datum implements Serializable {

@SerializedName("SubjectID")
@Expose
private Integer subjectID;
@SerializedName("SubjectIDName")
@Expose
private String subjectIDName;
/**
 * A single attachment file and title are kept here as well as the AttachmentList entries below,
 * and the two are filled independently from their own JSON keys.
 */
@SerializedName("AttachmentFile")
@Expose
private String attachmentFile;
@SerializedName("AttachmentTitle")
@Expose
private String attachmentTitle;
@SerializedName("HomeworkDetail")
@Expose
private String homeworkDetail;

    public String getHomeworkDetail() {
        return homeworkDetail;
    }

    public void setHomeworkDetail(String homeworkDetail) {
        this.homeworkDetail = homeworkDetail;
    }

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

public Integer getSubjectID() {
return subjectID;
}

public void setSubjectID(Integer subjectID) {
this.subjectID = subjectID;
}

public String getSubjectIDName() {
return subjectIDName;
}

public void setSubjectIDName(String subjectIDName) {
this.subjectIDName = subjectIDName;
}

    /**
     * Returns the stored list reference, which can be null when the JSON has no AttachmentList
     * key.
     */
    public List<AttachmentList> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentList> attachmentList) {
        this.attachmentList = attachmentList;
    }

    /**
     * Null by default and left null when the key is missing. Each element must be Serializable for
     * Java serialization of a Datum to succeed.
     */
    @SerializedName("AttachmentList")
    @Expose
    private List<AttachmentList> attachmentList = null;


}
