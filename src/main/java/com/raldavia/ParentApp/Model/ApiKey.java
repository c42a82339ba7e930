/*
 * Gson model: only fields marked @Expose are read, under the names in @SerializedName. Either
 * getter returns null when the answer lacks that key.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of getApiKey: a status (1 when found) and the school's payment gateway key row.
 */
public class ApiKey {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("data")
    @Expose
    private List<ApiKeyData> data;

    public Integer getStatus() {
        return status;
    }

    public List<ApiKeyData> getData() {
        return data;
    }

}
