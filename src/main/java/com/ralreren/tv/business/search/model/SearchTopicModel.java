package com.ralreren.tv.business.search.model;

import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.player.model.VideoModel;

import java.io.Serializable;
import java.util.List;

/**
 * A topic result of a search, with the first videos of the topic.
 */
public class SearchTopicModel implements Serializable {

    /**
     * This identifies the topic itself, not any of its videos.
     */
    private long id;
    private String name;
    private int cornerMark;
    private ImageUrl imageUrl;
    /**
     * This holds only the first videos of the topic, so its size says nothing of the topic's full
     * length.
     */
    private List<VideoModel> videos;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCornerMark() {
        return cornerMark;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public List<VideoModel> getVideos() {
        return videos;
    }
}
