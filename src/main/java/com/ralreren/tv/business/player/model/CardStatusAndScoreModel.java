package com.ralreren.tv.business.player.model;

import com.ralreren.common.base.BaseModel;
import com.ralreren.tv.business.hall.model.Competitor;

import java.io.Serializable;
import java.util.List;

/**
 * Refreshed status and score of card episodes: one entry for each requested episode.
 */
public class CardStatusAndScoreModel extends BaseModel {

    private List<CardStatusAndScoreDataEntity> data;

    public List<CardStatusAndScoreDataEntity> getData() {
        return data;
    }

    public void setData(List<CardStatusAndScoreDataEntity> data) {
        this.data = data;
    }

    /**
     * One episode's status (0 not started, 1 under way, 2 ended) and competitors with their scores.
     */
    public static class CardStatusAndScoreDataEntity implements Serializable {

        private int status;
        private List<Competitor> competitors;

        public int getStatus() {
            return status;
        }

        public List<Competitor> getCompetitors() {
            return competitors;
        }

        public void setCompetitors(List<Competitor> competitors) {
            this.competitors = competitors;
        }
    }
}
