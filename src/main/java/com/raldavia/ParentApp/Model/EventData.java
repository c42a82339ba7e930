/*
 * Three text fields with plain getters and setters and no checks. The date stays a string, so any
 * parsing or ordering by day happens in the caller.
 */
package com.raldavia.ParentApp.Model;

import java.io.Serializable;

/**
 * One day of a school event: its date, name and description. Built in app code from the
 * EventCalender JSON; Serializable so a day's list can travel in an Intent.
 */
public class EventData implements Serializable {

    /**
     * Every field must stay Serializable (String is) for the Intent transfer to work. A field of a
     * non-serializable type would make writing the extra fail.
     */
    private String date;
    private String eventname;
    private String eventdescription;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventdescription() {
        return eventdescription;
    }

    public void setEventdescription(String eventdescription) {
        this.eventdescription = eventdescription;
    }
}
