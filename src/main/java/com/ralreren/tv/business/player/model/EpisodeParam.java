/*
 * Serializable set of episode arguments for opening the player: an episode id and a start type.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * 转入播放器的Episode参数
 */
public class EpisodeParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * -1 means no episode was given; startType starts at 0.
     */
    private long episodeId = -1;
    private int startType;

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public void setEpisodeId(long episodeId) {
        this.episodeId = episodeId;
    }
}
