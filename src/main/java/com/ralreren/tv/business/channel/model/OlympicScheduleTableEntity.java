/*
 * Holds one schedule entry (赛程) as public fields: ids, names, stage, start time, duration, int
 * status flags, an image, medal ids, tags and competitors. There are no accessors or logic, so
 * readers use the fields directly.
 */
package com.ralreren.tv.business.channel.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;
import java.util.List;

/**
 * 赛程Model
 */
public class OlympicScheduleTableEntity implements Serializable {
    public int key;
    public int id;
    public int mid;
    public int cid;
    public int gameFType;
    public int disciplineId;
    public int gameSType;
    public String name;//赛事名字
    public String logo;//logo
    public String stage;//轮次
    /**
     * A boxed Long, so it can be null, and unboxing it to a long in that case throws
     * NullPointerException; check it before doing time arithmetic.
     */
    public Long startTime;//比赛开始时间戳
    public int duration;//时长
    /**
     * This field and the other int flags such as isLive and isRecorded default to 0 when never
     * set.
     */
    public int deleted;
    public int isLive;
    public int isHighlights;
    public int isRecorded;
    public int isEpisodePay;
    public ImageUrl imageUrl;
    public List<Integer> medalList;
    public String disciplineUrl;
    public int matchStatus;
    public String disciplineName;
    public String gameFName;
    public String gameSName;
    public int status;
    public int hasChinaFlag;
    public int textLiveStatus;
    public int isTextLive;
    public String tLiveLink;
    public int vs;
    public int isOctopus;
    public int xinyingPay;
    public int timeSection;
    public List<OlympicScheduleTableTags> tags;
    public List<OlympicScheduleTableCompetitors> competitors;


}
