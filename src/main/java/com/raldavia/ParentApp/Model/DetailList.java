/*
 * Gson fills both private fields straight from the answer. There are no setters, so the object is
 * read-only once parsed.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getDetailList: a status (1 when found) and the materials of one upload.
 */
public class DetailList {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the key is absent, so check it before walking the materials.
     */
    @SerializedName("data")
    @Expose
    private List<DetailListData> data;

    public Integer getStatus() {
        return status;
    }

    public List<DetailListData> getData() {
        return data;
    }

}
