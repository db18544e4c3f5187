/*
 * Holds one titled play bill whose entries are AlbumVideoModel items, with a getter and setter for
 * each field.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled play bill of album entries.
 */
public class AlbumVideoListModel implements Serializable {

    private String title;
    /**
     * Stays null until set, and keeps the order it is given in.
     */
    private List<AlbumVideoModel> entries;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AlbumVideoModel> getEntries() {
        return entries;
    }

    public void setEntries(List<AlbumVideoModel> entries) {
        this.entries = entries;
    }

}
