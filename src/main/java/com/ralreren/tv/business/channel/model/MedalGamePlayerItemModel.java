/*
 * Holds only a player's name, a string that is null until setName is called.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;

/**
 * A player of a medal entry.
 */
public class MedalGamePlayerItemModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
