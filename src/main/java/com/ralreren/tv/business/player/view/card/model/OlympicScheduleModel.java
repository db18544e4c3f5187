/*
 * Serializable row with two string fields, plain getters and setters, and no parsing or checks.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;

/**
 * One Olympic schedule row: name and start time.
 */
public class OlympicScheduleModel implements Serializable {

    private String name;
    /**
     * Kept as a string exactly as set; nothing here parses or validates it.
     */
    private String startTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

}
