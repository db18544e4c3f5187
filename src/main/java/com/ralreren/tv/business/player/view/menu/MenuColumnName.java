/*
 * Shared string constants for the player menu's column names, which an implementing class can use
 * unqualified.
 */
package com.ralreren.tv.business.player.view.menu;

public interface MenuColumnName {
    String MENU_BARRAGE_COLUMN_NAME = "弹幕";
    String MENU_STREAM_COLUMN_NAME = "码流";
    String MENU_SCALE_COLUMN_NAME = "画面比例";
    String MENU_CONNECT_COLUMN_NAME = "服务";
    String MENU_LIVESIGNAL_COLUMN_NAME = "直播信号";
    String MENU_VSLIVE_COLUMN_NAME = "对战直播";
    String MENU_LIVE_COLUMN_NAME = "直播";

}
