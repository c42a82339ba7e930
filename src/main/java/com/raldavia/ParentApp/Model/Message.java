/*
 * A read-only Gson answer of two fields. Subscription extends it, so both calls share these
 * getters and JSON keys.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of addUserExam: a status (1 when the attempt is stored) and the server's message.
 */
public class Message {

    /**
     * Null if the answer has no status key, so unboxing it without a check would throw.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

}
