/*
 * Reports one AgnesTracker event of the given type for a named widget under the app LoginUI,
 * adding a result property only when resultStr is non-empty.
 */
package com.zenromex.login.network;

import android.text.TextUtils;

import com.letv.tracker2.agnes.AgnesTracker;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.EventType;

public class EventStatistics {
    public static void onEvent(EventType type, String widgetName, String resultStr){
        AgnesTracker tracker = AgnesTracker.getInstance();
        Event event = tracker.getApp("LoginUI").createWidget(widgetName).createEvent(type);
        if (!TextUtils.isEmpty(resultStr)) {
            event.addProp("result", resultStr);
        }
        tracker.report(event);
    }
}
