/*
 * Holds one titled play bill whose entries are VideoModel items.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled play bill of videos.
 */
public class VideoListModel implements Serializable {

    private String title;
    /**
     * Stays null until set, and keeps the given order.
     */
    private List<VideoModel> entries;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<VideoModel> getEntries() {
        return entries;
    }

    public void setEntries(List<VideoModel> entries) {
        this.entries = entries;
    }

}
