/*
 * Groups video entries under a month number; the accessor pair named for episode lists reads and
 * writes the videoVos field.
 */
package com.ralreren.tv.business.program.model;

import com.ralreren.tv.business.player.model.VideoModel;

import java.io.Serializable;
import java.util.List;

public class MonthEpisodes implements Serializable {
    private int month;
    private List<VideoModel> videoVos;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up here.
     */
    public List<VideoModel> getEpisodeVoList() {
        return videoVos;
    }

    public void setEpisodeVoList(List<VideoModel> videoVos) {
        this.videoVos = videoVos;
    }
}
