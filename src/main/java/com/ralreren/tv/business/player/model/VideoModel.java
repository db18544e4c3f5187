/*
 * Holds one video as plain data: two ids, name, image, description, creation time and a type name.
 * Hour24ListModel and VideoListModel both use it for their entries.
 */
package com.ralreren.tv.business.player.model;

import com.ralreren.tv.base.ImageUrl;
import java.io.Serializable;

/**
 * One video of a play bill, news list or recommendation, as the API returns it.
 */
public class VideoModel implements Serializable {

    private long id;
    /**
     * A second id next to id. Callers pick the one their request needs, and nothing here links
     * them.
     */
    private long vid;
    private String name;
    private ImageUrl imageUrl;
    private String desc;
    /**
     * Kept as an unparsed String. Nothing in this class reads a date from it.
     */
    private String createTime;
    private String gameFTypeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getGameFTypeName() {
        return gameFTypeName;
    }

    public void setGameFTypeName(String gameFTypeName) {
        this.gameFTypeName = gameFTypeName;
    }

}
