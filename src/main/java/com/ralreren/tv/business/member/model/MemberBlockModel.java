/*
 * Describes one block through its ids, name, city fields and time values, and carries the block's
 * entries as a list of MemberItemModel in blockContent. It has only getters and setters, and no
 * value is checked or derived.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MemberBlockModel implements Serializable{

    /**
     * id, pid and cid are longs, unlike the int id in BlockContentMondel; each stays 0 when unset.
     */
    private long id;
    private long pubdate;
    private long pubStatus;
    private String name;
    private String cityWhiteList;
    private long pid;
    private String cityLevel;
    private String endTime;
    private long cid;
    /**
     * startTime and endTime stay raw strings while pubdate is a long, and nothing here compares or
     * converts them.
     */
    private String startTime;
    private List<MemberItemModel> blockContent;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPubdate() {
        return pubdate;
    }

    public void setPubdate(long pubdate) {
        this.pubdate = pubdate;
    }

    public long getPubStatus() {
        return pubStatus;
    }

    public void setPubStatus(long pubStatus) {
        this.pubStatus = pubStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCityWhiteList() {
        return cityWhiteList;
    }

    public void setCityWhiteList(String cityWhiteList) {
        this.cityWhiteList = cityWhiteList;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(String cityLevel) {
        this.cityLevel = cityLevel;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    /**
     * Returns the stored list itself, which may be null; callers must check it before iterating,
     * and changes made to it change this block.
     */
    public List<MemberItemModel> getBlockContent() {
        return blockContent;
    }

    public void setBlockContent(List<MemberItemModel> blockContent) {
        this.blockContent = blockContent;
    }
}
