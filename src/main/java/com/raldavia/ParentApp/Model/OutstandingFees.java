/*
 * Gson fills status and the fee rows straight into private fields. There are no setters.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getOutstandingfees: a status (1 when found) and the outstanding fees, one row per
 * session.
 */
public class OutstandingFees {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the answer has no data key, so guard it before looping over the
     * sessions.
     */
    @SerializedName("data")
    @Expose
    private List<OutstandingFeesData> data;

    public Integer getStatus() {
        return status;
    }

    public List<OutstandingFeesData> getData() {
        return data;
    }

}
