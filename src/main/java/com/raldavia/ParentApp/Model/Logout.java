/*
 * Gson fills the single status field. It is null when the answer carries no status key.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of logoutStatus: a status (1 when stored).
 */
public class Logout {

    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getStatus() {
        return status;
    }

}
