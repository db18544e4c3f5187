/*
 * Mutable serializable record describing a VIP grant given to a user who met an activity's
 * conditions, with one getter and setter per field and a toString that dumps every field. No
 * method validates or converts anything: timestamps and begin and end times stay as the strings
 * they were given, and the int and boolean fields default to 0 and false when never set.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 满足活动条件用户送vip描述
 */
@Keep
public class FreeVipModel implements Serializable {
    private String currenttime;// 当时时间戳
    private String vipType;// 会员类型
    private String name;// 会员类型名称
    private int isPresent;// 是否为赠送的 0表示否 1表示是
    /**
     * Defaults to 0 when never set; nothing in this class gives its values further meaning.
     */
    private int vipCode;
    /**
     * Defaults to false when never set; nothing in this class interprets it.
     */
    private boolean effect;
    private String createAt;// 创建时间
    private String updateAt;// 更新时间
    private String channel;// 渠道
    /**
     * Kept apart from begintime and endtime; the class does not check that the day count matches
     * the span between them.
     */
    private int days;// 赠送的天数
    private String begintime;// vip开始时间
    private String endtime;// vip结束时间

    public String getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(String currenttime) {
        this.currenttime = currenttime;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(int isPresent) {
        this.isPresent = isPresent;
    }

    public int getVipCode() {
        return vipCode;
    }

    public void setVipCode(int vipCode) {
        this.vipCode = vipCode;
    }

    public boolean isEffect() {
        return effect;
    }

    public void setEffect(boolean effect) {
        this.effect = effect;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and booleans are not, so a null
        // string prints as 'null' and an unset int as 0.
        return "FreeVipModel{" +
                "currenttime='" + currenttime + '\'' +
                ", vipType='" + vipType + '\'' +
                ", name='" + name + '\'' +
                ", isPresent=" + isPresent +
                ", vipCode=" + vipCode +
                ", effect=" + effect +
                ", createAt='" + createAt + '\'' +
                ", updateAt='" + updateAt + '\'' +
                ", channel='" + channel + '\'' +
                ", days=" + days +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                '}';
    }
}
