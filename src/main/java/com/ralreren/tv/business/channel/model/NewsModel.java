package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a channel's news and videos.
 */
public class NewsModel implements Serializable {
    /**
     * One page of items; null until set, and returned without copying.
     */
    private ArrayList<AlbumModel> entries;

    public ArrayList<AlbumModel> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<AlbumModel> entries) {
        this.entries = entries;
    }
}
