/*
 * Holds app-wide numbers: the six home tab indices, a related-album click type, and values for a
 * periodic update.
 */
package com.ralreren.tv.constant;

public final class GlobalConstant {

    /**
     * Home Tab Index
     */
    public static final int INDEX_HOME = 0;
    public static final int INDEX_HALL = 1;
    public static final int INDEX_CAROUSEL = 2;
    public static final int INDEX_CHANNEL = 3;
    public static final int INDEX_PROGRAM = 4;
    public static final int INDEX_MEMBER = 5;
    //相关影片点击类型
    public static int ALUBM_RELEATE_TYPE = 0;

    /**
     * 1000 × 60 × 30 = 1,800,000 milliseconds, which is 30 minutes.
     */
    public static final int AUTO_UPDATE_INTERVAL = 1000 * 60 * 30;

    public static final int AUTO_MSG_UPDATE_EVENT = 100;
}
