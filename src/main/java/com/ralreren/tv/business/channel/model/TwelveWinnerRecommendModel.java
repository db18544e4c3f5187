/*
 * Holds the ads and the schedule list for the recommend page as public fields, with no logic.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 14场足球全部赛事推荐
 * suggests:最左侧轮播广告
 * toplists:右侧列表 第一项加“精彩赛事推荐”以去重
 */
public class TwelveWinnerRecommendModel implements Serializable {
    public List<ChannelHeadModel> suggests;
    public List<TwelveWinnerRecommendScheduleTableModel> toplists;
}
