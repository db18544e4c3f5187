/*
 * Adds the user's id and membership level to each event's common properties, on top of those from
 * BaseAnalytics; one shared instance is created on first use.
 */
package com.ralreren.tv.base;

import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.base.Event;
import com.ralreren.login.utils.LoginUtils;

public class EventReporter extends BaseAnalytics {

    private static EventReporter sInstance;

    public static EventReporter getInstance() {
        if (null == sInstance) {
            sInstance = new EventReporter();
        }
        return sInstance;
    }

    @Override
    protected void addEventCommonParams(Event event) {
        super.addEventCommonParams(event);
        if (LoginUtils.isLoggedIn()) {
            event.addProp("user_id", LoginUtils.getUid());
            // A sport VIP is checked first, so a user who is also a super VIP reports "1".
            // Logged-out users report "unlogin" and "0".
            if (LoginUtils.isSportVip()) {
                event.addProp("isMember", "1");
            } else if (LoginUtils.isSportSuperVip()) {
                event.addProp("isMember", "2");
            } else {
                event.addProp("isMember", "0");
            }
        } else {
            event.addProp("user_id", "unlogin");
            event.addProp("isMember", "0");
        }
    }
}
