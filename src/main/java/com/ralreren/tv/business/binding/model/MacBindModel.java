/*
 * Serializable record of one MAC-bound membership, holding its type, authorization flag,
 * activation state, durations and times. Both derived checks compare vipType against
 * PhoneBindModel.SPORT_TYPE, so the two models share one set of type codes.
 */
package com.ralreren.tv.business.binding.model;

import java.io.Serializable;

/**
 * MAC 类型的绑定设备model
 *
 */
public class MacBindModel implements Serializable {

    /**
     * Holds the PhoneBindModel type codes; for example, 3 is SPORT_TYPE.
     */
    private int vipType;
    private String vipTypeName;
    /**
     * Stored as an int. isBindSportVipByMac counts only the value 1 as authorized, so 0, 2 or any
     * other number fails that check.
     */
    private int hasAuth;
    private boolean isActived;
    private int bindDuration;
    private int cardDuration;
    private String vipEndTime;
    private long activeTime;

    public int getVipType() {
        return vipType;
    }

    public boolean isSportVipType() {
        return PhoneBindModel.SPORT_TYPE == vipType;
    }

    /**
     * True only when all four conditions hold: hasAuth is 1, the record is not yet activated,
     * vipType is SPORT_TYPE and bindDuration is positive. For example, hasAuth 1, isActived false,
     * vipType 3 and bindDuration 30 give true, while the same values with bindDuration 0 give
     * false.
     */
    public boolean isBindSportVipByMac() {
        if (1 == hasAuth && !isActived && PhoneBindModel.SPORT_TYPE == vipType && bindDuration > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipTypeName() {
        return vipTypeName;
    }

    public void setVipTypeName(String vipTypeName) {
        this.vipTypeName = vipTypeName;
    }

    public int getHasAuth() {
        return hasAuth;
    }

    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }

    public boolean isActived() {
        return isActived;
    }

    public void setIsActived(boolean isActived) {
        this.isActived = isActived;
    }

    public int getBindDuration() {
        return bindDuration;
    }

    public void setBindDuration(int bindDuration) {
        this.bindDuration = bindDuration;
    }

    public int getCardDuration() {
        return cardDuration;
    }

    public void setCardDuration(int cardDuration) {
        this.cardDuration = cardDuration;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }
}
