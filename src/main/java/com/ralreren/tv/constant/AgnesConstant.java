/*
 * Defines string names used when reporting events. ID_ constants name the events, and KEY_ and
 * PROP_KEY_ constants name the properties attached to them, grouped beneath the event they belong
 * to. Several property constants share the same string, such as "position", "status", "Type",
 * "pageid", "duration", "vid" and "naviName". A property map cannot hold two of those at once,
 * because a later put overwrites the earlier value. Keys that differ only in case, such as "Type"
 * and "type" or "pageid" and "pageId", are distinct strings.
 */
package com.ralreren.tv.constant;

public class AgnesConstant {

    //播放准备
    public static final String ID_PLAY_PREPARE = "playPrepear";

    //播放成功 ID_PLAY_SUCCESS
    public static final String ID_PLAY_SUCCESS = "playSuccess";

    //播放视频的属性
    public static final String KEY_PLAY_SUCCESS_TYPE = "Type";
    /**
     * Has the same value as PROP_KEY_PLAYER_RECOMMEND_DURATION and
     * PROP_KEY_PLAYER_RECOMMEND_EXIT_TYPE's neighbour, "duration".
     */
    public static final String KEY_PLAY_SUCCESS_DURATION = "duration";

    //底层播放器播放异常 ID_BOTTOM_PLAY_ERROR
    public static final String ID_BOTTOM_PLAY_ERROR = "bottomPlayerError";
    /**
     * Error-code property for the bottom-player error event; its message goes under the key below.
     */
    public static final String KEY_BOTTOM_PLAY_ERROR_CODE = "code";
    /**
     * Placed in the bottom-player error group even though its name does not carry BOTTOM.
     */
    public static final String KEY_PLAY_ERROR_MESSAGE = "message";

    //授权请求
    public static final String ID_PLAY_AUTHORITY_REQUEST = "authorityRequest";

    //播放地址请求属性
    public static final String ID_PLAY_ADDRESS_REQUEST = "playadressRequest";

    //播放地址防盗链
    public static final String ID_PLAY_ADDRESS_ANTITHEFTCHAIN = "playadressAntiTheftChain";

    //频道页一键点播
    public static final String ID_CLICK_CHANNEL_CLICK = "clickOneChannel";
    /**
     * Station id and name properties for the one-click channel event.
     */
    public static final String PROP_KEY_CHANNEL_ONE_CLICK_STATIONID = "stationId";
    public static final String PROP_KEY_CHANNEL_ONE_CLICK_STATIONNAME = "stationName";

    //频道页Item点击跳转
    public static final String ID_CLICK_CHANNEL_PROGRAM_CLICK = "clickChannelProgram";
    /**
     * The same "position" string as PROP_KEY_POSITION and PROP_KEY_OLYMPIC_POSITION.
     */
    public static final String PROP_KEY_CHANNEL_ITEM_POSITION = "position";
    public static final String PROP_KEY_CHANNEL_ID = "channelid";
    /**
     * Also the value of KEY_PLAY_STATUS and PROP_KEY_PLAYER_EXIT_PAGE_CLICK_STATUS.
     */
    public static final String PROP_KEY_STATUS = "status";
    /**
     * Uses "itemtype", which differs from the plain "type" keys further down.
     */
    public static final String PROP_KEY_CHANNEL_ITEM_JUMP_TYPE = "itemtype";

    //首页 Item Click
    public static final String ID_CLICK_HOME_ITEM = "clickHomeItem";
    /**
     * Payload and position properties for the home item click event.
     */
    public static final String PROP_KEY_DATA = "data";
    public static final String PROP_KEY_POSITION = "position";

    //赛程表日期属性
    public static final String ID_LIVE_LIST_VIEW_SHOW = "liveListExpose";
    /**
     * Date property attached to the schedule list exposure event.
     */
    public static final String PROP_KEY_SCHEDULETABLE_DATE = "date";

    // 赛程表 点击
    public static final String ID_CLICK_LIVE_LIST = "clickLiveList";
    public static final String PROP_KEY_NAME = "name";
    /**
     * Shares the value "vid" with PROP_KEY_SUBJECT_VID.
     */
    public static final String PROP_KEY_VID = "vid";
    public static final String KEY_PLAY_STATUS = "status";

    //回看直播切换按钮
    public static final String ID_PLAY_REVIEW_LIVE_SWITCH = "reviewLiveSwitch";
    /**
     * Button-name property for the review/live switch event.
     */
    public static final String PROP_KEY_BTN_NAME = "btnName";

    //页面来源
    public static final String ID_CLICK_SOURCE_TYPE="source";
    /**
     * Paired with the "source" event id above it.
     */
    public static final String PROP_KEY_VFROM = "vfrom";

    //教新资讯页Item点击
    public static final String ID_CLICK_UEFA_CA_NEWS_TITLE = "item_click_pageNews";
    //教新资讯页资讯锚点点击（标题点击）
    public static final String ID_CLICK_UEFA_NEWS_TAB = "news_click_pageNews";

    //教新赛程日期点击
    public static final String ID_CLICK_UEFA_CA_SCHEDULE = "date_click_pageSaicheng";

    //教新-左侧导航
    public static final String ID_CLICK_UEFA_CA_NAVI = "navi_click";

    //教新推荐页 Item点击
    public static final String ID_CLICK_UEFA_CA_RECOMMEND = "item_click_pageRecommend";
    //教新资志页 program点击
    public static final String ID_CLICK_UEFA_CA_PROGRAM = "item_click_pageZizhi";

    //教新资志页图文资讯点击
    public static final String ID_CLICK_UEFA_CA_NEWS_PIC = "picNews_click_pageZizhi";

    //教新推荐页图文资讯点击
    public static final String ID_CLICK_UEFA_CA_REC_NEWS = "titleNews_click_pageRecommend";
    //教新推荐页视频点击
    public static final String ID_CLICK_UEFA_CA_REC_VIDEO = "vedio_click_pageRecommend";
    //教新推荐页频道点击
    public static final String ID_CLICK_UEFA_CA_REC_CHANNEL = "channel_click_pageRecommend";
    //教新推荐页数据点击
    public static final String ID_CLICK_UEFA_CA_REC_DATA = "data_click_pageRecommend";
    //教新卡片统计点击事件
    public static final String ID_CLICK_UEFA_CA_CARD = "btnCard_click_pageCard";
    //教新卡片新闻资讯点击
    public static final String ID_CLICK_UEFA_CA_CARD_NEWS = "newsofInfoList_click_pageCard";
    //教新卡片积分榜统计点击
    public static final String ID_CLICK_UEFA_CA_CARD_SCORE = "stat_click_pageCard";
    //教新卡片赛程数据点击
    public static final String ID_CLICK_UEFA_CA_CARD_SPORTS = "matchEvent_click_pageCard";
    //教新积分排行Tab点击
    public static final String ID_CLICK_UEFA_CA_RANK = "tab_click_pageData";
    //教新球队资讯点击
    public static final String ID_CLICK_UEFA_CA_TEAM_NEWS = "item_click_pageTeam";
    //页面来源
    public static final String PROP_KEY_TEAM_SOURCE="pageid";
    //球队、球员信息
    public static final String PROP_KEY_TEAM_NAME = "teamName";
    /**
     * Sits beside PROP_KEY_TEAM_NAME as the id half of the team information.
     */
    public static final String PROP_KEY_TEAM_ID = "teamId";

    //曝光推荐页
    public static final String ID_EXPOSE_PAGE_UEFA_CA = "pageRecommend_load";

    //头条页
    public static final String PROP_KEY_NEW_ID = "newsid";

    //头条[积分赛程统计Tab]
    public static final String PROP_KEY_NEWS_TAB_RANK_ID = "rankid";

    //数据Tab名称
    public static final String PROP_KEY_EVENT_DATA_TABLE_NAME = "tabName";

    //球队入口
    public static final String ID_TEMA_MENTRANCE = "teamEntrance";

    //会员续费入口
    public static final String PROP_KEY_VIP_RENEW_SOURCE = "paymentSource";
    /**
     * Show and click event ids, followed by properties that carry no group comment of their own.
     */
    public static final String ID_PLAY_END_TIP_SHOW = "playerWindowExpose";
    public static final String ID_PLAY_END_TIP_CLICK = "playerWindowClick";
    /**
     * "pageid" here equals PROP_KEY_TEAM_SOURCE, but differs in case from
     * PROP_KEY_PROGREM_VIP_PAGE's "pageId".
     */
    public static final String PROP_KEY_PLAY_END_TIP_KEY = "pageid";
    public static final String PROP_KEY_ISBURROW = "isBurrow";
    public static final String PROP_KEY_FIRST_TS_START_TIME = "firstTsStartTime";
    public static final String PROP_KEY_SCREEN_RATIO = "screenRatio";
    /**
     * The only key in this group written with an underscore instead of camel case.
     */
    public static final String PROP_KEY_PLAYER_USER_ID = "user_id";
    public static final String PROP_KEY_PLAYER_IS_MEMBER = "isMember";

    //会员续费入口
    public static final String PROP_KEY_VIP_RENEW = "vipRenewEntrance";

    //退出付费页面
    public static final String ID_EXIT_PAGE_EXPOSE = "pageExitExpose";
    /**
     * The click counterpart to ID_EXIT_PAGE_EXPOSE.
     */
    public static final String ID_EXIT_PAGE_CLICK = "pageExitButtonClick";

    //一键赛程 取消赛事
    public static final String ID_MATCH_SWITCH_CLICK = "matchSwitchClick";

    //点击赛事联赛导航
    public final static String ID_CLICK_OLYMPIC ="oneGameEntrance";
    /**
     * Game id and name properties for the league navigation click.
     */
    public final static String PROP_KEY_OLYMPIC_CHANNEL_ID ="gameid";
    public final static String PROP_KEY_OLYMPIC_CHANNEL_NAME ="gameName";

    //播放页推荐列表曝光
    public final static String ID_EXPOSE_PLAYER_RECOMMEND = "pageRecommendExpose";
    /**
     * Capitalized "Type" and "Command" match KEY_PLAY_SUCCESS_TYPE and
     * PROP_KEY_PLAYER_EXIT_PAGE_TYPE, not the lowercase "type" keys.
     */
    public final static String PROP_KEY_PLAYER_RECOMMEND_TYPE = "Type";
    public final static String PROP_KEY_PLAYER_RECOMMEND_COMMAND = "Command";

    //点击播放页推荐列表
    public final static String ID_CLICK_RELATED_VIDEO_LIST = "clickRelatedVideoList";
    /**
     * Lowercase "type", shared with PROP_KEY_OLYMPIC_TYPE.
     */
    public final static String PROP_KEY_RELATED_VIDEO_TYPE = "type";

    //推荐页面显示
    public final static String ID_RELATED_VIDEO_LIST_SHOW = "relatedVideoListExpost";

    //推荐页面退出
    public final static String ID_EXIT_PLAYER_RECOMMEND = "pageRecommendExit";
    /**
     * Duration and exit-type properties for leaving the recommendation page.
     */
    public final static String PROP_KEY_PLAYER_RECOMMEND_DURATION = "duration";
    public final static String PROP_KEY_PLAYER_RECOMMEND_EXIT_TYPE = "exitType";

    //一级页赛事切换
    public final static String PRO_KEY_HALL_ITEM_CLICK = "clickOneMatchNaviButton";
    /**
     * The same "position" value as the other position keys.
     */
    public final static String PROP_KEY_OLYMPIC_POSITION = "position";

    //会员支付页面来源页
    public final static String PROP_KEY_PROGREM_VIP_ID = "programId";
    /**
     * "pageId" with a capital I, unlike the "pageid" keys.
     */
    public final static String PROP_KEY_PROGREM_VIP_PAGE = "pageId";
    public final static String PROP_KEY_PROGREM_VIP_NAME = "programName";
    /**
     * Equals PROP_KEY_OLYMPIC_TOP_TITLE, "naviName".
     */
    public final static String PROP_KEY_PROGREM_VIP_NAVI = "naviName";

    //赛事导航点击Item
    public final static String ID_CLICK_OLYMPIC_ITEM_TYPE ="clickOneItem";
    /**
     * Type, news id, id and country-name properties for the navigation item click; "CountryName"
     * starts with a capital letter.
     */
    public final static String PROP_KEY_OLYMPIC_TYPE ="type";
    public final static String PROP_KEY_OLYMPIC_NEWID ="newid";
    public final static String PROP_KEY_OLYMPIC_CID ="id";
    public final static String PROP_KEY_OLYMPIC_COUNTRY_NAME ="CountryName";

    //赛事导航-滑动
    public final static String ID_CLICK_OLYMPIC_SCROLL = "slidePhotosNews";

    //赛事导航点击page nav（标题）点击
    public final static String ID_CLICK_OLYMPIC_TOP_TITLE = "clickPageNavi";
    /**
     * Same string as PROP_KEY_PROGREM_VIP_NAVI.
     */
    public final static String PROP_KEY_OLYMPIC_TOP_TITLE = "naviName";

    //赛事导航图文资讯点击
    public final static String ID_CLICK_OLYMPIC_NEWS = "pageNewsPhotos";

    //赛事导航点击奖牌榜列表
    public final static String ID_CLICK_OLYMPIC_MEDAL = "clickMedalTableCountry";

    //播放页退出二级页面
    public final static String ID_PLAYER_EXIT_PAGE_SHOW = "pagePlayerExitExpose";
    /**
     * Click event and its type and status properties, paired with ID_PLAYER_EXIT_PAGE_SHOW.
     */
    public final static String ID_PLAYER_EXIT_PAGE_CLICK = "pagePlayerExitClick";
    public final static String PROP_KEY_PLAYER_EXIT_PAGE_TYPE = "Type";
    public final static String PROP_KEY_PLAYER_EXIT_PAGE_CLICK_STATUS = "status";

    //专题页播放
    public final static String ID_SUBJECT_VIDEO_PLAY = "pageTopicDetailVideoPlay";
    /**
     * Video id and autoplay properties for the topic-page play event.
     */
    public final static String PROP_KEY_SUBJECT_VID = "vid";
    public final static String PROP_KEY_SUBJECT_AUTOPLAY = "autoplay";
    public final static String ID_EXPOSE_SUBJECT_DETAIL_SHOW = "pageTopicDetailVideoExpose";
    /**
     * Three numbered keys, distinct from "vid", that can be set together on the topic detail
     * exposure event.
     */
    public final static String PROP_KEY_SUBJECT_VID_1 = "vid_1";
    public final static String PROP_KEY_SUBJECT_VID_2 = "vid_2";
    public final static String PROP_KEY_SUBJECT_VID_3 = "vid_3";

    //专题页
    public final static String ID_EXPOSE_SUBJECT_PAGE_SHOW = "pageTopicDetailExpose";
    /**
     * Capitalized "Content" key for the topic page exposure event.
     */
    public final static String PROP_KEY_SUBJECT_CONTENT = "Content";
}
