/*
 * Holds one team entry as plain fields with getters and setters, including a nested Leci object
 * and a boolean selected flag that defaults to false. No method checks or converts anything,
 * except that the id is set as an int and read back as a long.
 */
package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;

public class CareTeamModel implements Serializable{

    /**
     * The int argument is widened into the long id field, so getId returns it unchanged; an id
     * beyond the int range can only reach the field if the field is written directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setHomeplace(String homeplace) {
        this.homeplace = homeplace;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setLeci(Leci leci) {
        this.leci = leci;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGameFirstType(String gameFirstType) {
        this.gameFirstType = gameFirstType;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getId() {
        return id;
    }

    public String getHomeplace() {
        return homeplace;
    }

    public String getNickname() {
        return nickname;
    }

    public Leci getLeci() {
        return leci;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getGameFirstType() {
        return gameFirstType;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getTeamType() {
        return teamType;
    }

    public int getSongId() {
        return songId;
    }

    public String getCity() {
        return city;
    }

    /**
     * String fields here default to null and number fields to 0 until set; no getter substitutes
     * another default.
     */
    private long id;
    private String nickname;
    private String homeplace;
    /**
     * leci stays null if never set and getLeci returns it as is, so a caller chaining
     * getLeci().getName() must handle null.
     */
    private Leci leci;
    private String name;
    private int grade;
    private String gameFirstType;
    private String logoUrl;
    private int teamType;
    private int songId;
    private String city;

    /**
     * selected starts false and changes only through setSelected; it is not transient, so Java
     * serialization writes it along with the other fields.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;

    /**
     * Leci is static, so it can be created without a CareTeamModel, and it implements
     * Serializable, which Java serialization needs for a non-null leci field when a CareTeamModel
     * is written.
     */
    public static class Leci implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
