/*
 * Requests a picture ad for one zone from the ad SDK and returns the first element of the result.
 * The request parameters are fixed except the zone and the device UUID. The optional parts of the
 * response are only logged. It returns null when the response has no ad list entries or when any
 * exception is thrown during the request.
 */
package com.ralreren.tv.business.ad;

import android.content.Context;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.business.ad.util.LetvUtil;
import com.ralreren.tv.utils.CollectionUtils;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.bean.AdInfo;
import com.letv.ads.utils.LogInfo;

import java.util.HashMap;

/**
 * 图片广告管理器
 */
public class PictureAdManager {
    public static final String TAG = "PictureAdManager";

    public static AdElementMime getAdPicture(Context context, int adZoneType) {
        AdElementMime adLists = null;
        try {
            // Every parameter is passed as a string, so numeric values such as the zone type are
            // converted first, e.g. zone 3 becomes "3".
            HashMap<String, String> extraParamsMap = new HashMap<String, String>();
            extraParamsMap.put("isDisableAd", "0");
            extraParamsMap.put("isVIP", "0");
            extraParamsMap.put("adZoneType", adZoneType + "");
            extraParamsMap.put("uuid", LetvUtil.getUUID());
            extraParamsMap.put("adInfoType", String.valueOf(15));

            // 获取广告信息
            AdInfo ad = AdSDKManagerProxy.getInstance().getAD(context, extraParamsMap);
            if (ad != null && CollectionUtils.size(ad.adLists) > 0) {
                if (ad.ac != null) {
                    LogInfo.log(TAG, "ac--" + ad.ac);
                }
                if (ad.additionInfo != null) {
                    LogInfo.log(TAG, "additionInfo---" + ad.additionInfo.toString());
                }
                if (ad.vastPath != null) {
                    LogInfo.log(TAG, "vastPath--" + ad.vastPath);
                }
                if (ad.policies != null) {
                    LogInfo.log(TAG, "policies--" + ad.policies.toString());
                }
                // Only the first element is returned even when the SDK supplies several.
                adLists = ad.adLists.get(0);
            } else {
                TvLogger.info(TAG, "ad  is empty");
                adLists = null;
            }
        } catch (Exception e) {

        }
        return adLists;
    }
}
