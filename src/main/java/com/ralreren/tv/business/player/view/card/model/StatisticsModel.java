/*
 * Serializable tree for match statistics as received: a status plus a list of entries. Each entry
 * holds one stats Item for itself and a list of per-player records, each with its own Item. The
 * same Item type carries basketball values as strings and football counts as ints, so which group
 * is filled depends on the data set into it. EntriesModel, PlayerItem and Item are inner,
 * non-static classes, so each instance is tied to an instance of the class that encloses it.
 */
package com.ralreren.tv.business.player.view.card.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StatisticsModel implements Serializable {
    /**
     * Plain int copied in from the source; this class gives it no meaning, and it is 0 when never
     * set.
     */
    private int status;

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
     * Null until setEntries is called. The getter returns the stored list itself, so changes made
     * through it are seen by the model.
     */
    private List<EntriesModel> entries;

    /**
     * As a non-static inner class, each EntriesModel keeps a hidden reference to its
     * StatisticsModel. Serializing an entry therefore also serializes the enclosing model and all
     * its entries, and creating one needs an outer instance, as in model.new EntriesModel().
     */
    public class EntriesModel implements Serializable {
        @Override
        public String toString() {
            // Labelled StatisticsModel; prints id, order, stats and tid but not playerStats.
            return "StatisticsModel{" +
                    "id=" + id +
                    ", order='" + order + '\'' +
                    ", stats=" + stats +
                    ", tid=" + tid +
                    '}';
        }

        private long id;
        /**
         * Kept as a string exactly as given; nothing here sorts by it.
         */
        private String order;
        /**
         * Stats for the entry as a whole, separate from the per-player list below.
         */
        private Item stats;
        /**
         * Declared as ArrayList, so callers must supply that type rather than any List.
         */
        private ArrayList<PlayerItem> playerStats;

        public ArrayList<PlayerItem> getPlayerStats() {
            return playerStats;
        }

        public void setPlayerStats(ArrayList<PlayerItem> playerStats) {
            this.playerStats = playerStats;
        }

        /**
         * Stored and printed next to id; nothing here relates the two.
         */
        private long tid;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public Item getStats() {
            return stats;
        }

        public void setStats(Item stats) {
            this.stats = stats;
        }

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        /**
         * One player's record: a starting value held as an int, a name, and an Item with that
         * player's stats. As an inner class of EntriesModel, it also keeps a reference to its
         * entry.
         */
        public class PlayerItem implements Serializable {
            /**
             * Stored as an int; this class puts no range on it.
             */
            private int starting;
            private String name;
            private Item stats;

            public int getStarting() {
                return starting;
            }

            public void setStarting(int starting) {
                this.starting = starting;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Item getStats() {
                return stats;
            }

            public void setStats(Item stats) {
                this.stats = stats;
            }
        }

        /**
         * Shared stats record. The upper-case String fields hold basketball values exactly as
         * received, while the int fields hold football counts. Item is Serializable, so it travels
         * with the entry or player that holds it.
         */
        public class Item implements Serializable {
            /**
             * Each of these is null until set, and a basketball entry leaves the int fields below
             * at 0.
             */
            private String MINS;
            private String TREB;
            private String ASSIST;
            private String TO;
            private String P3;
            private String OR;
            private String P2;
            private String DR;
            private String FT;
            private String BLC;
            private String PF;
            private String FG;
            private String PTS;

            /**
             * Football counts are 0 when unset, so a missing value cannot be told apart from a
             * real zero.
             */
            private int offsides;
            private int fouls;
            private int throwIns;
            private int goalKicks;
            private int shotsOffGoal;
            private int yellow;
            private int red;
            private int freeKicks;
            private int goalkeeperSaves;
            /**
             * Held as an int, so fractional possession values cannot be stored.
             */
            private int ballPossession; //控球率
            private int shotsOnGoal;
            private int cornerKicks;

            /**
             * Prints only the int fields, so the basketball strings never appear in its output.
             */
            @Override
            public String toString() {
                return "Item{" +
                        "offsides=" + offsides +
                        ", fouls=" + fouls +
                        ", throwIns=" + throwIns +
                        ", goalKicks=" + goalKicks +
                        ", shotsOffGoal=" + shotsOffGoal +
                        ", yellow=" + yellow +
                        ", red=" + red +
                        ", freeKicks=" + freeKicks +
                        ", goalkeeperSaves=" + goalkeeperSaves +
                        ", ballPossession=" + ballPossession +
                        ", shotsOnGoal=" + shotsOnGoal +
                        ", cornerKicks=" + cornerKicks +
                        '}';
            }

            /**
             * The getters from here through getPTS return the strings unchanged, with no trimming
             * or number parsing.
             */
            public String getMINS() {
                return MINS;
            }

            public void setMINS(String MINS) {
                this.MINS = MINS;
            }

            public String getTREB() {
                return TREB;
            }

            public void setTREB(String TREB) {
                this.TREB = TREB;
            }

            public String getASSIST() {
                return ASSIST;
            }

            public void setASSIST(String ASSIST) {
                this.ASSIST = ASSIST;
            }

            public String getTO() {
                return TO;
            }

            public void setTO(String TO) {
                this.TO = TO;
            }

            public String getP3() {
                return P3;
            }

            public void setP3(String p3) {
                P3 = p3;
            }

            public String getOR() {
                return OR;
            }

            public void setOR(String OR) {
                this.OR = OR;
            }

            public String getP2() {
                return P2;
            }

            public void setP2(String p2) {
                P2 = p2;
            }

            public String getDR() {
                return DR;
            }

            public void setDR(String DR) {
                this.DR = DR;
            }

            public String getFT() {
                return FT;
            }

            public void setFT(String FT) {
                this.FT = FT;
            }

            public String getBLC() {
                return BLC;
            }

            public void setBLC(String BLC) {
                this.BLC = BLC;
            }

            public String getPF() {
                return PF;
            }

            public void setPF(String PF) {
                this.PF = PF;
            }

            public String getFG() {
                return FG;
            }

            public void setFG(String FG) {
                this.FG = FG;
            }

            public String getPTS() {
                return PTS;
            }

            public void setPTS(String PTS) {
                this.PTS = PTS;
            }


            public int getOffsides() {
                return offsides;
            }

            public void setOffsides(int offsides) {
                this.offsides = offsides;
            }

            public int getFouls() {
                return fouls;
            }

            public void setFouls(int fouls) {
                this.fouls = fouls;
            }

            public int getThrowIns() {
                return throwIns;
            }

            public void setThrowIns(int throwIns) {
                this.throwIns = throwIns;
            }

            public int getGoalKicks() {
                return goalKicks;
            }

            public void setGoalKicks(int goalKicks) {
                this.goalKicks = goalKicks;
            }

            public int getShotsOffGoal() {
                return shotsOffGoal;
            }

            public void setShotsOffGoal(int shotsOffGoal) {
                this.shotsOffGoal = shotsOffGoal;
            }

            public int getYellow() {
                return yellow;
            }

            public void setYellow(int yellow) {
                this.yellow = yellow;
            }

            public int getRed() {
                return red;
            }

            public void setRed(int red) {
                this.red = red;
            }

            public int getFreeKicks() {
                return freeKicks;
            }

            public void setFreeKicks(int freeKicks) {
                this.freeKicks = freeKicks;
            }

            public int getGoalkeeperSaves() {
                return goalkeeperSaves;
            }

            public void setGoalkeeperSaves(int goalkeeperSaves) {
                this.goalkeeperSaves = goalkeeperSaves;
            }

            public int getBallPossession() {
                return ballPossession;
            }

            public void setBallPossession(int ballPossession) {
                this.ballPossession = ballPossession;
            }

            public int getShotsOnGoal() {
                return shotsOnGoal;
            }

            public void setShotsOnGoal(int shotsOnGoal) {
                this.shotsOnGoal = shotsOnGoal;
            }

            public int getCornerKicks() {
                return cornerKicks;
            }

            public void setCornerKicks(int cornerKicks) {
                this.cornerKicks = cornerKicks;
            }
        }
    }
}
