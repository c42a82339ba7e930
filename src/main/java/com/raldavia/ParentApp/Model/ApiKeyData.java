/*
 * Pairs a school ID with a payment gateway API key string, read from or written to JSON by Gson.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public  class ApiKeyData {

/**
 * Boxed Integer, so a missing key leaves this null rather than 0.
 */
@SerializedName("SchoolID")
@Expose
private Integer schoolID;
@SerializedName("PaymentGatewayApiKey")
@Expose
private String paymentGatewayApiKey;

    public Integer getSchoolID() {
        return schoolID;
    }

    public void setSchoolID(Integer schoolID) {
        this.schoolID = schoolID;
    }

    public String getPaymentGatewayApiKey() {
        return paymentGatewayApiKey;
    }

    public void setPaymentGatewayApiKey(String paymentGatewayApiKey) {
        this.paymentGatewayApiKey = paymentGatewayApiKey;
    }

}
