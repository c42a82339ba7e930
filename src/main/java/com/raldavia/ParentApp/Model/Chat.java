/*
 * Holds one communication entry as plain Strings: subject, details, the school, session, student,
 * parent and GR number IDs, standard and division names, a passed-by value and a date. It has no
 * Gson annotations, so each value is set and read through its setter and getter.
 */
package com.raldavia.ParentApp.Model;

public class Chat {
    /**
     * Every field, including the ID fields, is a String, so numeric IDs are stored as text. Date
     * and GRno begin with capitals, and Gson would use those exact names as keys for this class.
     */
    private String commsubject,commdetails,schoolid,sessionid,studcurrid,commpassby,Date,studid,GRno,stdname,divname,parentid;

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public String getDate() {
        return Date;
    }

    /**
     * The parameter is lowercase date and the field is capital Date, so the assignment needs no
     * this qualifier.
     */
    public void setDate(String date) {
        Date = date;
    }

    public String getStudid() {
        return studid;
    }

    public void setStudid(String studid) {
        this.studid = studid;
    }

    public String getGRno() {
        return GRno;
    }

    /**
     * Here the parameter has the same name as the field, so this is needed to reach the field.
     */
    public void setGRno(String GRno) {
        this.GRno = GRno;
    }

    public String getStdname() {
        return stdname;
    }

    public void setStdname(String stdname) {
        this.stdname = stdname;
    }

    public String getDivname() {
        return divname;
    }

    public void setDivname(String divname) {
        this.divname = divname;
    }

    public String getCommsubject() {
        return commsubject;
    }

    public void setCommsubject(String commsubject) {
        this.commsubject = commsubject;
    }

    public String getCommdetails() {
        return commdetails;
    }

    public void setCommdetails(String commdetails) {
        this.commdetails = commdetails;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getSessionid() {
        return sessionid;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public String getStudcurrid() {
        return studcurrid;
    }

    public void setStudcurrid(String studcurrid) {
        this.studcurrid = studcurrid;
    }

    public String getCommpassby() {
        return commpassby;
    }

    public void setCommpassby(String commpassby) {
        this.commpassby = commpassby;
    }
}
