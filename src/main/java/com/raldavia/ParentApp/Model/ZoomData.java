/*
 * Gson maps data onto a primitive boolean, so a missing data key leaves it false, the same as Zoom
 * being off.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getZoomEnable: a status (1 when found) and whether Zoom classes are on for the school.
 */
public class ZoomData {

    /**
     * Boxed, unlike data, so it is the only field here that can be null.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private boolean data;

    public Integer getStatus() {
        return status;
    }

    public boolean getData() {
        return data;
    }

}
