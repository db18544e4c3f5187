/*
 * Holds the property keys and event names that the report classes in this package put into
 * analytics events.
 */
package com.ralreren.tv.business.channel2.eventreport;

/**
 * 上传数据常量类
 * <p/>
 */

public class ConstantAgnes {
    public static final String PROP_KEY_CHANNEL_ID = "channelid";
    public static final String PROP_KEY_CHANNEL_TAB = "naviName";
    /**
     * The channel id goes out under this key from ChannelDetailEventReport, but under
     * PROP_KEY_CHANNEL_ID from DataListEventReport.
     */
    public static final String CHANNEL_ID = "gameid";
    public static final String CHANNEL_NAME = "gameName";

    //进入赛事事件
    public static final String TYPE_CLICK_CHANNEL = "oneGameEntrance";

    //频道tab点击事件
    public static final String TYPE_CLICK_CHANNEL_TAB = "clickPageNavi";

    /**
     * Key for the ranking tab name that DataListEventReport sends.
     */
    public static final String PROP_KEY_EVENT_DATA_TABLE_NAME = "tabName";

    /*联赛赛事排行tab点击事件,包括射手,助攻,积分*/
    public static final String ID_CLICK_UEFA_CA_RANK = "tab_click_pageData";

}
