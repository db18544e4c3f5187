/*
 * Serializable holder for a list of PlayerRelatedEntity entries; the getter and setter pass that
 * same list reference through unchanged.
 */
package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;
import java.util.List;

public class PlayerHomeRelatedData implements Serializable {
    public List<PlayerRelatedEntity> entries;

    public List<PlayerRelatedEntity> getEntries() {
        return entries;
    }

    public void setEntries(List<PlayerRelatedEntity> entries) {
        this.entries = entries;
    }

}
