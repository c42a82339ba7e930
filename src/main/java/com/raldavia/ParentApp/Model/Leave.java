/*
 * A plain mutable record of one leave request. App code sets each field, and list screens read
 * them back through the getters, with no checks or conversion in between.
 */
package com.raldavia.ParentApp.Model;

/**
 * One leave application of the student: dates, reason, status, number of days and the school's
 * remarks. Built in app code from the StudentLeaveApply JSON.
 */
public class Leave {

    /**
     * Both dates stay as the text they were set with. Nothing here parses them or checks that
     * fromdate comes before todate.
     */
    private String fromdate;
    private String todate;
    private String reason;
    private String status;
    /**
     * Set on its own, not derived from the dates, so it holds whatever was set, or 0 when setDays
     * was never called.
     */
    private int days;
    private String remarks;

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
