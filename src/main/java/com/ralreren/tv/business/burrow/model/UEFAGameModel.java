/*
 * Carries a game's long id and its name with getters, setters and a toString that prints both.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class UEFAGameModel implements Serializable {

    /**
     * 0 until set; a long like the other numeric ids of these burrow models, except the int
     * carouselId.
     */
    private long gameId;

    private String gameName;

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public String toString() {
        return "UEFAGameModel{" +
                "gameId=" + gameId +
                ", gameName='" + gameName + '\'' +
                '}';
    }
}
