/*
 * Static helpers that build a string map or a bare Event for one member-payment analytics event
 * and hand it to the shared MemberEventReporter. Each call creates a fresh map, so nothing is kept
 * between calls.
 */
package com.ralreren.pay.model.report;

import android.text.TextUtils;

import com.ralreren.common.base.Event;

import java.util.HashMap;

public class PayReportHelper {

    public static void reportMemberCashier(String paymentSource, String groupId) {
        HashMap<String, String> map = new HashMap<>();
        // Concatenating with "" turns a null argument into the text "null", unlike the helpers
        // below, which map null or empty ids to ""; for example a null groupId is sent as "null".
        map.put("paymentSource", "" + paymentSource);
        map.put("groupId", "" + groupId);
        MemberEventReporter.getInstance2().reportEvent("member_cashier", map);
    }

    public static void reportMemberPay(String paymentSource, int schemeType, String groupId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("paymentSource", "" + paymentSource);
        // The int scheme type is sent as its decimal text, so 2 becomes "2".
        map.put("schemeType", "" + schemeType);
        map.put("groupId", "" + groupId);
        MemberEventReporter.getInstance2().reportEvent("memberPay", map);
    }

    public static void reportMemberGenerateOrder(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderId", TextUtils.isEmpty(orderId) ? "" : orderId);
        MemberEventReporter.getInstance2().reportEvent("memberGenerateOrder", map);
    }

    public static void reportBuyMemberLoad(String pageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageBuyMember_load", TextUtils.isEmpty(pageId) ? "" : pageId);
        // Shares the event name "jump" with reportMemberReceivePopUp; the two differ only in the
        // key that carries the page id.
        MemberEventReporter.getInstance2().reportEvent("jump", map);
    }

    public static void reportMemberReceivePopUp(String pageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageMemberReceive_popUp", TextUtils.isEmpty(pageId) ? "" : pageId);
        MemberEventReporter.getInstance2().reportEvent("jump", map);
    }

    public static void reportWindowExpose(String pageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", TextUtils.isEmpty(pageId) ? "" : pageId);
        MemberEventReporter.getInstance2().reportEvent("windowExpose", map);
    }

    public static void reportWindowClick(String pageId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageid", TextUtils.isEmpty(pageId) ? "" : pageId);
        MemberEventReporter.getInstance2().reportEvent("windowClick", map);
    }

    public static void reportMemberWelfareReceive() {
        // Sent with no properties of its own, only whatever the reporter adds.
        Event event = new Event("memberMyWelfareReceive");
        MemberEventReporter.getInstance2().reportEvent(event);
    }

	public static void reportGiftNoteClick() {
		Event event = new Event("giftNoteClick");
		MemberEventReporter.getInstance2().reportEvent(event);
    }
}
