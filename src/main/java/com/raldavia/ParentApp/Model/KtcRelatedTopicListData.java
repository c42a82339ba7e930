/*
 * Holds the id of one related topic, which Gson reads from the JSON key TopicId into
 * Relatedtopicid. It is Serializable for Java serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KtcRelatedTopicListData implements Serializable {

    @SerializedName("TopicId")
    @Expose
    private Integer Relatedtopicid;

    /**
     * Unboxing throws NullPointerException if TopicId was absent.
     */
    public int getRelatedtopicid() {
        return Relatedtopicid;
    }

    public void setRelatedtopicid(int Relatedtopicid) {
        this.Relatedtopicid = Relatedtopicid;
    }

}
