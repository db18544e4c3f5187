package com.ralreren.tv.db.entity;

import java.io.Serializable;

/**
 * Where the user stopped watching a video: the server's play records and those the player
 * writes. Times are in seconds; one record per video id.
 */
public class PlayRecord implements Serializable {

    /**
     * Records are kept one per vid, so a write for a known vid replaces rather than adds.
     */
    private long vid;
    private String title;
    /**
     * The position reached.
     */
    private long htime;
    /**
     * The length of the video.
     */
    private long vtime;
    /**
     * When the record was written (Unix time).
     */
    private long utime;
    private String from;

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Progress is htime / vtime: 300 of 1200 seconds is 25 %. A vtime of 0 gives no fraction.
     */
    public long getHtime() {
        return htime;
    }

    public void setHtime(long htime) {
        this.htime = htime;
    }

    public long getVtime() {
        return vtime;
    }

    public void setVtime(long vtime) {
        this.vtime = vtime;
    }

    /**
     * Seconds, not milliseconds: divide System.currentTimeMillis() by 1000 when setting it.
     */
    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
