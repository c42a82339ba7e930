/*
 * Plain holder with no logic: all three fields start null and are filled through the setters
 * before the submission is built, and the getters return the values as set.
 */
package com.raldavia.ParentApp.Model;

/**
 * A file queued for homework submission: its name, its extension (with the dot) and its content as
 * an encoded string. Built in app code.
 */
public class Attechment {

    private String filename;
    private String extension;
    private String encodedString;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getEncodedString() {
        return encodedString;
    }

    public void setEncodedString(String encodedString) {
        this.encodedString = encodedString;
    }
}
