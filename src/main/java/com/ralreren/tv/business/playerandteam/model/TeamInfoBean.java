package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;

/**
 * A team's header: name, logo and competition, its rank with the win, draw and loss counts, and
 * its best scorer and best assister.
 */
public class TeamInfoBean implements Serializable {

    public String name;
    public String logo;
    public String csName;
    public Rank rank;
    public TopPlayer goaler;
    public TopPlayer assistant;

    public static class Rank implements Serializable {
        public String rank;
        public String win;
        public String flat;
        public String loss;
    }

    /**
     * A player with his count of goals or assists in number.
     */
    public static class TopPlayer implements Serializable {
        public String name;
        public String logo;
        public String number;
    }
}
