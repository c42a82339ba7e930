/*
 * A mutable album holder: app code sets the name and the photo list, and viewers read them back
 * unchanged.
 */
package com.raldavia.ParentApp.Model;

import java.util.ArrayList;

/**
 * One photo album: its name and the paths of its photos. Built in app code from the PhotoGallery
 * JSON.
 */
public class Gallery {

    private String albumName;
    /**
     * Stored and returned by reference: adding to the list a caller got from getPhotoFile changes
     * this album.
     */
    private ArrayList<String> photoFile;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public ArrayList<String> getPhotoFile() {
        return photoFile;
    }

    public void setPhotoFile(ArrayList<String> photoFile) {
        this.photoFile = photoFile;
    }
}
