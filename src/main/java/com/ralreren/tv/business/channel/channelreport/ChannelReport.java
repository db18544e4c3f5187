/*
 * Sends analytics events through EventReporter, each with a map of string properties. Static
 * fields keep the channel id, channel name and navigation title from earlier calls and attach them
 * to later events. reportOlympicActivity should therefore run before the others; until it does,
 * the id is sent as "0" and the channel name is empty.
 */
package com.ralreren.tv.business.channel.channelreport;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;

import java.util.HashMap;
import java.util.Map;

public class ChannelReport {
    /**
     * Read by every later event; numbers are sent as strings, so id 42 becomes "42".
     */
    public static long reportChannelId;
    /**
     * Last title from reportOlympicTopTitle, sent as naviName with item clicks.
     */
    public static String reportTitleName = "";
    private static String reportChannelName = "";

    /**
     * Stores the channel id and name for later events before reporting the entrance itself.
     */
    public static void reportOlympicActivity(long channelId, String channelName) {
        reportChannelId = channelId;
        reportChannelName = channelName;
        HashMap<String, String> properties = new HashMap<>();
        properties.put("gameid", channelId + "");
        properties.put("gameName", channelName);
        EventReporter.getInstance().reportEvent("oneGameEntrance", properties);
    }

    /**
     * Saves the title so later item clicks carry it as naviName, and reuses the stored channel id
     * and name.
     */
    public static void reportOlympicTopTitle(String titleName) {
        reportTitleName = titleName;
        HashMap<String, String> properties = new HashMap<>();
        properties.put("naviName", titleName);
        properties.put("gameid", reportChannelId + "");
        properties.put("gameName", reportChannelName);
        EventReporter.getInstance().reportEvent("clickPageNavi", properties);
    }
    public static void reportOlympicFragment(int position, long videoid, int videotype) {
        Event event = new Event("clickOneItem");
        HashMap<String, String> properties = new HashMap<>();
        properties.put("gameid", reportChannelId + "");
        properties.put("naviName", reportTitleName + "");
        properties.put("position", position + "");
        properties.put("id", videoid + "");
        properties.put("type", videotype + "");
        properties.put("type", videotype + "");
        properties.put("gameName", reportChannelName);
        EventReporter.getInstance().reportEvent(event, properties);
    }
    /**
     * Same keys as an item click, but with a fixed id of 0 and a fixed type of 13.
     */
    public static void reportJumpToRankList(int position) {
        Event event = new Event("clickOneItem");
        HashMap<String, String> properties = new HashMap<>();
        properties.put("gameid",  reportChannelId + "");
        properties.put("naviName", reportTitleName + "");
        properties.put("position", position + "");
        properties.put("id", 0 + "");
        properties.put("type", "13");
        properties.put("gameName", reportChannelName);
        EventReporter.getInstance().reportEvent(event, properties);
    }

    /**
     * Sends only the channel id and country name, without the title or channel name.
     */
    public static void reportOlympicMedal(String countryChineseName) {
        Event event = new Event("clickMedalTableCountry");
        HashMap<String, String> properties = new HashMap<>();
        properties.put("gameid", reportChannelId + "");
        properties.put("CountryName", countryChineseName);
        EventReporter.getInstance().reportEvent(event, properties);
    }

}
