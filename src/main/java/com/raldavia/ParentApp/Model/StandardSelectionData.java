/*
 * Gson-mapped entry pairing a standard's name with two numeric IDs and two untyped fields,
 * SubjectName and ListData, whose JSON shape this class does not fix.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StandardSelectionData {
    @SerializedName("LSSID")
    @Expose
    private Integer lSSID;
    @SerializedName("StandardName")
    @Expose
    private String standardName;
    @SerializedName("LSSubID")
    @Expose
    private Integer lSSubID;
    /**
     * Typed Object, so Gson keeps whatever arrives: a JSON string becomes String, an array a List,
     * an object a Map and null stays null; check the type before casting, for listData too.
     */
    @SerializedName("SubjectName")
    @Expose
    private Object subjectName;
    @SerializedName("ListData")
    @Expose
    private Object listData;

    public Integer getLSSID() {
        return lSSID;
    }

    public void setLSSID(Integer lSSID) {
        this.lSSID = lSSID;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }

    public Integer getLSSubID() {
        return lSSubID;
    }

    public void setLSSubID(Integer lSSubID) {
        this.lSSubID = lSSubID;
    }

    public Object getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
    }

    public Object getListData() {
        return listData;
    }

    public void setListData(Object listData) {
        this.listData = listData;
    }

}
