/*
 * Gson writes both fields directly, and the getters return them unchanged.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getSubjectList: a status (1 when found) and the LMS subjects of one material type.
 */
public class SubjectList {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not an empty list, when the answer leaves out data.
     */
    @SerializedName("data")
    @Expose
    private List<SubjectListData> data;

    public Integer getStatus() {
        return status;
    }

    public List<SubjectListData> getData() {
        return data;
    }

}
