/*
 * Maps one JSON record of IDs, subject and standard names, title, description, an access flag and
 * dates, with Gson binding each field to a fixed key. Each date arrives as a String field paired
 * with an Object field under a "str"-prefixed key. IDs, the flag and the payment number are boxed,
 * so a missing key leaves null rather than 0 or false.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds instances through the implicit no-argument constructor and sets fields by
 * reflection, so the setters are not called during parsing.
 */
public class SubjectListData
{

    @SerializedName("LmsSubscriptionID")
    @Expose
    private Integer lmsSubscriptionID;
    @SerializedName("LmsUploadID")
    @Expose
    private Integer lmsUploadID;
    @SerializedName("LmsUploadDetailID")
    @Expose
    private Integer lmsUploadDetailID;
    @SerializedName("SchoolStandardID")
    @Expose
    private Integer schoolStandardID;
    @SerializedName("SchoolStandardIDName")
    @Expose
    private String schoolStandardIDName;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;
    @SerializedName("SubjectIDName")
    @Expose
    private String subjectIDName;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("StudentID")
    @Expose
    private Integer studentID;
    @SerializedName("PaymentID")
    @Expose
    private Integer paymentID;
    /**
     * Kept as the raw JSON text; no date parsing happens in this class, so whoever reads it
     * handles the format.
     */
    @SerializedName("SubscriptionDate")
    @Expose
    private String subscriptionDate;
    /**
     * Object-typed, so Gson stores a JSON string as a String, a number as a Double, an object as a
     * Map and null as null. Callers must check the runtime type before casting.
     */
    @SerializedName("strSubscriptionDate")
    @Expose
    private Object strSubscriptionDate;
    /**
     * Boxed Boolean, so it is null when the key is missing or null. A check written as if
     * (getAccessAllow()) then throws NullPointerException on unboxing, while
     * Boolean.TRUE.equals(getAccessAllow()) treats null as false.
     */
    @SerializedName("AccessAllow")
    @Expose
    private Boolean accessAllow;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("strCreateDate")
    @Expose
    private Object strCreateDate;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("strModifiedDate")
    @Expose
    private Object strModifiedDate;
    /**
     * Unlike the ID fields above, this is a String, so Gson reads a JSON number here as its text:
     * 12 becomes "12".
     */
    @SerializedName("Guids")
    @Expose
    private String guids;

    public Integer getLmsSubscriptionID() {
        return lmsSubscriptionID;
    }

    public void setLmsSubscriptionID(Integer lmsSubscriptionID) {
        this.lmsSubscriptionID = lmsSubscriptionID;
    }

    public Integer getLmsUploadID() {
        return lmsUploadID;
    }

    public void setLmsUploadID(Integer lmsUploadID) {
        this.lmsUploadID = lmsUploadID;
    }

    public Integer getLmsUploadDetailID() {
        return lmsUploadDetailID;
    }

    public void setLmsUploadDetailID(Integer lmsUploadDetailID) {
        this.lmsUploadDetailID = lmsUploadDetailID;
    }

    public Integer getSchoolStandardID() {
        return schoolStandardID;
    }

    public void setSchoolStandardID(Integer schoolStandardID) {
        this.schoolStandardID = schoolStandardID;
    }

    public String getSchoolStandardIDName() {
        return schoolStandardIDName;
    }

    public void setSchoolStandardIDName(String schoolStandardIDName) {
        this.schoolStandardIDName = schoolStandardIDName;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectIDName() {
        return subjectIDName;
    }

    public void setSubjectIDName(String subjectIDName) {
        this.subjectIDName = subjectIDName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getStudentID() {
        return studentID;
    }

    public void setStudentID(Integer studentID) {
        this.studentID = studentID;
    }

    public Integer getPaymentID() {
        return paymentID;
    }

    public void setPaymentID(Integer paymentID) {
        this.paymentID = paymentID;
    }

    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public Object getStrSubscriptionDate() {
        return strSubscriptionDate;
    }

    public void setStrSubscriptionDate(Object strSubscriptionDate) {
        this.strSubscriptionDate = strSubscriptionDate;
    }

    public Boolean getAccessAllow() {
        return accessAllow;
    }

    public void setAccessAllow(Boolean accessAllow) {
        this.accessAllow = accessAllow;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public Object getStrCreateDate() {
        return strCreateDate;
    }

    public void setStrCreateDate(Object strCreateDate) {
        this.strCreateDate = strCreateDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public Object getStrModifiedDate() {
        return strModifiedDate;
    }

    public void setStrModifiedDate(Object strModifiedDate) {
        this.strModifiedDate = strModifiedDate;
    }

    public String getGuids() {
        return guids;
    }

    public void setGuids(String guids) {
        this.guids = guids;
    }
}
