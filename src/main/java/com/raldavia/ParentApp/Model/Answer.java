/*
 * Holds one answer record, read from or written to JSON through Gson under the keys in its
 * @SerializedName annotations, with a few extra numeric fields that carry no annotations.
 * Implementing Serializable lets the object be passed whole through Java serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Answer implements Serializable {
    @SerializedName("QuestionDetailID")
  @Expose
  private Integer questionDetailID;

  @SerializedName("ans")
  @Expose
  private String ans;

  /**
   * Reads the primitive attended field, which is false when no value has been set.
   */
  public boolean isAttended() {
    return attended;
  }

  public void setAttended(boolean attended) {
    this.attended = attended;
  }

  /**
   * Boxed Boolean, so an absent key leaves this null, unlike attended, which is primitive.
   */
  @SerializedName("status")
  @Expose
  private Boolean status;
    @SerializedName("attended")
    @Expose
    private boolean attended;


  public String getAns() {
    return ans;
  }

  public void setAns(String ans) {
    this.ans = ans;
  }

  public Boolean getStatus() {
    return status;
  }

  public void setStatus(Boolean status) {
    this.status = status;
  }

  public Integer getQuestionDetailID() {
    return questionDetailID;
  }

  public void setQuestionDetailID(Integer questionDetailID) {
    this.questionDetailID = questionDetailID;
  }


  private int flag;

  private int result;


  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public int getResult() {
    return result;
  }

  public void setResult(int result) {
    this.result = result;
  }

  private int detailid;

  public int getDetailid() {
    return detailid;
  }

  public void setDetailid(int detailid) {
    this.detailid = detailid;
  }
}
