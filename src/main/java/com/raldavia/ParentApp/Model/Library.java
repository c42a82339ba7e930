/*
 * A mutable holder of one issued book. App code fills the nine fields through setters, and the
 * library screen reads them back. Nothing is validated, and every string stays exactly as set,
 * null included, so a missing author or volume reaches the screen unchanged.
 */
package com.raldavia.ParentApp.Model;

/**
 * One book issued to the student, with where it is shelved. Built in app code from the
 * StudentLibrary JSON.
 */
public class Library {

    private String bookname;
    private String authername;
    private String publishername;
    /**
     * Its accessors are spelled getISBN and setISBN, so bean-style lookups see a property named
     * ISBN, not isbn. A binding or mapper that asks for isbn by name will not find it.
     */
    private String isbn;
    private String volume;
    /**
     * The one numeric field of the record. It reads 0 until setRackid is called, with no null to
     * mark it as unset.
     */
    private int rackid;
    /**
     * The rack, shelf and library names together give where the book is kept. They are set one by
     * one, and nothing keeps them consistent with rackid or with each other.
     */
    private String rackname;
    private String bookshelfname;
    private String libraryname;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getAuthername() {
        return authername;
    }

    public void setAuthername(String authername) {
        this.authername = authername;
    }

    public String getPublishername() {
        return publishername;
    }

    public void setPublishername(String publishername) {
        this.publishername = publishername;
    }

    public String getISBN() {
        return isbn;
    }

    public void setISBN(String isbn) {
        this.isbn = isbn;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getRackid() {
        return rackid;
    }

    public void setRackid(int rackid) {
        this.rackid = rackid;
    }

    public String getRackname() {
        return rackname;
    }

    public void setRackname(String rackname) {
        this.rackname = rackname;
    }

    public String getBookshelfname() {
        return bookshelfname;
    }

    public void setBookshelfname(String bookshelfname) {
        this.bookshelfname = bookshelfname;
    }

    public String getLibraryname() {
        return libraryname;
    }

    public void setLibraryname(String libraryname) {
        this.libraryname = libraryname;
    }
}
