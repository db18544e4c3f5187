/*
 * Holds one side of an episode, a team or a player, as plain data: its id, name, logo, score and
 * ground, with a getter and setter for each. EpisodeModel reads these objects by their place in
 * its competitors list.
 */
package com.ralreren.tv.business.hall.model;

import java.io.Serializable;

/**
 * 比赛的参赛方 (a team or a player) of an episode.
 */
public class Competitor implements Serializable {
    private long id;         // 参赛方id
    private String name;     // 名称
    private String logo;     // 图标
    /**
     * Kept as text. EpisodeModel.getVSScoreInfo shows " VS " instead of a score when either side's
     * score is null or empty.
     */
    private String score;    // 比分
    /**
     * EpisodeModel chooses home and guest by list position (0 and 1), not by reading this value.
     */
    private String ground;   // 主客场: "HOME" or "AWAY"

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getGround() {
        return ground;
    }

    public void setGround(String ground) {
        this.ground = ground;
    }

    @Override
    public String toString() {
        // Leaves out the logo, unlike the other fields.
        return "Competitor{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", score='" + score + '\'' +
                ", ground='" + ground + '\'' +
                '}';
    }
}
