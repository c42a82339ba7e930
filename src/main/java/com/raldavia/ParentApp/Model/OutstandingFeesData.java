/*
 * Gson-mapped school session, named by a numeric ID and a display name, carrying that session's
 * outstanding fee entries, each parsed into an Outstanding.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutstandingFeesData {
    @SerializedName("SchoolSessionIDName")
    @Expose
    private String schoolSessionIDName;
    @SerializedName("SchoolSessionID")
    @Expose
    private Integer schoolSessionID;
    /**
     * Stays null when the JSON has no Outstanding key, so check for null before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("Outstanding")
    @Expose
    private List<Outstanding> outstanding = null;

    public Integer getSchoolSessionID() {
        return schoolSessionID;
    }

    public void setSchoolSessionID(Integer schoolSessionID) {
        this.schoolSessionID = schoolSessionID;
    }

    public String getSchoolSessionIDName() {
        return schoolSessionIDName;
    }

    public void setSchoolSessionIDName(String schoolSessionIDName) {
        this.schoolSessionIDName = schoolSessionIDName;
    }

    public List<Outstanding> getOutstanding() {
        return outstanding;
    }

    public void setOutstanding(List<Outstanding> outstanding) {
        this.outstanding = outstanding;
    }

}
