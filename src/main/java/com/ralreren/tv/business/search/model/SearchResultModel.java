package com.ralreren.tv.business.search.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply of a keyword search: topics, live episodes and news videos, and the count that the
 * panel pages by.
 */
public class SearchResultModel implements Serializable {

    /**
     * count comes with the reply and is not derived from the lists, so it can differ from
     * getSearchBridgeModels().size().
     */
    private int count;
    private List<SearchTopicModel> topics;
    private List<EpisodeModel> lives;
    private List<SearchNewsModel> news;

    public int getCount() {
        return count;
    }

    public List<SearchTopicModel> getTopics() {
        return topics;
    }

    public List<EpisodeModel> getLives() {
        return lives;
    }

    public List<SearchNewsModel> getNews() {
        return news;
    }

    /**
     * The grid's cells in showing order: topics first (two columns wide, so they start on the
     * left), then live episodes, then news.
     */
    public List<SearchBridgeModel> getSearchBridgeModels() {
        // Each call builds a new list, so callers may append later pages to it. For example, 2
        // topics, 3 lives and 4 news give 9 cells, with the topics at 0 and 1.
        List<SearchBridgeModel> list = new ArrayList<SearchBridgeModel>();
        // Each list may be absent from the reply; a null list adds nothing.
        if (topics != null) {
            for (SearchTopicModel topic : topics) {
                list.add(new SearchBridgeModel(topic));
            }
        }
        if (lives != null) {
            for (EpisodeModel episode : lives) {
                list.add(new SearchBridgeModel(episode));
            }
        }
        // formatToVideoList already handles a null news list.
        list.addAll(formatToVideoList(news));
        return list;
    }

    /**
     * Wraps news results as grid cells; a null list gives an empty one.
     */
    public static List<SearchBridgeModel> formatToVideoList(List<SearchNewsModel> newsList) {
        List<SearchBridgeModel> list = new ArrayList<SearchBridgeModel>();
        if (newsList != null) {
            for (SearchNewsModel news : newsList) {
                list.add(new SearchBridgeModel(news));
            }
        }
        return list;
    }
}
