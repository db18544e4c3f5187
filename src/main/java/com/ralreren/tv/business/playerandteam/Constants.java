/*
 * Holds string constants that each identify a source screen, such as the home page, channel pages,
 * the desk or the team lineup page.
 */
package com.ralreren.tv.business.playerandteam;

public class Constants {
    public static final String FROM_HOME = "HomeFragment";
    public static final String FROM_CHANNEL_RECOMMEND = "ChannelRecommendFragment";
    public static final String FROM_CHANNEL_DATA = "dataFragment";
    public static final String FROM_DESK = "RalreRenDesk";
    public static final String FROM_TEAM = "TeamLineupFragment";
    public static final String FROM_RELATED_PLAYER = "";
}
