/*
 * Represents one row of a competitor standings list, which is either a competitor with logo, name,
 * team, final place and score data, or a group header carrying only a group name. The type field
 * tells the two apart and is fixed by the constructor used, and isGroupType() lets list code pick
 * the row layout. Per-sport statistics live in the nested DataMap, which mixes String and int
 * fields.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

public class CompetitorModel implements Serializable {

    /**
     * The two values of the type field; no other value is assigned anywhere in this class.
     */
    public static final int COMPETITOR_TYPE = 0;
    public static final int GROUP_TYPE = 1;

    /**
     * Starts as COMPETITOR_TYPE, and only the one-argument constructor changes it; there is no
     * setter, so the kind of row is fixed once the object is built.
     */
    private int type = COMPETITOR_TYPE;//0:比赛成员

    private String group;//分组名
    private String logo;
    private String competitorName;//选手姓名
    private String competitorType;
    private String competitorTeamName;//选手球队名
    private int competitorOrder;//赛后名次
    private DataMap dataMap;//成绩
    private int showOrder;
    private long competitorId;

    /**
     * Leaves type as COMPETITOR_TYPE and every other field unset, so a row built this way is a
     * competitor row until fields are filled in.
     */
    public CompetitorModel() {

    }

    /**
     * Builds a group header row: it stores the name and sets type to GROUP_TYPE, so new
     * CompetitorModel("A") makes isGroupType() return true.
     */
    public CompetitorModel(String group){
        this.group = group;
        this.type = GROUP_TYPE;
    }

    /**
     * Only stores the name; calling it on a competitor row leaves type as COMPETITOR_TYPE, so it
     * does not turn that row into a header.
     */
    public void setGroup(String group) {
        this.group = group;
    }

    public String getCompetitorTeamName() {
        return competitorTeamName;
    }

    public void setCompetitorTeamName(String competitorTeamName) {
        this.competitorTeamName = competitorTeamName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    public void setCompetitorType(String competitorType) {
        this.competitorType = competitorType;
    }

    public void setCompetitorOrder(int competitorOrder) {
        this.competitorOrder = competitorOrder;
    }

    public void setDataMap(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public void setShowOrder(int showOrder) {
        this.showOrder = showOrder;
    }

    public void setCompetitorId(long competitorId) {
        this.competitorId = competitorId;
    }

    public String getLogo() {
        return logo;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public String getCompetitorType() {
        return competitorType;
    }

    public int getCompetitorOrder() {
        return competitorOrder;
    }

    public DataMap getDataMap() {
        return dataMap;
    }

    public int getShowOrder() {
        return showOrder;
    }

    public long getCompetitorId() {
        return competitorId;
    }

    public String getGroup() {
        return group;
    }

    /**
     * True only for rows made by the group constructor, since type has no other writer.
     */
    public boolean isGroupType() {
        return type == GROUP_TYPE;
    }

    /**
     * Per-sport statistics for one competitor. The field comments group them by sport, and each
     * sport reads only its own fields, leaving the rest null or 0.
     */
    public static class DataMap implements Serializable {
        //1、足球
        private String winMatch;//胜
        private String matchNumber;//赛
        private String flatMatch;//平
        private String lossMatch;//负
        private String teamScore;//积分

        //2、篮球
        private String fumble;//失误

        private String penaltyNumber;//点球数量
        /**
         * The only int statistic: an unset value reads as 0, while the String fields read as null,
         * so callers must handle both cases.
         */
        private int assists;//助攻
        private String goals;//进球数


        //4、斯诺克
        private String goal;//胜局

        public int getAssists() {
            return assists;
        }

        public void setAssists(int assists) {
            this.assists = assists;
        }

        public String getPenaltyNumber() {
            return penaltyNumber;
        }

        public void setPenaltyNumber(String penaltyNumber) {
            this.penaltyNumber = penaltyNumber;
        }

        public String getGoals() {
            return goals;
        }

        public void setGoals(String goals) {
            this.goals = goals;
        }

        public void setWinMatch(String winMatch) {
            this.winMatch = winMatch;
        }

        public void setMatchNumber(String matchNumber) {
            this.matchNumber = matchNumber;
        }

        public void setFlatMatch(String flatMatch) {
            this.flatMatch = flatMatch;
        }

        public void setLossMatch(String lossMatch) {
            this.lossMatch = lossMatch;
        }

        public void setTeamScore(String teamScore) {
            this.teamScore = teamScore;
        }

        public void setGoal(String goal) {
            this.goal = goal;
        }

        public void setFumble(String fumble) {
            this.fumble = fumble;
        }

        public String getWinMatch() {
            return winMatch;
        }

        public String getMatchNumber() {
            return matchNumber;
        }

        public String getFlatMatch() {
            return flatMatch;
        }

        public String getLossMatch() {
            return lossMatch;
        }

        public String getTeamScore() {
            return teamScore;
        }

        public String getGoal() {
            return goal;
        }

        public String getFumble() {
            return fumble;
        }

    }
}
