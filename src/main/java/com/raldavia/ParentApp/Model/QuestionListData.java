/*
 * Gson fills the exam id and the question list, and there are no setters.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One exam of a QuestionList: its id and its questions. Serializable with its QuestionList.
 */
public class QuestionListData implements Serializable {

    @SerializedName("examId")
    @Expose
    private Integer examId;
    /**
     * Passed out by reference, so answering state set on a Question taken from this list stays
     * with this object and travels with it when it is serialized.
     */
    @SerializedName("quelist")
    @Expose
    private List<Question> quelist;

    public Integer getExamId() {
        return examId;
    }

    public List<Question> getQuelist() {
        return quelist;
    }

}
