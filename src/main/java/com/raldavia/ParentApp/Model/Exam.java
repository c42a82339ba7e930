/*
 * Links an exam's integer IDs and name with one QuizList and one QuestionList. It has no
 * annotations or Serializable marker, so it is filled and read only through its accessors.
 */
package com.raldavia.ParentApp.Model;

public class Exam {
  public int getEid() {
    return eid;
  }

  public void setEid(int eid) {
    this.eid = eid;
  }

  /**
   * eid, sub_id and id are three separate primitive ints, each 0 until set.
   */
  int eid;

  public String getExam_name() {
    return exam_name;
  }

  public void setExam_name(String exam_name) {
    this.exam_name = exam_name;
  }

  String exam_name;

  public QuizList getQuizlist() {
    return quizlist;
  }

  public void setQuizlist(QuizList quizlist) {
    this.quizlist = quizlist;
  }

  QuizList quizlist;
    /**
     * questionList is reached through getQuestion and setQuestion, whose names do not match the
     * field name.
     */
    QuestionList questionList;

  public int getSub_id() {
    return sub_id;
  }

  public void setSub_id(int sub_id) {
    this.sub_id = sub_id;
  }

  int sub_id;

  public QuestionList getQuestion() {
    return questionList;
  }

  public void setQuestion(QuestionList questionList) {
    this.questionList = questionList;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * id is separate from eid, and no code here keeps the two in step.
   */
  int id;

}
