/*
 * Holds one row of the medal ranking, with the country id and name, a sport code, gold, silver and
 * bronze counts, an image URL, a rank and two gender-related codes. The medal counts and the rank
 * start at 0 and imageUrl starts as a non-null string, so a row with fields that were never set
 * still reads as zero medals with no rank. There is no logic beyond getters and setters.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

//奖牌排行榜动态接口的model
public class RankModel implements Serializable {
    private long countryId;//countryId": 16,
    private String countryName;//": "中国",
    private int gameType;//1. 足球 2.篮球 3.网球 4.斯诺克 5.游泳 6.羽毛球 7.跳水 8.田径 9.体操
    /**
     * All three medal counts start at 0, so adding them gives a valid total even for an unfilled
     * row; for example 2 + 17 + 10 = 29.
     */
    private int goldMedalCount = 0;//": 2,  金牌
    private int silverMedalCount = 0;// ": 17, 银牌
    private int bronzeMedalCount = 0;// ": 10,   铜牌
    /**
     * Initialised so getImageUrl() never returns null unless setImageUrl(null) is called.
     */
    private String imageUrl = "";
    /**
     * A 0 here means no rank was set, as real ranks in the comment's sample start from 1 or
     * higher.
     */
    private int rank = 0;//": 2
    /**
     * The existing comments give gender and rankSituationType different code schemes, so check
     * which field a caller reads before comparing values.
     */
    private int gender;//1:表示女子， 0:表示男子
    private int rankSituationType;//2:表示女子， 1:表示男子


    public long getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getGameType() {
        return gameType;
    }

    public int getGoldMedalCount() {
        return goldMedalCount;
    }

    public int getSilverMedalCount() {
        return silverMedalCount;
    }

    public int getBronzeMedalCount() {
        return bronzeMedalCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getRank() {
        return rank;
    }

    public int getGender() {
        return gender;
    }

    public int getRankSituationType() {
        return rankSituationType;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public void setGoldMedalCount(int goldMedalCount) {
        this.goldMedalCount = goldMedalCount;
    }

    public void setSilverMedalCount(int silverMedalCount) {
        this.silverMedalCount = silverMedalCount;
    }

    public void setBronzeMedalCount(int bronzeMedalCount) {
        this.bronzeMedalCount = bronzeMedalCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setRankSituationType(int rankSituationType) {
        this.rankSituationType = rankSituationType;
    }
}
