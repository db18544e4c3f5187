/*
 * Serializable holder for app settings with defaults: payment open, play type 1, no app-store
 * update, and a stream list given as JSON-like text; each field has a plain getter and setter.
 */
package com.ralreren.common.config;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class AppConfigInfo implements Serializable {
    private String version;
    private boolean isOpenPay = true;
    /**
     * Default list of five stream entries, each with a name, an isPay flag of 0 or 1 and a
     * description; the keys are unquoted, so it is not strict JSON.
     */
    private String stream = "" +
            "[ " +
            "{ name:\"1080P\", isPay:1, desc:\"8M 宽带\" }, " +
            "{ name:\"超清\", isPay:0, desc:\"4M 宽带\" }, " +
            "{ name:\"高清\", isPay:0, desc:\"3M 宽带\" }, " +
            "{ name:\"标清\", isPay:0, desc:\"2M 宽带\" }, " +
            "{ name:\"流畅\", isPay:0, desc:\"1M 宽带\" }" +
            " ]";
    private int playType = 1;
    private boolean isAppStoreUpdate = false;
    private String hideDataCard;

    public String getHideDataCard() {
        return hideDataCard;
    }

    public void setHideDataCard(String hideDataCard) {
        this.hideDataCard = hideDataCard;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isOpenPay() {
        return isOpenPay;
    }

    public void setIsOpenPay(boolean isOpenPay) {
        this.isOpenPay = isOpenPay;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    @Override
    public String toString() {
        // playType and isAppStoreUpdate are left out of this text.
        return "AppConfigInfo{" +
                "version='" + version + '\'' +
                ", isOpenPay=" + isOpenPay +
                ", stream='" + stream + '\'' +
                ", hideDataCard=" + hideDataCard +
                '}';
    }

    /**
     * 播放类型 1：播放一切可播的 2：只播高码流 3：只播低码流
     */
    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean isAppStoreUpdate() {
        return isAppStoreUpdate;
    }

    public void setAppStoreUpdate(boolean appStoreUpdate) {
        isAppStoreUpdate = appStoreUpdate;
    }
}
