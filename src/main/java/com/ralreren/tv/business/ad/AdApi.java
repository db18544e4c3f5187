/*
 * Holds one ad's fetched data and its display object, and passes fetch progress to a
 * FetchAdCallback. A subclass implements fetchAdData() and calls onStartFetchAd() when fetching
 * begins and onFinishFetchAd() when it ends. The finish result always reaches the callback on the
 * main thread. When called from another thread, it is posted to the main handler. init() must run
 * first to set the video data and callback, and destroy() stops the display and drops any later
 * callback.
 */
package com.ralreren.tv.business.ad;

import android.os.Looper;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.HandlerUtils;
import com.ralreren.tv.business.ad.display.AdDisplayApi;
import com.ralreren.tv.business.ad.model.AdItemPack;
import com.ralreren.tv.business.ad.model.AdVideoData;

import java.util.List;

/**
 * 广告api接口, 表示一个具体的广告实体。包括广告数据和广告显示。
 * <p/>
 * fetchAdData()->当获取广告数据开始时，执行onStartFetchAd(); 当广告数据获取后，执行onFinishFetchAd()。
 */
public abstract class AdApi {
    private final String TAG = "AdApi";
    protected TvLogger mLogger = new TvLogger(TAG);
    private AdVideoData videoData;
    private List<AdItemPack> adList;
    private String mAdPlayUrl;
    private AdDisplayApi displayApi;
    private String jointedPlayUrl;
    private int floatAdTimeAnchor;//浮窗广告的广告时长锚点

    public int getFloatAdTimeAnchor() {
        return floatAdTimeAnchor;
    }

    public void setFloatAdTimeAnchor(int floatAdTimeAnchor) {
        this.floatAdTimeAnchor = floatAdTimeAnchor;
    }

    private FetchAdCallback fetchAdCallback;
    private boolean isDestroyed = false;

    /**
     * Package-private because AdApiFactory calls it right after building the instance; without it
     * fetchAdCallback stays null and every fetch notification is skipped.
     */
    void init(AdVideoData videoData, FetchAdCallback fetchAdCallback) {
        this.videoData = videoData;
        this.fetchAdCallback = fetchAdCallback;
    }

    public AdDisplayApi getDisplayApi() {
        return displayApi;
    }

    /**
     * Needs a display API to have been set, as the factory does; stopping a display that never
     * started just returns false.
     */
    public void destroy() {
        isDestroyed = true;
        displayApi.onStop();
    }

    protected final void onStartFetchAd() {
        if (isNotDestoryedAndHasFetchCallback()) {
            fetchAdCallback.onStartFetchAd(this);
        }
    }

    protected final void onFinishFetchAd(final boolean hasAdToShow) {
        mLogger.info("onFinishFetchAd: hasAdToShow = " + hasAdToShow);

        // On the main thread the callback runs at once; otherwise it is posted, so the callback
        // always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isNotDestoryedAndHasFetchCallback()) {
                fetchAdCallback.onFinishFetchAd(this, hasAdToShow);
            } else {
                mLogger.info("onFinishFetchAd: flag is false, not excute callback");
            }
        } else {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // The destroyed flag is checked again when the posted task runs, so a
                    // destroy() between post and run drops the result.
                    if (isNotDestoryedAndHasFetchCallback()) {
                        fetchAdCallback.onFinishFetchAd(AdApi.this, hasAdToShow);
                    } else {
                        mLogger.info("onFinishFetchAd: flag is false, not excute callback");
                    }
                }
            });
        }
    }

    private boolean isNotDestoryedAndHasFetchCallback() {
        return !isDestroyed() && fetchAdCallback != null;
    }

    public boolean isDestroyed() {
        return isDestroyed;
    }

    public AdVideoData getVideoData() {
        return videoData;
    }


    public abstract void fetchAdData();

    public List<AdItemPack> getAdList() {
        return adList;
    }

    public void setAdList(List<AdItemPack> adList) {
        this.adList = adList;
    }

    public void setAdPlayUrl(String mAdPlayUrl) {
        this.mAdPlayUrl = mAdPlayUrl;
    }

    public String getAdPlayUrl() {
        return mAdPlayUrl;
    }

    public void setDisplayApi(AdDisplayApi displayApi) {
        this.displayApi = displayApi;
    }

    public String getJointedPlayUrl() {
        return jointedPlayUrl;
    }

    public void setJointedPlayUrl(String jointedPlayUrl) {
        this.jointedPlayUrl = jointedPlayUrl;
    }
}
