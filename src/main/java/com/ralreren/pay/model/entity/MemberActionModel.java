/*
 * Serializable description of one member promotion: which package and group it applies to, how a
 * tip is shown in normal and video contexts, and the nested TipMessageBean holding button text,
 * picture and jump links. Each field has a getter and setter, except jumpQRCodeURL in the nested
 * bean, which only has a getter. toString flattens the top-level fields together with the tip
 * message's texts and links into one semicolon-separated line, reading the nested bean's private
 * fields directly, which Java allows for a nested class.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * 会员优惠活动model
 */
@Keep
public class MemberActionModel implements Serializable{
    /**
     * Starts as an empty string rather than null, so callers get "" until a value is set.
     */
    private String packageId = "";
    private String groupId;
    private String tipType = "-1";// -1 没有配置
    private String tipBlockId;
    private String activityType;
    private String tipRate;
    private String dealType;// 是否是赠送的接口
    private String name; // 活动名字
    private int vipType;
    /**
     * An int, unlike the String tipRate, so an unset value reads as 0 rather than null.
     */
    private int videoTipRate;
    private int joinCount;// 参加活动的人数
    private String videoTipType;
    private String videoDealType;// 是否是赠送的接口
    /**
     * An int flag defaulting to 0; nothing in this class interprets its values.
     */
    private int effect;
    private String mealTag;
    /**
     * May stay null; toString checks for that before reading any of its fields.
     */
    private TipMessageBean tipMessage;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTipType() {
        return tipType;
    }

    public void setTipType(String tipType) {
        this.tipType = tipType;
    }

    public String getTipBlockId() {
        return tipBlockId;
    }

    public void setTipBlockId(String tipBlockId) {
        this.tipBlockId = tipBlockId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTipRate() {
        return tipRate;
    }

    public void setTipRate(String tipRate) {
        this.tipRate = tipRate;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getEffect() {
        return effect;
    }

    public void setEffect(int effect) {
        this.effect = effect;
    }

    public TipMessageBean getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(TipMessageBean tipMessage) {
        this.tipMessage = tipMessage;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getMealTag() {
        return mealTag;
    }

    public void setMealTag(String mealTag) {
        this.mealTag = mealTag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public void setJoinCount(int joinCount) {
        this.joinCount = joinCount;
    }

    public String getVideoTipType() {
        return videoTipType;
    }

    public void setVideoTipType(String videoTipType) {
        this.videoTipType = videoTipType;
    }

    public int getVideoTipRate() {
        return videoTipRate;
    }

    public void setVideoTipRate(int videoTipRate) {
        this.videoTipRate = videoTipRate;
    }

    public String getVideoDealType() {
        return videoDealType;
    }

    public void setVideoDealType(String videoDealType) {
        this.videoDealType = videoDealType;
    }

    @Override
    public String toString() {
        // Each tipMessage part prints as an empty string when tipMessage is null, so a missing
        // message does not stop the output; groupId, tipBlockId, name, joinCount, effect and
        // mealTag are left out. For example packageId "p1" with nothing else set gives "packageId
        // : p1;activityType : null;vipType : 0;tipRate : null;dealType : null;tipType : -1;btnText
        // : ;..." and so on.
        return "packageId : " + packageId + ";" +
                "activityType : " + activityType + ";" +
                "vipType : " + vipType + ";" +
                "tipRate : " + tipRate + ";" +
                "dealType : " + dealType + ";" +
                "tipType : " + tipType + ";" +
                "btnText : " + (tipMessage == null ? "" : tipMessage.btnText) + ";" +
                "picUrl : " + (tipMessage == null ? "" : tipMessage.picUrl) + ";" +
                "jumpURL : " + (tipMessage == null ? "" : tipMessage.jumpURL) + ";" +
                "videoTipType : " + videoTipType + ";" +
                "videoTipRate : " + videoTipRate + ";" +
                "videoDealType :" + videoDealType + ";" +
                "videoTipUrl :" + (tipMessage == null ? "" : tipMessage.videoTipUrl);
    }

    /**
     * Tip content attached to an activity; the first four string fields start as "" so their
     * getters return "" until set.
     */
    @Keep
    public static class TipMessageBean implements Serializable {
        private String btnText = "";
        private String picUrl = "";
        private String jumpURL = "";
        /**
         * Has a getter but no setter, so it is filled only by deserialization or reflection.
         */
        private String jumpQRCodeURL = "";
        /**
         * Unlike the four fields above, starts as null, as do videoJumpUrl and liveBtnText, so
         * callers should expect null here.
         */
        private String videoTipUrl;
        private String videoJumpUrl;
        /**
         * Defaults to 0; nothing in this class interprets its values.
         */
        private int videoshow;
        private String liveBtnText;

        public String getJumpQRCodeURL() {
            return jumpQRCodeURL;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setJumpURL(String jumpURL) {
            this.jumpURL = jumpURL;
        }

        public String getJumpURL() {
            return jumpURL;
        }

        public String getVideoTipUrl() {
            return videoTipUrl;
        }

        public void setVideoTipUrl(String videoTipUrl) {
            this.videoTipUrl = videoTipUrl;
        }

        public String getVideoJumpUrl() {
            return videoJumpUrl;
        }

        public void setVideoJumpUrl(String videoJumpUrl) {
            this.videoJumpUrl = videoJumpUrl;
        }

        public int getVideoshow() {
            return videoshow;
        }

        public void setVideoshow(int videoshow) {
            this.videoshow = videoshow;
        }

        public String getLiveBtnText() {
            return liveBtnText;
        }

        public void setLiveBtnText(String liveBtnText) {
            this.liveBtnText = liveBtnText;
        }
    }
}
