/*
 * Serializable data holder for a card's match events, with plain getters and setters and no logic.
 * An EventModel holds a status and a list of EntriesModel. Each entry may carry a ContentModel,
 * whose up and down players are PlayerModel objects. EntriesModel is an inner, non-static class,
 * so every entry needs an enclosing EventModel, which getEntriesModelInstant supplies.
 * ContentModel and PlayerModel are static and can be built on their own.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;
import java.util.List;

/**
 * Match events of a card: the event entries and the match status.
 */
public class EventModel implements Serializable {

    private int status;
    /**
     * Stays null until setEntries is called. getEntries hands back the held list reference, so
     * changes made through it show in this model.
     */
    private List<EntriesModel> entries;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<EntriesModel> getEntries() {
        return entries;
    }

    public void setEntries(List<EntriesModel> entries) {
        this.entries = entries;
    }

    /**
     * EntriesModel is an inner class and cannot be built without an enclosing instance, so this
     * returns a new, empty entry bound to this EventModel. The entry is not added to entries.
     */
    public EntriesModel getEntriesModelInstant() {
        return new EntriesModel();
    }

    /**
     * One event: its type, the seconds passed, the team id, the player and, for goals and
     * substitutions, the content.
     */
    public class EntriesModel implements Serializable {

        private String type;
        /**
         * passedTime and tid read 0 until they are set, so a 0 cannot tell an unset value from a
         * real one.
         */
        private int passedTime;
        private long tid;
        private String playerName;
        private ContentModel content;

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

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }

        public ContentModel getContent() {
            return content;
        }

        public void setContent(ContentModel content) {
            this.content = content;
        }
    }

    /**
     * Details of a goal (its type) or a substitution (the players going up and down).
     */
    public static class ContentModel implements Serializable {

        private String goalType;
        private PlayerModel up;
        private PlayerModel down;

        public String getGoalType() {
            return goalType;
        }

        public void setGoalType(String goalType) {
            this.goalType = goalType;
        }

        public PlayerModel getUp() {
            return up;
        }

        public void setUp(PlayerModel up) {
            this.up = up;
        }

        public PlayerModel getDown() {
            return down;
        }

        public void setDown(PlayerModel down) {
            this.down = down;
        }
    }

    /**
     * Holds only a name, and serves as both the up and the down side of a ContentModel.
     */
    public static class PlayerModel implements Serializable {

        private String playerName;

        public String getPlayerName() {
            return playerName;
        }

        public void setPlayerName(String playerName) {
            this.playerName = playerName;
        }
    }
}
