package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * A video related to a player or a team; id is the video that a click plays.
 */
public class PlayerRelatedEntity implements Serializable {

    private long id;
    private String name;
    private ImageUrl imageUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
