/*
 * Maps one subject entry whose SubjectID and SubjectName Gson fills from JSON, plus a description
 * that only code sets.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentStandardSubjectsData {
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;

    @SerializedName("SubjectName")
    @Expose
    private String subjectName;

    /**
     * Starts as an empty string rather than null and has no JSON mapping, so it stays that way
     * until setDescription runs.
     */
    private String description="";

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    /**
     * Despite the name, this returns the subject name, not the id.
     */
    public String getSubjectIDName() {
        return subjectName;
    }

    public void setSubjectIDName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
