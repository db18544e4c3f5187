/*
 * Holds one match event shown on a card as plain data: an id, the team and player names, the
 * player's image address, the event type and the minute.
 */
package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * One match event of a card: team, player, type and the minute it happened.
 */
public class EventsDataEntity implements Serializable {

    private long id;
    private String teamName;
    private String playerName;
    private String playerImageUrl;
    /**
     * Kept as a raw String, with no fixed set of values checked here.
     */
    private String type;
    /**
     * A primitive int, so an event with no minute set reads as 0.
     */
    private int passedTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerImageUrl() {
        return playerImageUrl;
    }

    public void setPlayerImageUrl(String playerImageUrl) {
        this.playerImageUrl = playerImageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPassedTime() {
        return passedTime;
    }

    public void setPassedTime(int passedTime) {
        this.passedTime = passedTime;
    }

}
