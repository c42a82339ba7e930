/*
 * Read-only once Gson fills it: there are no setters, and each getter returns the field as parsed,
 * so an absent key comes back as null.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the homework and classwork calls: a status (1 when found), the server's message and
 * the homework rows, one Datum per subject.
 */
public class Example {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list is handed out as is, not copied, so changes a caller makes to it show in this
     * object too.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Datum> getData() {
        return data;
    }

}
