/*
 * Sends analytics events for opening a channel, clicking a channel tab and clicking a focus
 * poster, each through the EventReporter singleton. The first two methods store the channel id,
 * name and tab in static fields, and the poster-click method reads those fields back. A poster
 * click therefore reports whatever channel and tab were last reported from anywhere in the
 * process, and it sends id 0 with a null name and tab if neither method has run yet.
 */
package com.ralreren.tv.business.channel2.eventreport;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;

import java.util.HashMap;

/**
 * 上报数据统一封装类
 * <p/>
 */

public class ChannelDetailEventReport {
    /**
     * These statics are shared by every caller and are never reset, so they always hold the last
     * values passed in.
     */
    private static long reportChannelId;
    private static String reportChannelName;
    private static String reportChannelTab;

    /**
     * 点击频道入口上报事件
     */
    public static void reportOpenChannel(long channelId, String channelName) {
        reportChannelId = channelId;
        // The tab is left unchanged here, so a later poster click still carries the tab of the
        // previously reported channel until reportChannelTab runs.
        reportChannelName = channelName;
        HashMap<String, String> props = new HashMap<>();
        // Appending an empty string turns the long into text because the property map holds only
        // strings.
        props.put(ConstantAgnes.CHANNEL_ID, channelId + "");
        props.put(ConstantAgnes.CHANNEL_NAME, channelName);
        EventReporter.getInstance().reportEvent(ConstantAgnes.TYPE_CLICK_CHANNEL, props);
    }

    /**
     * 频道tab上报
     *
     */
    public static void reportChannelTab(long channelId,String channelName, String channelTab) {
        // All three values are overwritten so poster clicks made after this report belong to this
        // channel and tab.
        reportChannelId = channelId;
        reportChannelName = channelName;
        reportChannelTab = channelTab;
        HashMap<String, String> props = new HashMap<>();
        props.put(ConstantAgnes.PROP_KEY_CHANNEL_TAB, channelTab);
        props.put(ConstantAgnes.CHANNEL_ID, channelId + "");
        props.put(ConstantAgnes.CHANNEL_NAME, channelName);
        EventReporter.getInstance().reportEvent(ConstantAgnes.TYPE_CLICK_CHANNEL_TAB, props);
    }

    /**
     * 点击焦点海报
     */
    public static void reportChannelPosterClick(int page, long id, int type) {
        Event event = new Event("clickOneItem");
        HashMap<String, String> props = new HashMap<>();
        // Channel id, tab and name come from the statics rather than from parameters, for example
        // the values from the last reportChannelTab call.
        props.put(ConstantAgnes.CHANNEL_ID, reportChannelId + "");
        props.put(ConstantAgnes.PROP_KEY_CHANNEL_TAB, reportChannelTab);
        props.put("position", page + "");
        props.put("id", id + "");
        props.put("type", type + "");
        props.put("type", type + "");
        props.put(ConstantAgnes.CHANNEL_NAME, reportChannelName);
        EventReporter.getInstance().reportEvent(event, props);
    }

}
