/*
 * Gson model filled from the JSON answer; status and data stay null when the answer lacks that
 * key, so callers check them before use.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getChapterList: a status (1 when found) and the chapters of one subject.
 */
public class ChapterList {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ChapterListData> data;

    public Integer getStatus() {
        return status;
    }

    public List<ChapterListData> getData() {
        return data;
    }

}
