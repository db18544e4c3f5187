package com.ralreren.tv.business.channel2.model;

import java.io.Serializable;
import java.util.List;

/**
 * 赛程日期: the days that have matches (yyyyMMdd) and the day to show first.
 */
public class ScheduleDateListData implements Serializable {
    /**
     * Both fields are held as given: this class neither parses nor sorts the dates, and either may
     * be null until set.
     */
    private List<String> startDates;
    private String locationDate;

    public List<String> getStartDates() {
        return startDates;
    }

    public void setStartDates(List<String> startDates) {
        this.startDates = startDates;
    }

    public String getLocationDate() {
        return locationDate;
    }

    public void setLocationDate(String locationDate) {
        this.locationDate = locationDate;
    }
}
