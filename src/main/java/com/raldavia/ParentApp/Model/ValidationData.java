/*
 * Carries student, exam, status and player values as one JSON object, with Gson binding each field
 * to a fixed key. The boxed Integer fields stay null when a key is absent.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidationData
{
    @SerializedName("StudentCurrentID")
    @Expose
    private Integer studentCurrentID;

    @SerializedName("ExamID")
    @Expose
    private Integer examID;
    @SerializedName("ExamStatus")
    @Expose
    private String examStatus;
    @SerializedName("PlayerID")
    @Expose
    private String playerID;
    /**
     * The field starts with a lower-case o, while the accessors are getOQRID and setOQRID. Gson
     * binds through the annotation, so renaming the field does not change the key.
     */
    @SerializedName("OQRID")
    @Expose
    private Integer oQRID;

    public Integer getStudentCurrentID() {
        return studentCurrentID;
    }

    public void setStudentCurrentID(Integer studentCurrentID) {
        this.studentCurrentID = studentCurrentID;
    }

    public Integer getExamID() {
        return examID;
    }

    public void setExamID(Integer examID) {
        this.examID = examID;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public Integer getOQRID() {
        return oQRID;
    }

    public void setOQRID(Integer oQRID) {
        this.oQRID = oQRID;
    }

}
