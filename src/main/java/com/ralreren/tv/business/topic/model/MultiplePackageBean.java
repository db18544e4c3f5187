package com.ralreren.tv.business.topic.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A package of a topic. By the topic's type the package holds videos (single and multiple
 * topics), albums (album topics) or live episodes (live topics).
 */
public class MultiplePackageBean implements Serializable {

    private String name;
    /**
     * Only the list that fits the topic's type is expected to be filled. The other two may be
     * null, so check before iterating.
     */
    private ArrayList<TopicVideoModel> videoList;
    private ArrayList<TopicAlbumModel> albumList;
    private ArrayList<EpisodeModel> episodeList;

    public String getName() {
        return name;
    }

    public ArrayList<TopicVideoModel> getVideoList() {
        return videoList;
    }

    public ArrayList<TopicAlbumModel> getAlbumList() {
        return albumList;
    }

    public ArrayList<EpisodeModel> getEpisodeList() {
        return episodeList;
    }
}
