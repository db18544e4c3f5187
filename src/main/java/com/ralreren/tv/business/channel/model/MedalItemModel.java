/*
 * Plain row of the medal table with a getter and a setter for each field; one type serves both
 * kinds of row named in the class comment, so which of the country fields and the event fields are
 * filled depends on the kind of row.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * One row of the medal table: a country's medals, or, for one country, the medals of one event.
 * A count below 0 means it is unknown.
 */
public class MedalItemModel implements Serializable {
    /**
     * 0 until set; nothing here keeps ranks unique or in step with the order of the entries list.
     */
    private int rank;                 // 排名
    /**
     * 0, the int default, is none of the three named values, so a row whose trend was never set
     * matches none of them.
     */
    private int rankSituationType;    // 1:上升,2:不变,3:下降
    private long countryId;           // 国家id
    private String countryName;       // 国家名称
    /**
     * A long id despite the name, paired with gameTypeName for its text.
     */
    private long gameType;            // 项目id
    private String gameTypeName;      // 项目名称
    private String imageUrl;          // 国旗或项目图标
    /**
     * A total is only meaningful when no count is below 0: gold 3, silver 2 and bronze -1 would
     * sum to 4, yet the bronze count is unknown.
     */
    private int goldMedalCount;       // 金牌数
    private int silverMedalCount;     // 银牌数
    private int bronzeMedalCount;     // 铜牌数

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRankSituationType() {
        return rankSituationType;
    }

    public void setRankSituationType(int rankSituationType) {
        this.rankSituationType = rankSituationType;
    }

    public long getCountryId() {
        return countryId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public long getGameType() {
        return gameType;
    }

    public void setGameType(long gameType) {
        this.gameType = gameType;
    }

    public String getGameTypeName() {
        return gameTypeName;
    }

    public void setGameTypeName(String gameTypeName) {
        this.gameTypeName = gameTypeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getGoldMedalCount() {
        return goldMedalCount;
    }

    public void setGoldMedalCount(int goldMedalCount) {
        this.goldMedalCount = goldMedalCount;
    }

    public int getSilverMedalCount() {
        return silverMedalCount;
    }

    public void setSilverMedalCount(int silverMedalCount) {
        this.silverMedalCount = silverMedalCount;
    }

    public int getBronzeMedalCount() {
        return bronzeMedalCount;
    }

    public void setBronzeMedalCount(int bronzeMedalCount) {
        this.bronzeMedalCount = bronzeMedalCount;
    }
}
