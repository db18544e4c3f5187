/*
 * Holds one standings group: a name and a list of CompetitorBean rows, each with a name, a showing
 * order and a DataMapBean of four results kept as strings. CupRecommendModel.PointsModel reuses
 * CompetitorBean, so a change to that class affects both.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分榜: one group of the standings, with its competitors in showing order.
 */
public class TwelveWinnerRecommendScheduleTableModel implements Serializable {
    private String group;              // 分组名
    /**
     * Public and also reachable through getLists and setLists; both ways touch the same list
     * reference.
     */
    public List<CompetitorBean> lists; // 本组的球队

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public List<CompetitorBean> getLists() {
        return lists;
    }

    public void setLists(List<CompetitorBean> lists) {
        this.lists = lists;
    }

    /**
     * 一支球队
     */
    public static class CompetitorBean implements Serializable {
        /**
         * Public with no getter or setter; nothing here sorts lists by it, so list order and
         * showOrder can differ.
         */
        public int showOrder;             // 名次
        private String competitorName;    // 球队名
        private DataMapBean dataMap;      // 成绩

        public String getCompetitorName() {
            return competitorName;
        }

        public void setCompetitorName(String competitorName) {
            this.competitorName = competitorName;
        }

        public DataMapBean getDataMap() {
            return dataMap;
        }

        public void setDataMap(DataMapBean dataMap) {
            this.dataMap = dataMap;
        }

        /**
         * 积分, 胜, 平, 负
         */
        public static class DataMapBean implements Serializable {
            /**
             * Strings, not numbers, so they show as sent and are null until set; any sum or
             * comparison needs them parsed first, since as text "10" sorts before "9".
             */
            private String teamScore;
            private String winMatch;
            private String flatMatch;
            private String lossMatch;

            public String getTeamScore() {
                return teamScore;
            }

            public void setTeamScore(String teamScore) {
                this.teamScore = teamScore;
            }

            public String getWinMatch() {
                return winMatch;
            }

            public void setWinMatch(String winMatch) {
                this.winMatch = winMatch;
            }

            public String getFlatMatch() {
                return flatMatch;
            }

            public void setFlatMatch(String flatMatch) {
                this.flatMatch = flatMatch;
            }

            public String getLossMatch() {
                return lossMatch;
            }

            public void setLossMatch(String lossMatch) {
                this.lossMatch = lossMatch;
            }
        }
    }
}
