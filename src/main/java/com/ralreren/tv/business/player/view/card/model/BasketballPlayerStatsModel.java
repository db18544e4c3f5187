/*
 * Holds one player row of the basketball statistics card. Every value, counts included, is kept as
 * a String, ready to display without conversion.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;

/**
 * One player row of the basketball player statistics card.
 */
public class BasketballPlayerStatsModel implements Serializable {

    private String name;
    /**
     * A String, not a boolean, so the value is kept exactly as it was given.
     */
    private String isStarter;
    /**
     * Points, rebounds, assists and time all stay as text, so any arithmetic on them needs parsing
     * first.
     */
    private String point;
    private String rebound;
    private String assist;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsStarter() {
        return isStarter;
    }

    public void setIsStarter(String isStarter) {
        this.isStarter = isStarter;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRebound() {
        return rebound;
    }

    public void setRebound(String rebound) {
        this.rebound = rebound;
    }

    public String getAssist() {
        return assist;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
