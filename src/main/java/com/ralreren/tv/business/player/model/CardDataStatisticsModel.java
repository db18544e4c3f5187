/*
 * Serializable holder for one statistics category, with home and guest rate and value fields.
 * Every value is kept as a String, so this class does no parsing and enforces no range. The fields
 * are public and also have getters and setters, so a value can be changed either way. toString
 * prints all five fields for logging.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class CardDataStatisticsModel implements Serializable {

    public String homeTeamStatisticsRateCount;//主队技术统计百分比
    public String guestTeamRateCount;//客队技术统计百分比
    public String homeTeamRateCountVolue;//主队技术统计
    public String guestTeamRateCountVolue;//客队技术统计
    public String categoryName;//技术统计分类名称

    public String getHomeTeamStatisticsRateCount() {
        return homeTeamStatisticsRateCount;
    }

    public void setHomeTeamStatisticsRateCount(String homeTeamStatisticsRateCount) {
        this.homeTeamStatisticsRateCount = homeTeamStatisticsRateCount;
    }

    public String getGuestTeamRateCount() {
        return guestTeamRateCount;
    }

    public void setGuestTeamRateCount(String guestTeamRateCount) {
        this.guestTeamRateCount = guestTeamRateCount;
    }

    public String getHomeTeamRateCountVolue() {
        return homeTeamRateCountVolue;
    }

    public void setHomeTeamRateCountVolue(String homeTeamRateCountVolue) {
        this.homeTeamRateCountVolue = homeTeamRateCountVolue;
    }

    public String getGuestTeamRateCountVolue() {
        return guestTeamRateCountVolue;
    }

    public void setGuestTeamRateCountVolue(String guestTeamRateCountVolue) {
        this.guestTeamRateCountVolue = guestTeamRateCountVolue;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Wraps each value in single quotes, so null prints as 'null' and an empty value prints as ''.
     */
    @Override
    public String toString() {
        return "CardDataStatisticsModel{" +
                "homeTeamStatisticsRateCount='" + homeTeamStatisticsRateCount + '\'' +
                ", guestTeamRateCount='" + guestTeamRateCount + '\'' +
                ", homeTeamRateCountVolue='" + homeTeamRateCountVolue + '\'' +
                ", guestTeamRateCountVolue='" + guestTeamRateCountVolue + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
