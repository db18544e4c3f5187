package com.ralreren.tv.business.program.model;

import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.player.model.VideoModel;

import java.io.Serializable;

/**
 * A program (album): its id and album type, which the episode and player requests take, its
 * name and images, and the latest episode with the time it came out.
 */
public class ProgramModel implements Serializable {

    private long id;
    private String name;
    private int albumType;
    private ImageUrl images;
    private String imageTvUrl;
    private String latestTime;
    private VideoModel latestVideoVo;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAlbumType() {
        return albumType;
    }

    public ImageUrl getImages() {
        return images;
    }

    public String getImageTvUrl() {
        return imageTvUrl;
    }

    public String getLatestTime() {
        return latestTime;
    }

    public VideoModel getLatestVideoVo() {
        return latestVideoVo;
    }
}
