/*
 * Maps one study material detail from JSON through Gson, with its upload IDs, material type and
 * path, title, price, subscription terms, language, audit fields and subscription dates. It also
 * carries two unannotated int fields, intentflag and type, which never come from JSON keys when
 * Gson is limited to @Expose fields. Implementing Serializable lets it be passed whole through
 * Java serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailListData implements Serializable  {

    /**
     * Reads intentflag, which is 0 until setIntentflag is called.
     */
    public int getIntentflag() {
        return intentflag;
    }

    public void setIntentflag(int intentflag) {
        this.intentflag = intentflag;
    }

    int intentflag;
    /**
     * type is separate from materialType, and parsing JSON never links the two.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @SerializedName("LmsUploadDetailID")
    @Expose
    private Integer lmsUploadDetailID;
    @SerializedName("LmsUploadID")
    @Expose
    private Integer lmsUploadID;
    /**
     * materialType is read from the MaterialType key, while type above is set only through
     * setType.
     */
    @SerializedName("MaterialType")
    @Expose
    private Integer materialType;
    @SerializedName("MaterialPath")
    @Expose
    private String materialPath;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Gson rejects a decimal value such as 10.5 here with a parse exception, because the field is
     * an Integer.
     */
    @SerializedName("Price")
    @Expose
    private Integer price;
    @SerializedName("SubscriptionType")
    @Expose
    private Integer subscriptionType;
    /**
     * Declared Object, so Gson stores the raw JSON value: a list, a map, a Double, a String or
     * null. Callers must check its runtime type before casting.
     */
    @SerializedName("SubscriptionTypeList")
    @Expose
    private Object subscriptionTypeList;
    @SerializedName("LanguageID")
    @Expose
    private Integer languageID;
    /**
     * Same Object typing as subscriptionTypeList, so a missing key or a JSON null gives null.
     */
    @SerializedName("LanguageList")
    @Expose
    private Object languageList;
    /**
     * Same Object typing. The runtime type of the value follows the shape of the JSON.
     */
    @SerializedName("pdfVideoUpload")
    @Expose
    private Object pdfVideoUpload;
    @SerializedName("SubscriptionPeriod")
    @Expose
    private Integer subscriptionPeriod;
    /**
     * Boxed Boolean, null when absent, so unboxing it without a check can throw.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private Boolean activeStatus;
    /**
     * The creator and modifier IDs are Strings here, while the upload IDs above are Integers.
     */
    @SerializedName("CreatedByID")
    @Expose
    private String createdByID;
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("ModifiedByID")
    @Expose
    private String modifiedByID;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    @SerializedName("Guids")
    @Expose
    private String guids;

    public Integer getLmsUploadDetailID() {
        return lmsUploadDetailID;
    }

    public void setLmsUploadDetailID(Integer lmsUploadDetailID) {
        this.lmsUploadDetailID = lmsUploadDetailID;
    }

    public Integer getLmsUploadID() {
        return lmsUploadID;
    }

    public void setLmsUploadID(Integer lmsUploadID) {
        this.lmsUploadID = lmsUploadID;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    public void setMaterialType(Integer materialType) {
        this.materialType = materialType;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(Integer subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public Object getSubscriptionTypeList() {
        return subscriptionTypeList;
    }

    public void setSubscriptionTypeList(Object subscriptionTypeList) {
        this.subscriptionTypeList = subscriptionTypeList;
    }

    public Integer getLanguageID() {
        return languageID;
    }

    public void setLanguageID(Integer languageID) {
        this.languageID = languageID;
    }

    public Object getLanguageList() {
        return languageList;
    }

    public void setLanguageList(Object languageList) {
        this.languageList = languageList;
    }

    public Object getPdfVideoUpload() {
        return pdfVideoUpload;
    }

    public void setPdfVideoUpload(Object pdfVideoUpload) {
        this.pdfVideoUpload = pdfVideoUpload;
    }

    public Integer getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public void setSubscriptionPeriod(Integer subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getCreatedByID() {
        return createdByID;
    }

    public void setCreatedByID(String createdByID) {
        this.createdByID = createdByID;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModifiedByID() {
        return modifiedByID;
    }

    public void setModifiedByID(String modifiedByID) {
        this.modifiedByID = modifiedByID;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getGuids() {
        return guids;
    }

    public void setGuids(String guids) {
        this.guids = guids;
    }


    /**
     * Reads the subscription date string as it arrived, without any parsing into a date type.
     */
    public String getSubscriptionDate() {
        return subscriptionDate;
    }

    public void setSubscriptionDate(String subscriptionDate) {
        this.subscriptionDate = subscriptionDate;
    }

    public String getStrSubscriptionDate() {
        return strSubscriptionDate;
    }

    public void setStrSubscriptionDate(String strSubscriptionDate) {
        this.strSubscriptionDate = strSubscriptionDate;
    }

    /**
     * Both subscription date fields here are Strings. Gson turns a JSON number into its text but
     * throws on a JSON object or array.
     */
    @SerializedName("SubscriptionDate")
    @Expose
    private String subscriptionDate;
    @SerializedName("strSubscriptionDate")
    @Expose
    private String strSubscriptionDate;



}
