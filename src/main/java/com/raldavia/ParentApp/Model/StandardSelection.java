/*
 * A read-only Gson answer: each getter hands back the parsed field as is.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getStandardList: a status (1 when found), the server's message and the standards to
 * pick from.
 */
public class StandardSelection {

    /**
     * Boxed, so a missing key gives null, and unboxing that into an int would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the answer has no data key, so check it before building a list of choices.
     */
    @SerializedName("data")
    @Expose
    private List<StandardSelectionData> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<StandardSelectionData> getData() {
        return data;
    }

}
