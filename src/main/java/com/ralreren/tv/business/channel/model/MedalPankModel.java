package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 奖牌榜: the ranking rows and the time they were last updated.
 */
public class MedalPankModel implements Serializable {
    /**
     * One time for all the rows; kept as 14-digit text and not parsed here.
     */
    private String date;    // 截止时间 yyyyMMddHHmmss
    /**
     * Null until set; the getter returns the stored list.
     */
    private ArrayList<MedalItemModel> entries;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<MedalItemModel> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<MedalItemModel> entries) {
        this.entries = entries;
    }
}
