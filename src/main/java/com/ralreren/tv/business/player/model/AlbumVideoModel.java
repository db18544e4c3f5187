/*
 * Holds one album play-bill entry: its id, its name and an ImageUrl image, with plain getters and
 * setters.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.tv.base.ImageUrl;
import java.io.Serializable;

/**
 * One entry of an album play bill: id, name and image.
 */
public class AlbumVideoModel implements Serializable {

    private long id;
    private String name;
    /**
     * The shared ImageUrl type, the same one VideoModel and EpisodeModel use.
     */
    private ImageUrl imageUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ImageUrl imageUrl) {
        this.imageUrl = imageUrl;
    }

}
