package com.ralreren.tv.business.search.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * A "guess you like" video shown when a search finds nothing; vid is the video to play.
 */
public class RecommendVideoModel implements Serializable {

    /**
     * No field has a setter or constructor, so only reflection, such as deserialization, can fill
     * an instance.
     */
    private long vid;
    private String name;
    private int cornerMark;
    private ImageUrl imageUrl;

    public long getVid() {
        return vid;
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
}
