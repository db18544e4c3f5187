/*
 * Groups the data returned for an Olympic channel page: top and list ads, the China team's medal
 * ranking, per-country medal rankings and the ads beside the medal table.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

public class OlympicRecommendModel implements Serializable {

    public List<ChannelHeadModel> menu_ads;//奥运频道顶部的广告
    public List<ChannelHeadModel> suggests;//奥运频道列表的广告(暂无用)

    public RankModel chinaRanking;//中国队奖牌榜
    public List<RankModel> medals;//各个国家的奖牌榜

    //    奖牌榜左侧的广告
    public List<ChannelHeadModel> medal_suggest_ads;

}
