/*
 * Stand-in for the ad SDK's entry point. The ad service is not rebuilt: init does nothing,
 * every ad request answers with no ad, and ad events are only logged, so the splash and the
 * players go straight on to their content.
 */
package com.letv.ads;

import android.content.Context;
import android.os.Message;

import com.letv.ads.bean.AdInfo;
import com.letv.ads.client.ADEventListener;
import com.letv.ads.utils.LogInfo;

import java.util.Map;

public class AdSDKManagerProxy {
    private static final String TAG = "AdSDKManagerProxy";
    private static final AdSDKManagerProxy sInstance = new AdSDKManagerProxy();

    private final ADEventListener mAdEventListener = new ADEventListener() {
        @Override
        public void onADEvent(Message msg) {
            LogInfo.log(TAG, "ad event " + (msg != null ? msg.what : -1));
        }
    };

    private AdSDKManagerProxy() {
    }

    public static AdSDKManagerProxy getInstance() {
        return sInstance;
    }

    public void initAd(Context context, Map<String, String> params) {
        LogInfo.log(TAG, "initAd: no ad service");
    }

    /**
     * Always answers with no ad.
     */
    public AdInfo getAD(Context context, Map<String, String> params) {
        LogInfo.log(TAG, "getAD: no ad");
        return null;
    }

    public ADEventListener getAdEventListener() {
        return mAdEventListener;
    }
}
