/*
 * Keeps data as a raw Gson JsonObject, not a mapped class, so callers read keys such as DeviceID
 * by name and must handle a missing key themselves.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of getVehicleDetail: a status (1 when found) and the vehicle of the student's trip as a
 * JSON object (its DeviceID names the GPS device).
 */
public class VehicleDetail {

    @SerializedName("status")
    @Expose
    private Integer status;
    /**
     * Null when the answer has no data key.
     */
    @SerializedName("data")
    @Expose
    private JsonObject data;

    public Integer getStatus() {
        return status;
    }

    public JsonObject getData() {
        return data;
    }

}
