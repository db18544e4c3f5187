/*
 * Response model built on BaseModel whose DataEntity holds two parallel groups, a club name with
 * its list of teammates and a country name with its list of teammates. Every class has getters
 * only, so a fresh instance has all fields null and the id 0.
 */
package com.ralreren.tv.business.playerandteam.model;

import com.ralreren.common.base.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * A player's teammates, in his club and in his national team.
 */
public class RelatedPlayerModel extends BaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {

        private String clubName;
        private String countryName;
        /**
         * Either list may be null or empty, independently of its name field.
         */
        private List<Entity> club;
        private List<Entity> country;

        public String getClubName() {
            return clubName;
        }

        public String getCountryName() {
            return countryName;
        }

        public List<Entity> getClub() {
            return club;
        }

        public List<Entity> getCountry() {
            return country;
        }

        /**
         * A teammate: his player id, name and head picture.
         */
        public static class Entity implements Serializable {

            /**
             * A teammate's player id; it reads 0 if absent.
             */
            private long id;
            private String name;
            private String logo;

            public long getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
