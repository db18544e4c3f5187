/*
 * Carries a video's long vid and its name with getters, setters and a toString that prints both.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class PlayerBurrowModel implements Serializable {

    /**
     * A long, so it matches the long vid of AlbumModel; 0 until set.
     */
    private long vid;

    private String videoName;

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    @Override
    public String toString() {
        return "PlayerBurrowModel{" +
                "vid=" + vid +
                ", videoName='" + videoName + '\'' +
                '}';
    }
}
