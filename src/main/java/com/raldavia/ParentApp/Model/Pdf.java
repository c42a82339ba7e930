/*
 * A mutable holder of one local table row. App code sets its fields when it writes or reads a row,
 * and nothing here checks them.
 */
package com.raldavia.ParentApp.Model;

/**
 * One row of the local 'pdf' table: a downloaded material's id, stored path (or its bytes), title,
 * subscription days and date. Built in app code.
 */
public class Pdf {

    private String id;
    private String path;
    private String title;
    /**
     * Held by reference: the array passed to setBytes is the same one getBytes returns, so
     * changing it afterwards changes this row.
     */
    private byte[] bytes;
    private int sdays;
    private String sdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setSdays(int sdays) {
        this.sdays = sdays;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }
}
