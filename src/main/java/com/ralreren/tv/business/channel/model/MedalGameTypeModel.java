package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The medal results of one event of one country.
 */
public class MedalGameTypeModel implements Serializable {
    /**
     * Null until set; the getter returns the stored list, not a copy.
     */
    private ArrayList<MedalGameItemModel> entries;

    public ArrayList<MedalGameItemModel> getEntries() {
        return entries;
    }

    public void setEntries(ArrayList<MedalGameItemModel> entries) {
        this.entries = entries;
    }
}
