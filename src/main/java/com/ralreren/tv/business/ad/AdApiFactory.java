/*
 * Builds a ready AdApi for an ad type. It pairs the fetch implementation with its display object
 * and links them both ways. It then gives the display the player callback and calls init() with
 * the video data and fetch callback.
 */
package com.ralreren.tv.business.ad;

import com.ralreren.tv.business.ad.display.AdDisplayCallback;
import com.ralreren.tv.business.ad.display.prevideo.PreVideoAdDisplayImpl;
import com.ralreren.tv.business.ad.impl.PreVideoAdApiImpl;
import com.ralreren.tv.business.ad.model.AdType;
import com.ralreren.tv.business.ad.model.AdVideoData;

public class AdApiFactory {
    public static AdApi createAdApi(AdType adType, AdVideoData data, FetchAdCallback fetchAdCallback, AdDisplayCallback displayCallback) {
        AdApi adApi;
        switch (adType) {
            case PRE_VIDEO_AD:
                adApi = new PreVideoAdApiImpl();
                adApi.setDisplayApi(new PreVideoAdDisplayImpl(adApi));
                adApi.getDisplayApi().setDisplayCallback(displayCallback);
                break;
            default:
                // Only PRE_VIDEO_AD is supported; any other type throws before init() runs.
                throw new RuntimeException("unsupported adType");
        }
        adApi.init(data, fetchAdCallback);
        return adApi;
    }
}
