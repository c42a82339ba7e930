/*
 * Gson-mapped pair of one fee's name and its outstanding amount, taken from the JSON keys FeesName
 * and OutStandingAmount.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Outstanding {

    @SerializedName("FeesName")
    @Expose
    private String feesName;
    /**
     * The amount stays the received String, so callers must parse it before arithmetic; it is null
     * when the key is absent.
     */
    @SerializedName("OutStandingAmount")
    @Expose
    private String outStandingAmount;

    public String getFeesName() {
        return feesName;
    }

    public void setFeesName(String feesName) {
        this.feesName = feesName;
    }

    public String getOutStandingAmount() {
        return outStandingAmount;
    }

    public void setOutStandingAmount(String outStandingAmount) {
        this.outStandingAmount = outStandingAmount;
    }

}
