/*
 * Builds analytics events for the member pages and hands each one to the shared EventReporter
 * singleton. Each method creates one Event with a fixed name, may attach string properties, and
 * then reports it. The int-position and tab-name methods pass through reportPositionEvent and
 * reportStringEvent, so each kind always uses the same property key. No state is kept between
 * calls.
 */
package com.ralreren.tv.business.member.report;

import com.ralreren.common.base.Event;
import com.ralreren.tv.base.EventReporter;

/**
 * 埋点统计
 */
public class ReportEvent {

    /**
     * Reports the bare event name with no properties attached.
     */
    public static void reportOpenMemberEvent() {
        Event event = new Event("openMember_pageMemberHome");
        EventReporter.getInstance().reportEvent(event);
    }

    /**
     * 会员推荐位
     *
     * @param position
     */
    public static void reportHomeEvent(int position) {
        Event event = new Event("card_pageMemberHome");
        reportPositionEvent(event, position);
    }


    /**
     * 会员主页对应的tab
     *
     * @param tabName tabName
     */
    public static void reportMemberActivityTopEvent(String tabName) {
        Event event = new Event("memberTab_pageMemberHome");
        reportStringEvent(event, tabName);
    }

    /**
     * 独立会员频道，对应的tab
     *
     * @param tabName
     */
    public static void reportMemberFragmentTopEvent(String tabName) {
        Event event = new Event("itemTab_pageMemberLive");
        reportStringEvent(event, tabName);
    }

    /**
     * 会员频道，右侧的专题
     *
     * @param position
     */
    public static void reportMemberLiveItemEvent(int position) {
        Event event = new Event("liveCard_pageMemberLive");
        reportPositionEvent(event, position);
    }

    /**
     * 会员活动，右侧的专题
     *
     * @param position
     */
    public static void reportMemberStretchItemTopEvent(int position) {
        Event event = new Event("actCard_pageMemberActivity");
        reportPositionEvent(event, position);
    }

    /**
     * 通用上报参数event(数字，int类型)
     *
     * @param event    event
     * @param position position
     */
    public static void reportPositionEvent(Event event, int position) {
        // Concatenating with an empty string turns the int into its decimal text, so position 3 is
        // sent as "3".
        event.addProp("position", position + "");
        EventReporter.getInstance().reportEvent(event);
    }

    /**
     * 通用上报参数event(String类型)
     *
     * @param event   event
     * @param tabName tabName
     */
    public static void reportStringEvent(Event event, String tabName) {
        // Appending "" means a null tabName is sent as the text "null" instead of a null value.
        event.addProp("tabName", tabName + "");
        EventReporter.getInstance().reportEvent(event);
    }

    /**
     * 点击会员频道节目
     *
     * @param programId   programId
     * @param programName name
     */
    public static void reportVipProgremGame(String programId, String programName) {
        Event event = new Event("clickOneVipProgram");
        // Both properties use the same concatenation, so a null id or name is reported as the text
        // "null".
        event.addProp("programId", programId + "");
        event.addProp("programName", programName + "");
        EventReporter.getInstance().reportEvent(event);
    }

    /**
     * 点击“会员专区”展开后，专题部分的点击
     *
     * @param naviName naviName
     */
    public static void reportVipProgremNavi(String naviName) {
        Event event = new Event("clickVipProgramNavi");
        // A null naviName is likewise reported as the text "null".
        event.addProp("naviName", naviName + "");
        EventReporter.getInstance().reportEvent(event);
    }

    /**
     * "关注会员频道的次数"
     */
    public static void reportMemberFocusEvent() {
        // Carries no properties; only the event name is reported.
        Event event = new Event("memberTabEntrance");
        EventReporter.getInstance().reportEvent(event);
    }
}
