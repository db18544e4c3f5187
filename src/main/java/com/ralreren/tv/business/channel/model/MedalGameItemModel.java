/*
 * Plain data holder for one medal result entry. It stores the event ids (sport levels, discipline,
 * csid, cid), the medal type, the competitor and organisation ids and names, an image URL, a
 * player list, the result text and the time the medal was won. It has no logic beyond getters and
 * setters, so every value is returned exactly as it was set.
 */
package com.ralreren.tv.business.channel.model;

import java.util.List;

public class MedalGameItemModel {

    /**
     * All id fields are long even where the trailing comments mention int, so large ids fit
     * without overflow.
     */
    private long  id;//int long
    private long gameFTypeId;//int long
    private long disciplineId;//int long
    private long gameSTypeId; // int long
    /**
     * Defaults to -1 rather than 0, so an entry whose medal type was never set can be told apart
     * from one set to 0.
     */
    private int medalType = -1;
    private long organisationId;//int long
    private long competitorId;//int long
    /**
     * An int here, while CompetitorModel keeps its competitorType as a String, so the two cannot
     * be compared directly.
     */
    private int competitorType;//Integer

    /**
     * Defaults to 0 when never set, so an unset gender cannot be told apart from an explicit 0.
     */
    private int gender;
    private long csid;//int long
    private long cid;//int long
    private String imageUrl;//String
    /**
     * Null until setPlayerList is called; the getter and setter pass the same list reference
     * through, so changes made through either side affect this model.
     */
    private List<MedalGamePlayerItemModel> playerList;//List<MedalGamePlayerItemModel>

    private String competitorName;
    /**
     * Kept as text exactly as received; nothing here parses or formats it.
     */
    private String result;//String
    private String organisationName;

    private String disciplineName;//String
    private String gameSTypeName;//String

    /**
     * Stored as a String; nothing in this class parses it as a time, so any formatting is left to
     * callers.
     */
    private String medalAhieveTime;


    public String getMedalAhieveTime() {
        return medalAhieveTime;
    }

    public void setMedalAhieveTime(String medalAhieveTime) {
        this.medalAhieveTime = medalAhieveTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGameFTypeId() {
        return gameFTypeId;
    }

    public void setGameFTypeId(long gameFTypeId) {
        this.gameFTypeId = gameFTypeId;
    }

    public long getDisciplineId() {
        return disciplineId;
    }

    public void setDisciplineId(long disciplineId) {
        this.disciplineId = disciplineId;
    }

    public long getGameSTypeId() {
        return gameSTypeId;
    }

    public void setGameSTypeId(long gameSTypeId) {
        this.gameSTypeId = gameSTypeId;
    }

    public int getMedalType() {
        return medalType;
    }

    public void setMedalType(int medalType) {
        this.medalType = medalType;
    }

    public long getOrganisationId() {
        return organisationId;
    }

    public void setOrganisationId(long organisationId) {
        this.organisationId = organisationId;
    }

    public long getCompetitorId() {
        return competitorId;
    }

    public void setCompetitorId(long competitorId) {
        this.competitorId = competitorId;
    }

    public int getCompetitorType() {
        return competitorType;
    }

    public void setCompetitorType(int competitorType) {
        this.competitorType = competitorType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getCsid() {
        return csid;
    }

    public void setCsid(long csid) {
        this.csid = csid;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<MedalGamePlayerItemModel> getPlayerList() {
        return playerList;
    }

    /**
     * Stores the caller's list directly without copying it.
     */
    public void setPlayerList(List<MedalGamePlayerItemModel> playerList) {
        this.playerList = playerList;
    }

    public String getCompetitorName() {
        return competitorName;
    }

    public void setCompetitorName(String competitorName) {
        this.competitorName = competitorName;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setDisciplineName(String disciplineName) {
        this.disciplineName = disciplineName;
    }

    public String getGameSTypeName() {
        return gameSTypeName;
    }

    public void setGameSTypeName(String gameSTypeName) {
        this.gameSTypeName = gameSTypeName;
    }
}
