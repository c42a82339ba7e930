/*
 * Serializable so a whole QuestionList can move between screens with the quiz's answering state
 * inside it. For that to work, the objects held in ans and detailid must be Serializable at
 * runtime too, or writing the object fails.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question of a QuestionList, with its options. Gson fills the annotated fields; flag, pos,
 * result and detailid carry no annotation and keep the answering state of the quiz screen.
 */
public class Question implements Serializable {

    /**
     * Boxed, so it is null when the QuestionID key is missing.
     */
    @SerializedName("QuestionID")
    @Expose
    private Integer questionID;
    /**
     * HTML text of the question.
     */
    @SerializedName("Question")
    @Expose
    private String question;
    /**
     * Null when the answer has no ans key, because Gson replaces the field only when the key is
     * present. Guard it before walking the options.
     */
    @SerializedName("ans")
    @Expose
    private List<Answer> ans = null;
    /**
     * Primitive, so a missing "attended" key reads as false.
     */
    @SerializedName("attended")
    @Expose
    private boolean attended;

    /**
     * 0 not answered yet, 1 answered, 2 skipped when the time ran out.
     */
    private int flag;
    /**
     * Position of the option picked.
     */
    private int pos;
    /**
     * 1 correct, 2 incorrect, 3 not attempted.
     */
    private int result;
    /**
     * Ids of the options picked so far, one per question answered.
     */
    private List<String> detailid;

    public Integer getQuestionID() {
        return questionID;
    }

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAns() {
        return ans;
    }

    public boolean isAttended() {
        return attended;
    }

    /**
     * Screen state, not server data: a fresh Question from Gson starts at 0 here, and 0 for pos
     * and result too, because none of these fields is in the JSON.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<String> getDetailid() {
        return detailid;
    }

    /**
     * Stores the caller's list itself, so later additions to that list show up here and are
     * serialized with the question.
     */
    public void setDetailid(List<String> detailid) {
        this.detailid = detailid;
    }
}
