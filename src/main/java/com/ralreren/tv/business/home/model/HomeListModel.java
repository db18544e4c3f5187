/*
 * Holds one home-page listing: separate lists of live, entrance, news, topic and recommended
 * items, plus a count and a page number. It is serializable so the whole listing can be stored or
 * passed as one object. getVoiceItems flattens titles from four of the lists into a single array
 * for voice commands.
 */
package com.ralreren.tv.business.home.model;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeListModel implements Serializable {
    /**
     * Any of these lists may be null; entrances has a getter but no setter here.
     */
    private List<RecommendModel> lives;
    private List<RecommendModel> entrances;
    private List<RecommendModel> news;
    private List<RecommendModel> topics;
    private int count;
    private int page;
    private List<RecommendModel> recommends;

    public List<RecommendModel> getLives() {
        return lives;
    }

    public void setLives(List<RecommendModel> lives) {
        this.lives = lives;
    }

    public List<RecommendModel> getNews() {
        return news;
    }

    public void setNews(List<RecommendModel> news) {
        this.news = news;
    }

    public List<RecommendModel> getTopics() {
        return topics;
    }

    public void setTopics(List<RecommendModel> topics) {
        this.topics = topics;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<RecommendModel> getRecommends() {
        return recommends;
    }

    public void setRecommends(List<RecommendModel> recommends) {
        this.recommends = recommends;
    }

    public List<RecommendModel> getEntrances() {
        return entrances;
    }

    /**
     * Titles come out in the order recommends, entrances, topics, lives, and news titles are left
     * out. Null lists are skipped, so an empty model yields an empty array, and 2 recommends plus
     * 1 live give 3 entries. Duplicate or null titles are copied as they are.
     */
    public String[] getVoiceItems() {
        List<String> voiceCommands = new ArrayList<>();
        new SparseArray<>();
        if (recommends != null) {
            for (final RecommendModel model : recommends) {
                voiceCommands.add(model.getTitle());
            }
        }

        if (entrances != null) {
            for (final RecommendModel model : entrances) {
                voiceCommands.add(model.getTitle());
            }
        }
        if (topics != null) {
            for (final RecommendModel model : topics) {
                voiceCommands.add(model.getTitle());
            }
        }
        if (lives != null) {
            for (final RecommendModel model : lives) {
                voiceCommands.add(model.getTitle());
            }
        }

        // Passing a zero-length array lets toArray allocate a String array of the right size.
        return voiceCommands.toArray(new String[0]);
    }
}
