/*
 * Serializable wrapper that holds the list of OlympicScheduleModel rows, with no logic.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;
import java.util.List;

/**
 * The Olympic schedule entries.
 */
public class OlympicScheduleListModel implements Serializable {

    /**
     * Null until setEntries is called, and returned as the same reference.
     */
    private List<OlympicScheduleModel> entries;

    public List<OlympicScheduleModel> getEntries() {
        return entries;
    }

    public void setEntries(List<OlympicScheduleModel> entries) {
        this.entries = entries;
    }

}
