/*
 * A mutable holder of one diary note, filled through setters and read back by the diary screen.
 * Every value, the rating included, stays the text it was set with.
 */
package com.raldavia.ParentApp.Model;

/**
 * One diary note about the student: date, category (type), remarks, rating and the uploaded file's
 * path. Built in app code from the StudentDiary JSON.
 */
public class studentDiary {

    private String date;
    private String type;
    private String remarks;
    /**
     * A string, so comparing or averaging ratings needs the caller to parse it.
     */
    private String rate;
    /**
     * Holds a path, not image data. Loading the file is left to the caller.
     */
    private String image;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
