package com.ralreren.tv.business.channel.model;

import com.ralreren.common.base.BaseModel;
import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.util.List;
import java.util.TreeMap;

/**
 * 14场足球赛事列表Model
 * 默认模式 在播模式 logo 剩余时间 name
 * status 2、已结束 1、进行中 0、未开赛
 */
public class TwelveWinnerScheduleTableModel extends BaseModel {
    public TreeMap<String, List<EpisodeModel>> data;
}
