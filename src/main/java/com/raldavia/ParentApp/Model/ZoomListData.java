/*
 * Maps one JSON record of a scheduled session: topic, type, start time, duration, agenda, join and
 * start links and password, plus the staff, standard, division and subject it belongs to. Gson
 * binds each field through @SerializedName, where the session keys are snake_case and the school
 * keys are PascalCase, so both naming styles must be kept exactly. Many fields are typed Object
 * and take whatever JSON shape arrives, while the rest are boxed so a missing key yields null. The
 * class is Serializable, so instances can travel whole through Java object serialization.
 */
package com.raldavia.ParentApp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing any field
 * makes copies serialized earlier fail with InvalidClassException.
 */
public class ZoomListData implements Serializable
{
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Object-typed like several fields below, so Gson fills it with a String, Double, Boolean,
     * List, Map or null according to the JSON value. Callers must test the runtime type before
     * casting.
     */
    @SerializedName("assistant_id")
    @Expose
    private Object assistantId;
    @SerializedName("host_email")
    @Expose
    private Object hostEmail;
    @SerializedName("topic")
    @Expose
    private String topic;
    @SerializedName("type")
    @Expose
    private Integer type;
    /**
     * A JSON timestamp string lands here as a String and a JSON number as a Double; this class
     * does no conversion to a date type.
     */
    @SerializedName("start_time")
    @Expose
    private Object startTime;
    /**
     * Boxed Integer. Gson accepts a whole number such as 40 or 40.0, but throws
     * JsonSyntaxException on a fractional value such as 40.5.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("timezone")
    @Expose
    private Object timezone;
    @SerializedName("created_at")
    @Expose
    private Object createdAt;
    @SerializedName("agenda")
    @Expose
    private String agenda;
    @SerializedName("start_url")
    @Expose
    private Object startUrl;
    @SerializedName("join_url")
    @Expose
    private String joinUrl;
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("h323_password")
    @Expose
    private Object h323Password;
    @SerializedName("pmi")
    @Expose
    private Integer pmi;
    @SerializedName("StaffID")
    @Expose
    private Integer staffID;
    @SerializedName("TeacherName")
    @Expose
    private String teacherName;
    @SerializedName("SchoolStandardID")
    @Expose
    private Integer schoolStandardID;
    /**
     * A String, while schoolStandardID is an Integer. Gson reads a JSON number here as its text,
     * so 3 becomes "3", and a comparison with an Integer ID must convert one side.
     */
    @SerializedName("StandardDivisionID")
    @Expose
    private String standardDivisionID;
    /**
     * Boxed Boolean, so it is null when the key is missing. Unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("ActiveStatus")
    @Expose
    private Boolean activeStatus;
    @SerializedName("SubjectID")
    @Expose
    private Integer subjectID;
    /**
     * This field and occurrences, settings and recurrence take nested JSON as it is: an object
     * arrives as a Map and an array as a List. Each value must itself be serializable for the
     * enclosing instance to serialize, or NotSerializableException is thrown.
     */
    @SerializedName("tracking_fields")
    @Expose
    private Object trackingFields;
    @SerializedName("occurrences")
    @Expose
    private Object occurrences;
    @SerializedName("settings")
    @Expose
    private Object settings;
    @SerializedName("recurrence")
    @Expose
    private Object recurrence;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Object getAssistantId() {
        return assistantId;
    }

    public void setAssistantId(Object assistantId) {
        this.assistantId = assistantId;
    }

    public Object getHostEmail() {
        return hostEmail;
    }

    public void setHostEmail(Object hostEmail) {
        this.hostEmail = hostEmail;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Object getStartTime() {
        return startTime;
    }

    public void setStartTime(Object startTime) {
        this.startTime = startTime;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Object getTimezone() {
        return timezone;
    }

    public void setTimezone(Object timezone) {
        this.timezone = timezone;
    }

    public Object getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Object createdAt) {
        this.createdAt = createdAt;
    }

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    public Object getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(Object startUrl) {
        this.startUrl = startUrl;
    }

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Object getH323Password() {
        return h323Password;
    }

    public void setH323Password(Object h323Password) {
        this.h323Password = h323Password;
    }

    public Integer getPmi() {
        return pmi;
    }

    public void setPmi(Integer pmi) {
        this.pmi = pmi;
    }

    public Integer getStaffID() {
        return staffID;
    }

    public void setStaffID(Integer staffID) {
        this.staffID = staffID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public Integer getSchoolStandardID() {
        return schoolStandardID;
    }

    public void setSchoolStandardID(Integer schoolStandardID) {
        this.schoolStandardID = schoolStandardID;
    }

    public String getStandardDivisionID() {
        return standardDivisionID;
    }

    public void setStandardDivisionID(String standardDivisionID) {
        this.standardDivisionID = standardDivisionID;
    }

    public Boolean getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(Boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public Integer getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(Integer subjectID) {
        this.subjectID = subjectID;
    }

    public Object getTrackingFields() {
        return trackingFields;
    }

    public void setTrackingFields(Object trackingFields) {
        this.trackingFields = trackingFields;
    }

    public Object getOccurrences() {
        return occurrences;
    }

    public void setOccurrences(Object occurrences) {
        this.occurrences = occurrences;
    }

    public Object getSettings() {
        return settings;
    }

    public void setSettings(Object settings) {
        this.settings = settings;
    }

    public Object getRecurrence() {
        return recurrence;
    }

    public void setRecurrence(Object recurrence) {
        this.recurrence = recurrence;
    }


}
