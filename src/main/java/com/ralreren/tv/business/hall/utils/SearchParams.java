/*
 * Holds the shared integer codes used by the hall search and filter code: time sections, live
 * type, follow state, episode type, live status, the all-games id and a date count. DayType pairs
 * each time-section code with its display label.
 */
package com.ralreren.tv.business.hall.utils;

/**
 * 拆分共用参数
 */
public class SearchParams {


    public static final int ALL_DAY_TYPE = 0;//全天
    public static final int ONE_TO_SIX_HOUR_TYPE = 1;//凌晨
    public static final int SIX_TO_TWELVE_HOUR_TYPE = 2;//上午
    public static final int TWELVE_TO_SIXTEEN_HOUR_TYPE = 3;//下午
    public static final int SIXTEEN_TO_TWENTYFOUR_HOUR_TYPE = 4;//晚间

    /**
     * Each type value equals the int constant of the same name above; the fields are public and
     * not final, so they can be reassigned at run time.
     */
    public enum DayType {

        ALL_DAY_TYPE(0, "全天"),
        ONE_TO_SIX_HOUR_TYPE(1, "凌晨"),
        SIX_TO_TWELVE_HOUR_TYPE(2, "上午"),
        TWELVE_TO_SIXTEEN_HOUR_TYPE(3, "下午"),
        SIXTEEN_TO_TWENTYFOUR_HOUR_TYPE(4, "晚间");

        public int type;
        public String name;

        DayType(int type, String name) {
            this.type = type;
            this.name = name;
        }

    }

    //直播类型
    public static final int LIVE_TYPE_VIDEO = 0; //视频直播
    public static final int LIVE_TYPE_ALL = 2; //全部

    //关注类型
    public static final int SEE_CARE_TYPE = 1;//已关注
    public static final int UN_CARE_TYPE = 0;//未关注

    //赛事类型
    public static final int EPISODE_TYPE_MATCH = 0;
    public static final int EPISODE_TYPE_program = 1;
    public static final int EPISODE_TYPE_ALL = 2;

    //赛事状态
    public static final int STATUS_TYPE_SEE_IN = 1;//已关注   正在直播
    public static final int STATUS_TYPE_SEE_FINISH = 2;//已关注  直播结束、回顾中
    public static final int STATUS_TYPE_SEE_NOT_FINISH = 3;//已关注   直播中、回顾中
    public static final int STATUS_TYPE_ALL = -1;//全部直播状态

    //游戏类型
    public static final long GAME_TYPE_ALL = 0; //所有游戏

    public static final int TOTAL_HALL_DATE_COUNT = 15;

}
