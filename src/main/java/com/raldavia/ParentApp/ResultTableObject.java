/*
 * Holds one exam result: timetable name, subject name, subject type, obtained marks and grade,
 * each with a plain getter and setter. ResultTableAdapter reads only the timetable name and the
 * marks.
 */
package com.raldavia.ParentApp;

class ResultTableObject {

    private String Examtimetablename;

    private String Subjname;

    private String Subjtypename;

    /**
     * A primitive double starts at 0.0, so a row whose marks are never set shows "0.0" in the
     * adapter.
     */
    private double Obtainedmarks;

    private String Obtainedgrade;

    public String getExamtimetablename() {
        return Examtimetablename;
    }

    public void setExamtimetablename(String examtimetablename) {
        Examtimetablename = examtimetablename;
    }

    public String getSubjname() {
        return Subjname;
    }

    public void setSubjname(String subjname) {
        Subjname = subjname;
    }

    public String getSubjtypename() {
        return Subjtypename;
    }

    public void setSubjtypename(String subjtypename) {
        Subjtypename = subjtypename;
    }

    public double getObtainedmarks() {
        return Obtainedmarks;
    }

    public void setObtainedmarks(double obtainedmarks) {
        Obtainedmarks = obtainedmarks;
    }

    public String getObtainedgrade() {
        return Obtainedgrade;
    }

    public void setObtainedgrade(String obtainedgrade) {
        Obtainedgrade = obtainedgrade;
    }
}
