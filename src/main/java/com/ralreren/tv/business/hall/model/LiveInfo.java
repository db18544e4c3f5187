/*
 * Serializable description of one live broadcast (images, name, live id, chat room id, a pay flag
 * and a status code), each with a plain getter and setter.
 */
package com.ralreren.tv.business.hall.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * 直播信息
 */
public class LiveInfo implements Serializable {
    private ImageUrl images; // 图片
    private int isPay;                    // 是否收费，1为收费
    private long liveId;                        // 直播id
    private String name;    // 直播的名称
    private String chatRoomId;                     // 直播聊天室的id
    /**
     * Kept as a raw int; nothing here maps it to named states.
     */
    private int liveStatus;                        // 直播状态

    /**
     * Only the value 1 counts as paid; 0 or any other number makes this false.
     */
    public boolean ifNeedPay() {
        return isPay == 1;
    }

    public ImageUrl getImages() {
        return images;
    }

    public void setImages(ImageUrl images) {
        this.images = images;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
