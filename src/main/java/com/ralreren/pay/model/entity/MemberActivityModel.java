/*
 * Wraps one MemberActionModel with the currenttime string sent alongside it; neither field has a
 * setter, so both are filled only by deserialization or reflection, and getTimestamp returns
 * currenttime.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 会员优惠活动model
 */
@Keep
public class MemberActivityModel implements Serializable {
    private String currenttime = ""; // 时间戳 当前时间
    private MemberActionModel activity;

    public MemberActionModel getActivity() {
        return activity;
    }

    public String getTimestamp() {
        return currenttime;
    }

    @Override
    public String toString() {
        // Prints nothing after the semicolon when activity is null.
        return "currenttime : " + currenttime + ";" + (activity == null ? "" : activity.toString());
    }
}
