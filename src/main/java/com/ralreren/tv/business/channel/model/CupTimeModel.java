package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * 赛季时间: the first and the last day of a cup's season, yyyyMMdd.
 */
public class CupTimeModel implements Serializable {
    /**
     * Both kept as 8-digit text; strings of that same length compare in date order without
     * parsing.
     */
    private String startDate;
    private String endDate;

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
