/*
 * Maps one JSON record of app identity, version text, an update window in days, an OS code and
 * status values, read by Gson through fixed keys. Every field is boxed and stays null until it is
 * parsed or set.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class versionData
{

    @SerializedName("AppID")
    @Expose
    private Integer appID;
    @SerializedName("AppName")
    @Expose
    private String appName;
    /**
     * Held as text, so String ordering does not follow version order: "1.10".compareTo("1.9") is
     * negative because '1' sorts before '9'.
     */
    @SerializedName("Version")
    @Expose
    private String version;
    @SerializedName("DaysToUpdate")
    @Expose
    private Integer daysToUpdate;
    @SerializedName("MobileOS")
    @Expose
    private Integer mobileOS;
    /**
     * An Integer here, so a JSON true or false for this key makes Gson throw JsonSyntaxException
     * instead of mapping it.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private Integer activeStatus;
    @SerializedName("MobileUpdateID")
    @Expose
    private Integer mobileUpdateID;

    public Integer getMobileUpdateID() {
        return mobileUpdateID;
    }

    public void setMobileUpdateID(Integer mobileUpdateID) {
        this.mobileUpdateID = mobileUpdateID;
    }

    public Integer getAppID() {
        return appID;
    }

    public void setAppID(Integer appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getDaysToUpdate() {
        return daysToUpdate;
    }

    public void setDaysToUpdate(Integer daysToUpdate) {
        this.daysToUpdate = daysToUpdate;
    }

    public Integer getMobileOS() {
        return mobileOS;
    }

    public void setMobileOS(Integer mobileOS) {
        this.mobileOS = mobileOS;
    }

    public Integer getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }

}
