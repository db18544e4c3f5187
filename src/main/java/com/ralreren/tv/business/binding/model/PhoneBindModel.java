/*
 * Serializable record of one bind, holding ids, device details, times, durations and a vipType
 * code. The three constants define the type codes that BindingMemberServiceAdapter and
 * MacBindModel compare against. Its natural ordering through compareTo sorts records by
 * presentDuration from largest to smallest.
 */
package com.ralreren.tv.business.binding.model;

import java.io.Serializable;

/**
 * 显示部分Android TV的会员信息类
 *
 */
public class PhoneBindModel implements Serializable , Comparable<PhoneBindModel> {
    /**
     * Type codes for vipType. The member grid shows an empty type label for any value other than
     * these three.
     */
    public static final int FULL_SCREEN_TYPE = 2;
    public static final int SECONED_YUAN_TYPE = 1;
    public static final int SPORT_TYPE = 3;
    private long id;
    private int status;
    private String presentProductId;
    private long userId;
    private int presentType;
    private String presentDeviceInfo;
    private String presentDeviceKey;
    private long createTime;
    private long presentExpiredTime;
    private String deviceInfo;
    private String deviceVersion;
    /**
     * The member grid reads this as epoch milliseconds; a value of zero or below shows an empty
     * date.
     */
    private long presentTime;
    /**
     * Serves as the ordering key for compareTo and as the day count shown in the member grid,
     * where zero or below is shown as 0.
     */
    private int presentDuration;
    private int presentDurationGet;
    private int vipType;

    public PhoneBindModel() {

    }

    public String getPresentProductId() {
        return presentProductId;
    }

    public void setPresentProductId(String presentProductId) {
        this.presentProductId = presentProductId;
    }

    public int getPresentDurationGet() {
        return presentDurationGet;
    }

    public void setPresentDurationGet(int presentDurationGet) {
        this.presentDurationGet = presentDurationGet;
    }

    public String getPresentDeviceKey() {
        return presentDeviceKey;
    }

    public void setPresentDeviceKey(String presentDeviceKey) {
        this.presentDeviceKey = presentDeviceKey;
    }

    public int getPresentDuration() {
        return presentDuration;
    }

    public void setPresentDuration(int presentDuration) {
        this.presentDuration = presentDuration;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }

    public String getPresentDeviceInfo() {
        return presentDeviceInfo;
    }

    public void setPresentDeviceInfo(String presentDeviceInfo) {
        this.presentDeviceInfo = presentDeviceInfo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getPresentExpiredTime() {
        return presentExpiredTime;
    }

    public void setPresentExpiredTime(long presentExpiredTime) {
        this.presentExpiredTime = presentExpiredTime;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public long getPresentTime() {
        return presentTime;
    }

    public void setPresentTime(long presentTime) {
        this.presentTime = presentTime;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    /**
     * Orders by presentDuration, descending. If this record has 10 and the other has 30, the
     * result is 1, which places this record after the other, so Collections.sort puts the largest
     * duration first. Equal durations return 0 and keep their input order, because that sort is
     * stable. A null argument also returns 0 and is treated as equal rather than throwing.
     */
    @Override
    public int compareTo(PhoneBindModel compareModel) {
        if (null != compareModel) {
            if (this.presentDuration < compareModel.getPresentDuration()) {
                return 1;
            }else if(this.presentDuration > compareModel.getPresentDuration()){
                return -1;
            }else {
                return 0;
            }
        } else {
            return 0;
        }
    }
}
