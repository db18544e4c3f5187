/*
 * Describes one event's data list, with ids, logo, season text, a listType sport code and a
 * competition name, plus the CompetitorModel rows shown under it. The getters return stored values
 * unchanged, and lists may mix group header rows with competitor rows.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EventDataListModel implements Serializable {

    private long id;// id="355795",
    private String logo;// logo="",获取请先检测是否是匹配模式，不同模式解析不一样
    private String season;// season="",进行中：第 9 届lol全球总决赛 已结束：完结
    private String listType;//listType="1",1、足球 2、篮球 3、网球 4、斯诺克 7、体操 9、跳水 13、羽毛球
    private long csid;// csid="356164",
    private long cid;// cid="8810",
    private String cname;// cname="S.lol全球总决赛 下半场(B组)",

    /**
     * Null until setLists is called; the getter returns this same list object, so callers that
     * change it change this model's list too.
     */
    private ArrayList<CompetitorModel> lists;


    public void setId(long id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * Takes an int that is widened into the long field, so ids outside int range cannot be set
     * through this method.
     */
    public void setCsid(int csid) {
        this.csid = csid;
    }

    /**
     * Same int-to-long widening as setCsid, which limits the range accepted here.
     */
    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getSeason() {
        return season;
    }

    public String getListType() {
        return listType;
    }

    public long getCsid() {
        return csid;
    }

    public long getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public ArrayList<CompetitorModel> getLists() {
        return lists;
    }

    public void setLists(ArrayList<CompetitorModel> lists) {
        this.lists = lists;
    }
}
