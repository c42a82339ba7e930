/*
 * A two-field mutable holder with no checks. The date stays the text it was set with.
 */
package com.raldavia.ParentApp.Model;

/**
 * One holiday: its date and name (kept as remarks). Built in app code from the HolidayList JSON.
 */
public class holidays {

    private String date;
    /**
     * Null until setRemarks is called, so a list cell must handle a missing name.
     */
    private String remarks;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
