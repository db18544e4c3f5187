/*
 * Holds one row of lineup statistics, with every figure (cards, passes, goals, shots, wins,
 * losses, minutes, fouls and more) kept as a String. The class is Serializable, and each field is
 * public and also reachable through a getter and setter that only read or assign it. Values are
 * stored exactly as received, so a caller must parse any number before comparing or adding, and a
 * field that is never set stays null.
 */
package com.ralreren.tv.business.playerandteam.model;

import java.io.Serializable;

public class TeamLineupStats implements Serializable {

    /**
     * compId and compName are separate strings, and nothing here ties one to the other, so a
     * caller that changes one must also set the other to keep them matching.
     */
    public String compId;
    /**
     * 黄牌
     */
    public String yellow;
    /**
     * 关键传球
     */
    public String keypass;
    /**
     * save is a raw string like the rest; a missing value may be null or empty, and callers have
     * to handle both.
     */
    public String save;
    /**
     * 进球
     */
    public String score;
    /**
     * 射正
     */
    public String shootok;
    /**
     * win, draw and lose are independent fields, and nothing checks that they add up to games.
     */
    public String draw;
    /**
     * 比赛排名
     */
    public String rank;
    /**
     * 越位
     */
    public String offside;
    /**
     * year is text, so sorting rows by it compares characters rather than numbers; for example "9"
     * sorts after "10".
     */
    public String year;
    /**
     * 被侵犯
     */
    public String fouled;
    public String penalty;
    /**
     * 犯规
     */
    public String foul;
    /**
     * 比赛场次
     */
    public String games;
    /**
     * yellow2 is a separate field from yellow, and neither setter touches the other.
     */
    public String yellow2;
    /**
     * 负
     */
    public String lose;
    /**
     * 比赛时间
     */
    public String minutes;
    /**
     * clearance and tackle are read only through their own accessors; no other field or method
     * derives from them.
     */
    public String clearance;
    public String compName;
    public String assist;
    /**
     * 赢
     */
    public String win;
    public String tackle;
    public String red;
    public String goal;
    /**
     * shoot and shootok are stored independently, so shootok is not checked to be at most shoot.
     */
    public String shoot;
    /**
     * 失球
     */
    public String concede;

    /**
     * Every setter only assigns. None parses or validates its input, so null, empty or non-numeric
     * text is kept as given.
     */
    public void setCompId(String compId) {
        this.compId = compId;
    }

    public void setYellow(String yellow) {
        this.yellow = yellow;
    }

    public void setKeypass(String keypass) {
        this.keypass = keypass;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setShootok(String shootok) {
        this.shootok = shootok;
    }

    public void setDraw(String draw) {
        this.draw = draw;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setOffside(String offside) {
        this.offside = offside;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setFouled(String fouled) {
        this.fouled = fouled;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public void setFoul(String foul) {
        this.foul = foul;
    }

    public void setGames(String games) {
        this.games = games;
    }

    public void setYellow2(String yellow2) {
        this.yellow2 = yellow2;
    }

    public void setLose(String lose) {
        this.lose = lose;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public void setClearance(String clearance) {
        this.clearance = clearance;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setAssist(String assist) {
        this.assist = assist;
    }

    public void setWin(String win) {
        this.win = win;
    }

    public void setTackle(String tackle) {
        this.tackle = tackle;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setShoot(String shoot) {
        this.shoot = shoot;
    }

    public void setConcede(String concede) {
        this.concede = concede;
    }

    /**
     * Every getter returns the stored reference unchanged, or null if it was never set. Because
     * the fields are also public, reading a field directly gives the same value.
     */
    public String getCompId() {
        return compId;
    }

    public String getYellow() {
        return yellow;
    }

    public String getKeypass() {
        return keypass;
    }

    public String getSave() {
        return save;
    }

    public String getScore() {
        return score;
    }

    public String getShootok() {
        return shootok;
    }

    public String getDraw() {
        return draw;
    }

    public String getRank() {
        return rank;
    }

    public String getOffside() {
        return offside;
    }

    public String getYear() {
        return year;
    }

    public String getFouled() {
        return fouled;
    }

    public String getPenalty() {
        return penalty;
    }

    public String getFoul() {
        return foul;
    }

    public String getGames() {
        return games;
    }

    public String getYellow2() {
        return yellow2;
    }

    public String getLose() {
        return lose;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getClearance() {
        return clearance;
    }

    public String getCompName() {
        return compName;
    }

    public String getAssist() {
        return assist;
    }

    public String getWin() {
        return win;
    }

    public String getTackle() {
        return tackle;
    }

    public String getRed() {
        return red;
    }

    public String getGoal() {
        return goal;
    }

    public String getShoot() {
        return shoot;
    }

    public String getConcede() {
        return concede;
    }
}
