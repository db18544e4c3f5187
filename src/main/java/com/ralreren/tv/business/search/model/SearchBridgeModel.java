package com.ralreren.tv.business.search.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;

/**
 * One cell of the result grid: a topic (type 1), a live episode (type 2) or a news video
 * (type 3); only the model of its own type is set.
 */
public class SearchBridgeModel implements Serializable {

    public static final int TYPE_TOPIC = 1;
    public static final int TYPE_EPISODE = 2;
    public static final int TYPE_NEWS = 3;

    /**
     * This is public and writable, but the getters never check it. Changing it after construction
     * leaves the stored model as it was, so callers must branch on it before choosing a getter.
     */
    public int mSearchType;
    private SearchTopicModel mTopicListModel;
    private EpisodeModel mEpisodeModel;
    private SearchNewsModel mSearchNewsModel;

    public SearchBridgeModel(SearchTopicModel topicModel) {
        mSearchType = TYPE_TOPIC;
        mTopicListModel = topicModel;
    }

    public SearchBridgeModel(EpisodeModel episodeModel) {
        mSearchType = TYPE_EPISODE;
        mEpisodeModel = episodeModel;
    }

    public SearchBridgeModel(SearchNewsModel newsModel) {
        mSearchType = TYPE_NEWS;
        mSearchNewsModel = newsModel;
    }

    /**
     * Only topics have a test here; episode and news cells are told apart by comparing
     * mSearchType.
     */
    public boolean isTopicType() {
        return mSearchType == TYPE_TOPIC;
    }

    public SearchTopicModel getTopicListModel() {
        return mTopicListModel;
    }

    /**
     * This is null unless the cell was built from an EpisodeModel.
     */
    public EpisodeModel getEpisodeModel() {
        return mEpisodeModel;
    }

    public SearchNewsModel getSearchNewsModel() {
        return mSearchNewsModel;
    }
}
