/*
 * Read-only model of one VIP entitlement, filled in reflectively because it has no setters. It
 * does not override equals, so UserInfo.isSportsAccountChanged matches these objects by identity,
 * not by their field values.
 */
package com.ralreren.login.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * VIP模型
 */
@Keep
public class VipUserInfo implements Serializable{

    private long uid;

    private String name = "";

    private int typeGroup;

    private long endTime;

    private int isSubscribe;

    /**
     * Stored as a String defaulting to "-1", unlike the int isvip in UserInfo, so compare it as
     * text.
     */
    private String isvip = "-1";

    private String productId = "";

    public long getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public int getTypeGroup() {
        return typeGroup;
    }

    /**
     * 会员过期时间
     */
    public long getEndTime() {
        return endTime;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public String getIsvip() {
        return isvip;
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String toString() {
        // Labels are joined with no separator, so one value runs straight into the next label.
        return "uid : " + uid +
                "name : " + name +
                "typeGroup : " + typeGroup +
                "endTime : " + endTime +
                "isSubscribe : " + isSubscribe +
                "isvip : " + isvip +
                "productId : " + productId;
    }
}
