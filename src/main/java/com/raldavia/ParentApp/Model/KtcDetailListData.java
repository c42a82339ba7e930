/*
 * Holds one topic detail record. Gson fills it from the JSON keys TopicId, MediaUrl, DocumentUrl,
 * DocumentFullUrl, RelatedTopicId and OtherDetail. It also has two plain int fields, intentflag
 * and type, which the JSON mapping does not name and which callers set through their setters.
 * Implementing Serializable lets instances go through Java serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KtcDetailListData implements Serializable {

    @SerializedName("TopicId")
    @Expose
    private Integer topicid;
    @SerializedName("MediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("DocumentUrl")
    @Expose
    private String documentUrl;
    @SerializedName("DocumentFullUrl")
    @Expose
    private String documentFullUrl;
    @SerializedName("RelatedTopicId")
    @Expose
    private Integer relatedTopicId;
    @SerializedName("OtherDetail")
    @Expose
    private String otherDetail;


    int intentflag;

    public int getIntentflag() {
        return intentflag;
    }

    public void setIntentflag(int intentflag) {
        this.intentflag = intentflag;
    }

    /**
     * Also unmapped and defaults to 0 until setType assigns it.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Unboxes the Integer field, so it throws NullPointerException when the JSON had no TopicId.
     * getrelatedTopicId instead returns the Integer and yields null in that case.
     */
    public int getTopicId() {
        return topicid;
    }

    public void setTopicId(int TopicId) {
        this.topicid = TopicId;
    }

    public String getmediaUrl() {
        return mediaUrl;
    }

    public void setmediaUrl(String MediaUrl) {
        this.mediaUrl = MediaUrl;
    }

    public String getdocumentUrl() {
        return documentUrl;
    }

    public void setdocumentUrl(String DocumentUrl) {
        this.documentUrl = DocumentUrl;
    }

    public Integer getrelatedTopicId() {
        return relatedTopicId;
    }

    public void setrelatedTopicId(Integer RelatedTopicId) {
        this.relatedTopicId = RelatedTopicId;
    }

    public String getotherDetail() {
        return otherDetail;
    }

    public void setotherDetail(String OtherDetail) {
        this.otherDetail = OtherDetail;
    }

    public String getdocumentFullUrl() {
        return documentFullUrl;
    }

    public void setdocumentFullUrl(String DocumentFullUrl) {
        this.documentFullUrl = DocumentFullUrl;
    }

}
