/*
 * Gson fills status and the quiz rows into private fields. Nothing here changes them afterwards.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of quizList: a status (1 when found) and the student's quizzes, attended or not.
 */
public class Quiz {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null, not empty, when the data key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<QuizList> data;

    public Integer getStatus() {
        return status;
    }

    public List<QuizList> getData() {
        return data;
    }

}
