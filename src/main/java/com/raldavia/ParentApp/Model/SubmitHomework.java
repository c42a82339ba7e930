/*
 * Only the message key is mapped. Gson ignores any other key in the answer.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of addMultipleUserHomework: the server's message.
 */
public class SubmitHomework {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
