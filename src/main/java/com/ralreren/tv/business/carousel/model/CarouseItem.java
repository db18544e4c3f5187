/*
 * Models one entry of a carousel channel's schedule as a serializable bean. Besides plain
 * accessors it derives three values. getCarouselType maps programType to 0, 1 or -1.
 * getPlayPostion parses playTime and endTime with the minute pattern "yyyy-MM-dd HH:mm" and
 * reports whether the current clock falls inside, before or after that span. compareTo parses
 * playTime with the seconds pattern "yyyy-MM-dd HH:mm:ss" to order items. Every call parses the
 * strings again through TimeFormatUtil.getTime, so nothing is cached and results follow the system
 * clock.
 */
package com.ralreren.tv.business.carousel.model;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.StringUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * Playback item of a carousel channel's schedule. Ordering comes from compareTo, which orders
 * items by play time and places items with an empty play time first.
 */
public class CarouseItem implements Serializable, Comparable<CarouseItem> {
    private String nameCn;
    private long aid;
    private String endTime;
    private long id;
    private long eid;
    private String title;
    private int duration;
    private int category;
    private String playTime;
    private int branchType;
    private String viewPic;
    private int programType;
    private long vid;
    private int isRecorder;//是否已录制，1表示已录制

    private String liveId;

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public long getAid() {
        return aid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getEid() {
        return eid;
    }

    public void setEid(long eid) {
        this.eid = eid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public int getBranchType() {
        return branchType;
    }

    public void setBranchType(int branchType) {
        this.branchType = branchType;
    }

    public String getViewPic() {
        return viewPic;
    }

    public void setViewPic(String viewPic) {
        this.viewPic = viewPic;
    }

    public int getProgramType() {
        return programType;
    }

    public void setProgramType(int programType) {
        this.programType = programType;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public int getIsRecorder() {
        return isRecorder;
    }

    public void setIsRecorder(int isRecorder) {
        this.isRecorder = isRecorder;
    }

    public int getCarouselType() {
        // Starts at -1, so any programType other than 0 or 1 passes through the switch unchanged;
        // for example, programType 2 yields -1.
        int type = -1;
        switch (programType) {
            case 0://直播

                type = 0;
                break;
            case 1://点播
                type = 1;
                break;
        }
        return type;
    }
    /**与当前时间比较
     * 1 表示节目正在播出
     * 2 表示节目尚未开始
     * 3 表示节目已经结束*/
    public int getPlayPostion(){
        // The wall clock is read once, so all three comparisons below use the same instant, and
        // both boundaries are inclusive. Example: with playTime 20:00 and endTime 21:00 the result
        // is 1 at 20:00 and at exactly 21:00, 2 at 19:59 and 3 at 21:01.
        long curTime = new Date().getTime();
        long start = TimeFormatUtil.getTime(playTime, "yyyy-MM-dd HH:mm");
        long end = TimeFormatUtil.getTime(endTime,"yyyy-MM-dd HH:mm");
        // This debug output under the tag TEST prints the raw millisecond values and the
        // difference to each boundary; it does not affect the result.
        TvLogger.debug("TEST", "----------------");
        TvLogger.debug("TEST", "start ==== " + start);
        TvLogger.debug("TEST", "curre ==== " + curTime);
        TvLogger.debug("TEST", "ended ==== " + end);
        TvLogger.debug("TEST","****************");
        TvLogger.debug("TEST"," currentTime - end ---------------"+ (curTime - end));
        TvLogger.debug("TEST"," currentTime - sta ---------------" + (curTime - start));
        return (curTime>=start&&curTime<=end)?1:(curTime<start?2:(curTime>end?3:-1));
    }

    @Override
    public String toString() {
        return "CarouseItem{" +
                "nameCn='" + nameCn + '\'' +
                ", aid=" + aid +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", title='" + title + '\'' +
                ", duration=" + duration +
                ", category=" + category +
                ", playTime='" + playTime + '\'' +
                ", branchType=" + branchType +
                ", viewPic='" + viewPic + '\'' +
                ", programType=" + programType +
                ", vid=" + vid +
                ", isRecorder=" + isRecorder +
                '}';
    }

    /**0（播放时间相同或均为空）；1（本节目晚于参数节目或仅参数节目播放时间为空）；-1（本节目早于参数节目或仅本节目播放时间为空）*/
    @Override
    public int compareTo(CarouseItem carouseItem) {
        // The result defaults to -1, which stays when this item's play time is earlier than the
        // other's.
        int index = -1;
        boolean selfEmpty = StringUtils.isEmpty(getPlayTime());
        boolean otherEmpty = StringUtils.isEmpty(carouseItem.getPlayTime());
        // Empty play times are settled before any parsing. Two empties compare equal, and an empty
        // one sorts before a filled one, which keeps the ordering symmetric.
        if (selfEmpty || otherEmpty) {
            return selfEmpty == otherEmpty ? 0 : (selfEmpty ? -1 : 1);
        }
        if (!StringUtils.isEmpty(carouseItem.getPlayTime()) && !StringUtils.isEmpty(getPlayTime())){
            // Both strings use the seconds pattern, so two items that differ only in seconds are
            // still ordered; the results are held as Long.
            Long curTime = TimeFormatUtil.getTime(getPlayTime(), "yyyy-MM-dd HH:mm:ss");
            Long needtime = TimeFormatUtil.getTime(carouseItem.getPlayTime(), "yyyy-MM-dd HH:mm:ss");
            if (curTime >= needtime){
                // equals compares the Long values, not references, so equal times give 0. Example:
                // self 20:00:30 against other 20:00:00 gives 1, and the reverse gives -1.
                index = curTime.equals(needtime) ? 0 : 1;
            }
        }
        return index;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
