/*
 * Holds one carousel channel for display: its id, name, logo, column title, the previous, current
 * and next schedule items, a sort value and a corner-mark flag. It is a plain serializable bean,
 * and the CarouseItem fields serialize with it because that class is Serializable too.
 */
package com.ralreren.tv.business.carousel.model;

import java.io.Serializable;

public class CarouselModel implements Serializable {
    private int channelId;//频道id
    private String channelName;//频道名称
    private String postOrigin;//频道logo
    private String currentEpisodeTitle;//栏目标题
    /**
     * The three items are independent references that may each be null; nothing here keeps them in
     * play order.
     */
    private CarouseItem pre;    //前一个播放节目信息
    private CarouseItem cur;    //当前播放节目信息
    private CarouseItem next;   //后一个播放节目信息
    /**
     * Stored as given; nothing here sorts by it or checks it for duplicates.
     */
    private int order;//排序值
    /**
     * Defaults to false until setShowCornerMark is called, and toString leaves it out.
     */
    private boolean showCornerMark;
    
    public boolean isShowCornerMark() {
        return showCornerMark;
    }

    public void setShowCornerMark(boolean showCornerMark) {
        this.showCornerMark = showCornerMark;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPostOrigin() {
        return postOrigin;
    }

    public void setPostOrigin(String postOrigin) {
        this.postOrigin = postOrigin;
    }

    public String getCurrentEpisodeTitle() {
        return currentEpisodeTitle;
    }

    public void setCurrentEpisodeTitle(String currentEpisodeTitle) {
        this.currentEpisodeTitle = currentEpisodeTitle;
    }

    public CarouseItem getPre() {
        return pre;
    }

    public void setPre(CarouseItem pre) {
        this.pre = pre;
    }

    public CarouseItem getCur() {
        return cur;
    }

    public void setCur(CarouseItem cur) {
        this.cur = cur;
    }

    public CarouseItem getNext() {
        return next;
    }

    public void setNext(CarouseItem next) {
        this.next = next;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Nested items expand through CarouseItem.toString, and unset ones print as null.
     */
    @Override
    public String toString() {
        return "CarouselModel{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", postOrigin='" + postOrigin + '\'' +
                ", currentEpisodeTitle='" + currentEpisodeTitle + '\'' +
                ", pre=" + pre +
                ", cur=" + cur +
                ", next=" + next +
                ", order=" + order +
                '}';
    }
}
