/*
 * Gson fills status and one attempt object, and there are no setters.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of startValidation: a status (1 when accepted) and the exam attempt, whose OQRID is 0
 * when the exam is already started elsewhere.
 */
public class Validation {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * One object, not a list. Check status and that data is not null before reading the attempt's
     * OQRID.
     */
    @SerializedName("data")
    @Expose
    private ValidationData data;

    public Integer getStatus() {
        return status;
    }

    public ValidationData getData() {
        return data;
    }

}
