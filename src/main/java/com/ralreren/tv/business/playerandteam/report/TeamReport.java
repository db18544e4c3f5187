/*
 * Sends analytics events for team and player pages through the shared EventReporter singleton.
 * Each method builds a string-keyed map of parameters, or passes none, and reports it under a
 * fixed event name.
 */
package com.ralreren.tv.business.playerandteam.report;

import com.ralreren.tv.base.EventReporter;

import java.util.HashMap;

/**
 * 数据主页相关
 */
public class TeamReport {

    // 数据主页open
    public static final String EVENT_DATA_PAGE = "dataFragment";

    /**
     * 球队入口上报
     */
    public static void reportStartActivity(long teamId, String teamName, String pageId) {
        HashMap<String, String> arg = new HashMap<>();
        // Concatenating with "" turns the long id into its decimal text, because the parameter map
        // holds only strings.
        arg.put("teamId", teamId + "");
        arg.put("teamName", teamName);
        // This key is lowercase pageid, unlike the camel-case teamId and teamName keys.
        arg.put("pageid", pageId);
        EventReporter.getInstance().reportEvent("teamEntrance", arg);
    }

    /**
     * 切换比赛按钮点击上报
     */
    public static void reportClickSwitchGameButton() {
        // This event carries no parameters, so null is passed in place of a map.
        EventReporter.getInstance().reportEvent("matchSwitchClick", null);
    }

    /**
     * 开启球员信息页面上报
     */
    public static void reportPlayerEntrance(String pageId) {
        HashMap<String, String> arg = new HashMap<>();
        arg.put("pageid", pageId);
        EventReporter.getInstance().reportEvent("playerEntrance", arg);
    }
}
