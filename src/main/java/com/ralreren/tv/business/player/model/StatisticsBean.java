/*
 * Serializable display row for one statistic. It holds a title, a home and guest quantity pair, a
 * separate home and guest pair for display, and flags for the home side and for possession.
 * Nothing here derives one pair from the other, so callers must set both. All quantities are ints,
 * so fractional percentages cannot be stored.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

public class StatisticsBean implements Serializable{

    //右侧技术统计百分比
    private int homeQuantity;
    /**
     * Goes with homeQuantity. Nothing here checks that the two add up to any total.
     */
    private int guestQuantity;

    //显示百分比
    private int homeQuantityReveal;
    /**
     * Goes with homeQuantityReveal and is set separately from guestQuantity.
     */
    private int guestQuantityReveal;

    private String title;

    //是否是主队
    private boolean isHome;

    //球权:是否显示球信息
    private boolean isBallPossession;


    /**
     * The JavaBean property name here is ballPossession, not isBallPossession, so reflective
     * mappers see it under that name.
     */
    public boolean isBallPossession() {
        return isBallPossession;
    }

    public void setBallPossession(boolean ballPossession) {
        isBallPossession = ballPossession;
    }

    public int getHomeQuantity() {
        return homeQuantity;
    }

    public void setHomeQuantity(int homeQuantity) {
        this.homeQuantity = homeQuantity;
    }

    public int getGuestQuantity() {
        return guestQuantity;
    }

    public void setGuestQuantity(int guestQuantity) {
        this.guestQuantity = guestQuantity;
    }

    public int getHomeQuantityReveal() {
        return homeQuantityReveal;
    }

    public void setHomeQuantityReveal(int homeQuantityReveal) {
        this.homeQuantityReveal = homeQuantityReveal;
    }

    public int getGuestQuantityReveal() {
        return guestQuantityReveal;
    }

    public void setGuestQuantityReveal(int guestQuantityReveal) {
        this.guestQuantityReveal = guestQuantityReveal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * As with isBallPossession, the property name here is home.
     */
    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    /**
     * Prints all seven fields and quotes only the title.
     */
    @Override
    public String toString() {
        return "StatisticsBean{" +
                "homeQuantity=" + homeQuantity +
                ", guestQuantity=" + guestQuantity +
                ", homeQuantityReveal=" + homeQuantityReveal +
                ", guestQuantityReveal=" + guestQuantityReveal +
                ", title='" + title + '\'' +
                ", isHome=" + isHome +
                ", isBallPossession=" + isBallPossession +
                '}';
    }


}
