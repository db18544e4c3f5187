/*
 * Holds the JSON payload for episode-player requests, which names a live stream or an episode by
 * id and name.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class EpisodePlayerBurrowModel implements Serializable {

    /**
     * -1 means the id was not given. The router compares liveId with -1 to choose live or episode
     * playback and reads neither name field.
     */
    private long liveId = -1;

    private long episodeId = -1;

    private String liveName;

    private String episodeName;

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    @Override
    public String toString() {
        return "EpisodePlayerBurrowModel{" +
                "liveId=" + liveId +
                ", episodeId=" + episodeId +
                ", liveName='" + liveName + '\'' +
                ", episodeName='" + episodeName + '\'' +
                '}';
    }
}
