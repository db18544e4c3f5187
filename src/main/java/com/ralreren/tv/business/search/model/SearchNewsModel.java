package com.ralreren.tv.business.search.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * A news (video) result of a search; newsType 1 is a playable video with the id vid.
 */
public class SearchNewsModel implements Serializable {

    private String name;
    private long vid;
    /**
     * Only newsType 1 makes vid a playable id. Other types give vid no such meaning here.
     */
    private int newsType;
    private int cornerMark;
    private ImageUrl imageUrl;

    public String getName() {
        return name;
    }

    public long getVid() {
        return vid;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getCornerMark() {
        return cornerMark;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
