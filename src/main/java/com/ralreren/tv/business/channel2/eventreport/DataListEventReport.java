/*
 * Reports a ranking-tab click as one event that carries the channel id and tab name. The
 * properties are added to the Event object itself instead of being passed in a separate map.
 */
package com.ralreren.tv.business.channel2.eventreport;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;

/**
 * 上报数据统一封装类
 * <p/>
 */

public class DataListEventReport {

    public static void reportTabClickEvent(long channelId, String channelTabName) {
        Event event = new Event(ConstantAgnes.ID_CLICK_UEFA_CA_RANK);
        event.addProp(ConstantAgnes.PROP_KEY_CHANNEL_ID, channelId + "");
        event.addProp(ConstantAgnes.PROP_KEY_EVENT_DATA_TABLE_NAME, channelTabName);
        EventReporter.getInstance().reportEvent(event);
    }
}
