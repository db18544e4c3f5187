package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;

/**
 * A player of a team's line-up; a goalkeeper's row shows saves, another's goals and assists.
 */
public class TeamLineupData implements Serializable {

    public long pid;
    public String playerName;
    public String logo;
    public String position;
    public String nationality;
    public int number;
    public boolean isGoalKeeper;
    public TeamLineupStats stats;

    public long getPid() {
        return pid;
    }
}
