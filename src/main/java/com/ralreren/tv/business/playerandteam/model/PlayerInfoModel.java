/*
 * Response model built on BaseModel that holds a player's profile in one DataEntity. DataEntity
 * carries the person's fields and two Entity objects, one for the club and one for the national
 * team. Each Entity nests its own StatsEntity. Every type here has getters only, so nothing in
 * this file writes the fields, and a new instance starts with every reference null and every
 * number 0.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

import java.io.Serializable;

/**
 * A player's profile: his person, and his club and national team with his number and stats in
 * each.
 */
public class PlayerInfoModel extends BaseModel {

    /**
     * Null until it is filled from outside, so callers must check getData before reading the
     * profile.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private String name;
        private String logo;
        private String position;
        private String nationality;
        /**
         * An int with no unit given here; it reads 0 when absent.
         */
        private int height;
        /** yyyyMMdd */
        private String birth;
        /**
         * Read through isIsGoalKeeper, a name formed from the field name as it stands.
         */
        private boolean isGoalKeeper;
        /**
         * club and country share the Entity type, so both teams expose the same name, logo, number
         * and stats shape.
         */
        private Entity club;
        private Entity country;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getPosition() {
            return position;
        }

        public String getNationality() {
            return nationality;
        }

        public int getHeight() {
            return height;
        }

        public String getBirth() {
            return birth;
        }

        public boolean isIsGoalKeeper() {
            return isGoalKeeper;
        }

        public Entity getClub() {
            return club;
        }

        public Entity getCountry() {
            return country;
        }

        /**
         * A team the player plays for, his shirt number there and his stats for it.
         */
        public static class Entity implements Serializable {

            private String name;
            private String logo;
            /**
             * The shirt number is kept as a string, not an int.
             */
            private String number;
            private StatsEntity stats;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getNumber() {
                return number;
            }

            public StatsEntity getStats() {
                return stats;
            }

            public static class StatsEntity implements Serializable {

                /**
                 * Every stat is a string and is returned as is, with no conversion to a number.
                 * Null or non-numeric values pass straight through to the caller.
                 */
                private String matchs;
                private String shoot;
                private String assist;
                private String save;

                public String getMatchs() {
                    return matchs;
                }

                public String getShoot() {
                    return shoot;
                }

                public String getAssist() {
                    return assist;
                }

                public String getSave() {
                    return save;
                }
            }
        }
    }
}
