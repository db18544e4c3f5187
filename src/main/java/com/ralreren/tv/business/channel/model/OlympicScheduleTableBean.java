package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a page of schedule entries; pageNumber stays -1 until it is set.
 */
public class OlympicScheduleTableBean implements Serializable {
    public List<OlympicScheduleTableEntity> data;
    public int pageNumber = -1;
}
