/*
 * Serializable value object that carries a video's name, numeric id, integer play type, stream
 * name and two search fields, each read and written through a plain getter and setter with no
 * checks.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class VideoParam implements Serializable {
    /**
     * Fixed version id, so serialized instances still load as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private String videoName;
    private long videoId;
    private int videoPlayType;
    private String streamName;
    /**
     * searchBy starts at 0 and searchId at -1 unless a setter changes them; videoId and
     * videoPlayType start at 0 as Java fields.
     */
    private int searchBy = 0;
    private long searchId = -1;

    public int getVideoPlayType() {
        return videoPlayType;
    }

    public void setVideoPlayType(int videoPlayType) {
        this.videoPlayType = videoPlayType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public int getSearchBy() {
        return searchBy;
    }

    public void setSearchBy(int searchBy) {
        this.searchBy = searchBy;
    }

    public long getSearchId() {
        return searchId;
    }

    public void setSearchId(long searchId) {
        this.searchId = searchId;
    }
}
