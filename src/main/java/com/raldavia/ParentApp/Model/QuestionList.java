/*
 * A read-only wrapper that Gson fills from either call. Because it is sent through an Intent,
 * every object it holds is serialized with it, down to each Question and its answering state.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of questionList and getResultData: a status (1 when found), the server's message and the
 * exam with its questions. Serializable so it can travel in an Intent.
 */
public class QuestionList implements Serializable {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A single exam object, not a list. It is null when the answer has no data key.
     */
    @SerializedName("data")
    @Expose
    private QuestionListData data;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public QuestionListData getData() {
        return data;
    }

}
