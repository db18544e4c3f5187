/*
 * Holds one benefit entry as plain fields with getters and setters matching the JSON shape above;
 * nothing is parsed or checked.
 */
package com.ralreren.tv.business.usercenter.model;

import java.io.Serializable;

/**
 * 权益包
 * {
 *      "actDesc": "...",
 *      "actCode": "...",
 *      "codeStatus": 0,//兑换状态
 *      "conversionUrl": "...",
 *      "expiredTime": "...",//有效期
 *      "expired": false//是否过期
 * }
 */
public class BenefitsModel implements Serializable {
    private String actDesc; //名称
    private String actCode; //卡号
    /**
     * codeStatus is a raw int that defaults to 0 when never set; no value is mapped to a meaning
     * here.
     */
    private int codeStatus; //兑换状态
    private String conversionUrl;
    /**
     * expiredTime is kept as a String and expired as a separate boolean; this class never compares
     * the time with the clock, so the two can disagree if they are set that way.
     */
    private String expiredTime; //有效期
    private boolean expired; //是否过期

    public String getActDesc() {
        return actDesc;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public String getActCode() {
        return actCode;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public int getCodeStatus() {
        return codeStatus;
    }

    public void setCodeStatus(int codeStatus) {
        this.codeStatus = codeStatus;
    }

    public String getConversionUrl() {
        return conversionUrl;
    }

    public void setConversionUrl(String conversionUrl) {
        this.conversionUrl = conversionUrl;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }
}
