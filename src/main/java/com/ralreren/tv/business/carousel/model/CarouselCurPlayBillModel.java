/*
 * Bundles a channel id with the previous, current and next schedule items as a serializable bean
 * with plain accessors. Any of the three items may be left null, and toString then prints null in
 * that slot while expanding set items through CarouseItem.toString. None of the three references
 * is checked for play order or duplication.
 */
package com.ralreren.tv.business.carousel.model;

import java.io.Serializable;

public class CarouselCurPlayBillModel implements Serializable{
    private int channelId;//频道id
    private CarouseItem pre;    //前一个播放节目信息
    private CarouseItem cur;    //当前播放节目信息
    private CarouseItem next;   //后一个播放节目信息

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public CarouseItem getPre() {
        return pre;
    }

    public void setPre(CarouseItem pre) {
        this.pre = pre;
    }

    public CarouseItem getNext() {
        return next;
    }

    public void setNext(CarouseItem next) {
        this.next = next;
    }

    public CarouseItem getCur() {
        return cur;
    }

    public void setCur(CarouseItem cur) {
        this.cur = cur;
    }

    @Override
    public String toString() {
        return "CarouselCurPlayBillModel{" +
                "channelId=" + channelId +
                ", pre=" + pre +
                ", cur=" + cur +
                ", next=" + next +
                '}';
    }
}
