/*
 * Groups the sections of a cup channel's recommend page: five lists of ChildModel slots and one
 * list of PointsModel standings groups, each null until set and returned by its getter as stored.
 * PointsModel reuses CompetitorBean from TwelveWinnerRecommendScheduleTableModel for its rows, so
 * a change to that class also changes the rows here.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.List;

/**
 * 美洲杯频道推荐
 * tops: 上方推荐位, entrances: 中间入口, bottoms: 下方推荐位,
 * leftTexts / rightTexts: 翻牌文字, toplists: 积分榜
 */
public class CupRecommendModel implements Serializable {
    private List<ChildModel> tops;
    private List<ChildModel> bottoms;
    private List<ChildModel> entrances;
    private List<ChildModel> leftTexts;
    private List<ChildModel> rightTexts;
    /**
     * Nested three levels deep: each PointsModel is one group, its lists holds the rows, and each
     * row carries a DataMapBean of scores.
     */
    private List<PointsModel> toplists;

    public List<ChildModel> getTops() {
        return tops;
    }

    public void setTops(List<ChildModel> tops) {
        this.tops = tops;
    }

    public List<ChildModel> getBottoms() {
        return bottoms;
    }

    public void setBottoms(List<ChildModel> bottoms) {
        this.bottoms = bottoms;
    }

    public List<ChildModel> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<ChildModel> entrances) {
        this.entrances = entrances;
    }

    public List<ChildModel> getLeftTexts() {
        return leftTexts;
    }

    public void setLeftTexts(List<ChildModel> leftTexts) {
        this.leftTexts = leftTexts;
    }

    public List<ChildModel> getRightTexts() {
        return rightTexts;
    }

    public void setRightTexts(List<ChildModel> rightTexts) {
        this.rightTexts = rightTexts;
    }

    public List<PointsModel> getToplists() {
        return toplists;
    }

    public void setToplists(List<PointsModel> toplists) {
        this.toplists = toplists;
    }

    /**
     * 一个推荐位
     */
    public static class ChildModel implements Serializable {
        /**
         * 0 until set, unlike BurrowModel.type which starts at -1, so here an unset type cannot be
         * told apart from type 0.
         */
        private int type;           // 跳转类型
        private String title;       // 标题
        private String tvPic;       // 图片
        private int cornerMark;     // 角标
        /**
         * A long id of its own, next to content, which holds an id as text; the two are separate
         * fields that nothing here keeps in step.
         */
        private long videoId;       // 视频id
        private String content;     // 跳转内容 (id)
        /**
         * Fourteen characters in yyyyMMddHHmmss order: four for the year, then two each for month,
         * day, hour, minute and second, so it must be parsed with exactly that pattern.
         */
        private String startTime;   // 开始时间 yyyyMMddHHmmss
        /**
         * Only 0, 1 and 2 are named; since 0 is also the int default, a slot whose status was
         * never set reads as not started.
         */
        private int status;         // 0:未开赛,1:进行中,2:已结束

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTvPic() {
            return tvPic;
        }

        public void setTvPic(String tvPic) {
            this.tvPic = tvPic;
        }

        public int getCornerMark() {
            return cornerMark;
        }

        public void setCornerMark(int cornerMark) {
            this.cornerMark = cornerMark;
        }

        public long getVideoId() {
            return videoId;
        }

        public void setVideoId(long videoId) {
            this.videoId = videoId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * 积分榜的一组
     */
    public static class PointsModel implements Serializable {
        private String group;
        /**
         * Rows of the same CompetitorBean type that TwelveWinnerRecommendScheduleTableModel uses,
         * so code written for its rows also takes these.
         */
        private List<TwelveWinnerRecommendScheduleTableModel.CompetitorBean> lists;

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public List<TwelveWinnerRecommendScheduleTableModel.CompetitorBean> getLists() {
            return lists;
        }

        public void setLists(List<TwelveWinnerRecommendScheduleTableModel.CompetitorBean> lists) {
            this.lists = lists;
        }
    }
}
