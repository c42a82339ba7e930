/*
 * Gson target whose fields map from capitalized JSON keys through SerializedName, so renaming a
 * Java field does not change what is parsed.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Current position of a vehicle, read from the data of the GPS tracker's currentPosition answer.
 * Latitude and longitude come as text.
 */
public class MapData {

    @SerializedName("VehicleNo")
    @Expose
    private String vehicleNo;
    @SerializedName("Active")
    @Expose
    private String active;
    @SerializedName("Speed")
    @Expose
    private String speed;
    /**
     * Text, not numbers: callers must parse lat and lng before using them as coordinates, and a
     * missing key gives null.
     */
    @SerializedName("Lat")
    @Expose
    private String lat;
    @SerializedName("Lng")
    @Expose
    private String lng;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getActive() {
        return active;
    }

    public String getSpeed() {
        return speed;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

}
