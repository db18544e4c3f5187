/*
 * Serializable value object for one home-versus-guest statistic: integer quantities, bar widths,
 * optional percentage strings, a title and two flags. It only stores what callers set, and nothing
 * here derives one field from another.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;

public class BasketballStatsModel implements Serializable {
    /**
     * Percent values are strings held apart from the integer quantities, and no setter here keeps
     * the two in step.
     */
    private String guestPercent;
    private String homePercent;
    private int homeQuantity;
    private int guestQuantity;
    /**
     * The reveal widths are whatever callers pass in; they are not computed from the quantities in
     * this class.
     */
    private int homeQuantityReveal;
    private int guestQuantityReveal;
    private String title;
    private boolean isHome;
    private boolean isPercent;//是否为百分比

    public String getHomePercent() {
        return homePercent;
    }

    public void setHomePercent(String homePercent) {
        this.homePercent = homePercent;
    }

    public String getGuestPercent() {
        return guestPercent;
    }

    public void setGuestPercent(String guestPercent) {
        this.guestPercent = guestPercent;
    }

    public boolean isPercent() {
        return isPercent;
    }

    public void setPercent(boolean percent) {
        isPercent = percent;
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
    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    /**
     * The output is labelled StatisticsBean and leaves out homePercent and guestPercent.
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
                ", isPercent=" + isPercent +
                '}';
    }
}
