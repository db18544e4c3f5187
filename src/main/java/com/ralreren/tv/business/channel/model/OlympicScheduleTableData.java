package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one page of schedule entries together with the page number, the count and the total.
 */
public class OlympicScheduleTableData implements Serializable {
    public int page;
    public int count;
    public int total;
    public List<OlympicScheduleTableEntity> entries;
}
