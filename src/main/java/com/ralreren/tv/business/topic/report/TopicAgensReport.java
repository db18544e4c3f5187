/*
 * Reports page exposure: each reportExposureEvent call builds a new Event from a fixed id and
 * passes it to the shared EventReporter instance.
 */
package com.ralreren.tv.business.topic.report;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;

public class TopicAgensReport {

    private static final String ID_EXPOSURE_PAGE = "pageSpecialPlay";
    private static final String ID_CLICK_ONE_PROGRAM = "buyVipButton";

    public static void reportExposureEvent() {
        Event event = new Event(ID_EXPOSURE_PAGE);
        EventReporter.getInstance().reportEvent(event);
    }
}
