/*
 * A plain mutable holder: app code fills each field through its setter, and the chat screen reads
 * the fields back through the getters. Nothing is checked or converted, so every value keeps the
 * form it was set with, null included.
 */
package com.raldavia.ParentApp.Model;

/**
 * One reply of a parent communication thread as shown in the chat: subject, text, date, time, who
 * sent it (flag) and whether it was read. Built in app code from the JSON.
 */
public class Chatdetails {

    private String commsubject;
    private String commdetails;
    private String date;
    private String time;
    /**
     * Kept as text, so callers compare it as a string, not as a number.
     */
    private String flag;
    /**
     * A primitive, so a reply reads as unread (false) until setRead(true) is called.
     */
    private boolean read;

    public void setCommsubject(String commsubject) {
        this.commsubject = commsubject;
    }

    public String getCommdetails() {
        return commdetails;
    }

    public void setCommdetails(String commdetails) {
        this.commdetails = commdetails;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean getRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
