/*
 * Serializable holder with no logic beyond its getters and setters; nothing here makes the image
 * and the video list exclusive.
 */
package com.ralreren.tv.business.player.view.exit.model;

import com.ralreren.tv.business.player.model.VideoModel;
import java.io.Serializable;
import java.util.List;

/**
 * Exit recommendations: either an image or a list of videos.
 */
public class PlayerExitListModel implements Serializable {

    private String imageUrl;
    /**
     * Reuses the player's VideoModel; null until set.
     */
    private List<VideoModel> entries;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<VideoModel> getEntries() {
        return entries;
    }

    public void setEntries(List<VideoModel> entries) {
        this.entries = entries;
    }

}
