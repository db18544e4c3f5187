/*
 * Holds one list entry of a channel as four fields with getters and setters; NewsModel keeps a
 * list of these, and the id is a long like the vid of PlayerBurrowModel.
 */
package com.ralreren.tv.business.channel.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * 频道的专辑或视频 entry.
 */
public class AlbumModel implements Serializable {
    private long vid;           // 视频id
    private String name;        // 名称
    /**
     * An ImageUrl object, not the plain String that ChannelModel and MedalItemModel use for their
     * images.
     */
    private ImageUrl imageUrl;  // 图片
    private int cornerMark;     // 角标

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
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

    public int getCornerMark() {
        return cornerMark;
    }

    public void setCornerMark(int cornerMark) {
        this.cornerMark = cornerMark;
    }
}
