/*
 * Integer error codes grouped by range: -1 is the default, the 100s cover request and data
 * outcomes, the 200s cover player failures, and 301 means login is required.
 */
package com.ralreren.tv.constant;

public class ErrorConstant {

    /**
     * 默认的错误类型
     */
    public static final int CODE_DEFAULT = -1;

    /**
     * 没有错误，但是服务端返回的数据是空的
     */
    public static final int CODE_EMPTY = 100;

    /**
     * 网络请求失败
     */
    public static final int CODE_NET_FAILED = 101;

    /**
     * 数据解析失败
     */
    public static final int CODE_DATA_FAILED = 102;

    /**
     * TBE数据错误
     */
    public static final int CODE_DATA_TBE = 103;

    /**
     * 播放器播放失败
     */
    public static final int CODE_PLAYER_PLAY_FAILED = 200;

    /**
     * 播放器没有版本
     */
    public static final int CODE_PLAYER_NO_VERSION = 201;

    /**
     * 需要登录
     */
    public static final int CODE_LOGIN = 301;

}
