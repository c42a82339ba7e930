/*
 * Gson target with no setters: the converter writes status and data straight into the private
 * fields, and callers read them only through the getters.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getClassList: a status (1 when found) and the student's online classes.
 */
public class ClassList {

    /**
     * Boxed, so it is null when the answer lacks the key, and unboxing it without a check would
     * throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ClassListData> data;

    public Integer getStatus() {
        return status;
    }

    public List<ClassListData> getData() {
        return data;
    }

}
