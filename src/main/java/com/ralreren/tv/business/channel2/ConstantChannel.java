/*
 * Holds constants shared by the channel screens: sport types, sub-channel types, league statistic
 * type codes, the data-list scale factor, the number of decimal places, schedule grouping modes
 * and rank colours.
 */
package com.ralreren.tv.business.channel2;

public class ConstantChannel {

    //1 足球   2 篮球
    public static final int CTYPE_FOOTBALL = 1;
    public static final int CTYPE_BASKETBALL = 2;

    //主界面正常频道
    public static final int SUBC_TYPE_HOME_PAGE_NORMAL = 0;

    //数据列表
    public static final int SUBC_TYPE_DATA_LIST = 2;

    //球队
    public static final int SUBC_TYPE_TEAM = 5;

    //赛程
    public static final int SUBC_TYPE_SCHEDULE = 6;

    public static final int LTYPE_SCORE_BB = 104661000;
    public static final int LTYPE_ROBOUND_BB = 104662000;
    public static final int LTYPE_INTEGRAL_FB = 100162000;
    /**
     * Has the same value as LTYPE_INTEGRAL_FB, so the two cannot be told apart by value or used as
     * separate case labels in one switch.
     */
    public static final int LTYPE_INTEGRAL_BB = 100162000;
    public static final int LTYPE_SHOOTER_FB = 100160000;
    public static final int LTYPE_ASSIST_FB = 100161000;

    //主界面数据列表缩放值
    public static final float DATA_LIST_SCALE_VALUE = 1.02f;

    //数据列表保留小数点位数
    public static final int POINT_LENGTH =2;

    /**
     * Selects whether a schedule is grouped by round (0) or by date (1).
     */
    public static final int SCHEDULE_TYPE_ROUND=0;
    public static final int SCHEDULE_TYPE_DATE=1;

    /**
     * Colours are kept as #RRGGBB strings.
     */
    public static final String RANK_TOP_COLOR = "#c91a1c";
    public static final String RANK_COLOR = "#652427";

}
