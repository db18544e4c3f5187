/*
 * Analytics reporter for member events that overrides addEventCommonParams to add channel, user id
 * and membership level to an event, reached through a lazily created shared instance.
 */
package com.ralreren.pay.model.report;

import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.base.Event;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.login.utils.LoginUtils;

public class MemberEventReporter extends BaseAnalytics {

    protected static BaseAnalytics instance;

    /**
     * Creates the reporter on the first call and returns the same object afterwards; the field is
     * static and protected, so it is shared across the class.
     */
    public static BaseAnalytics getInstance2() {
        if (instance == null) {
            instance = new MemberEventReporter();
        }
        return instance;
    }

    @Override
    protected void addEventCommonParams(Event event) {
        // Runs the base class parameters first, then adds these on top.
        super.addEventCommonParams(event);
        event.addProp("publish_channel", AppBuildConfig.getInstance().getChannelName());
        if (LoginUtils.isLoggedIn()) {
            event.addProp("user_id", LoginUtils.getUid());
            // Checked before the super-VIP test, so a user for whom both return true is reported
            // as "1".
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
