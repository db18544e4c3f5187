/*
 * Wraps an ad SDK element with a playback duration and frame size that can be changed after the
 * join service reports the real output.
 */
package com.ralreren.tv.business.ad.model;

import com.letv.ads.bean.AdElementMime;

import java.io.Serializable;

/**
 * 该类保留letv ad原始信息，并对广告做扩展（如广告真实时长）
 */
public class AdItemPack implements Serializable {
    private final AdElementMime adItem;//广告信息原始数据对象
    private float realDuration;//广告真实时长
    /**
     * Ratio of real to SDK duration. An SDK duration of 15 with a real one of 14.5 gives about
     * 0.967, and the ratio is 1.0 when the SDK duration is zero or below.
     */
    private float durationScale;//广告实际输出时长的scale值
    private int width, height;

    public AdItemPack(AdElementMime adItem) {
        this.adItem = adItem;

        // Starting from the SDK duration makes the scale exactly 1 until a real duration is set.
        setRealDuration(adItem.duration);

        width = adItem.mediaWidth;
        height = adItem.mediaHeight;
    }

    public AdElementMime getAdItem() {
        return adItem;
    }

    public float getRealDuration() {
        return realDuration;
    }

    public void setRealDuration(float value) {
        realDuration = value;

        if (adItem.duration > 0) {
            durationScale = realDuration / adItem.duration;
        } else {
            durationScale = 1.0f;
        }
    }

    public float getDurationScale() {
        return durationScale;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
