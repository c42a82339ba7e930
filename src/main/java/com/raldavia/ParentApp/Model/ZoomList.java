/*
 * Gson fills status and the meeting rows, and the object has no setters.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getZoomList: a status (1 when found) and the student's Zoom meetings.
 */
public class ZoomList {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the key is absent, so check it before listing meetings.
     */
    @SerializedName("data")
    @Expose
    private List<ZoomListData> data;

    public Integer getStatus() {
        return status;
    }

    public List<ZoomListData> getData() {
        return data;
    }

}
