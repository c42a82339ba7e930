/*
 * Maps one subscription record from JSON through Gson. It holds upload and detail IDs, a material
 * type, standard and subject IDs with their names, title and description, student and payment IDs,
 * an access flag, date strings and a Guids string. Unlike the other models with Gson annotations,
 * it does not implement Serializable, so it cannot travel through Java serialization as it stands.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChapterListData {

/**
 * Each boxed Integer field stays null when its key is absent.
 */
@SerializedName("LmsSubscriptionID")
@Expose
private Integer lmsSubscriptionID;
@SerializedName("LmsUploadID")
@Expose
private Integer lmsUploadID;
    @SerializedName("LmsUploadDetailID")
    @Expose
    private Integer lmsUploadDetailID;

    /**
     * The typeid field is read from the JSON key MaterialTypeID, not from a key named typeid.
     */
    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    /**
     * Java field name and JSON key differ here, so renaming the field is safe but changing the
     * annotation value changes which JSON key fills it.
     */
    @SerializedName("MaterialTypeID")
    @Expose
    private Integer typeid;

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
 * The plain date fields are Strings, while each str-prefixed partner below is declared Object.
 */
@SerializedName("SubscriptionDate")
@Expose
private String subscriptionDate;
/**
 * Declared Object, so Gson stores whatever JSON value it finds here: null, a String, a Double for
 * a number, or a map for a JSON object. Callers must check the runtime type before casting.
 */
@SerializedName("strSubscriptionDate")
@Expose
private Object strSubscriptionDate;
/**
 * Boxed Boolean: null when absent, so unboxing it directly throws NullPointerException.
 */
@SerializedName("AccessAllow")
@Expose
private Boolean accessAllow;
@SerializedName("CreateDate")
@Expose
private String createDate;
/**
 * Like strSubscriptionDate, this Object field can hold a String, Double, map or null depending on
 * the JSON.
 */
@SerializedName("strCreateDate")
@Expose
private Object strCreateDate;
@SerializedName("ModifiedDate")
@Expose
private String modifiedDate;
/**
 * Same Object typing as the other str-prefixed date fields, so a cast to String fails if the JSON
 * sends anything but a string.
 */
@SerializedName("strModifiedDate")
@Expose
private Object strModifiedDate;
/**
 * Kept as one String exactly as it arrives in the JSON.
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
