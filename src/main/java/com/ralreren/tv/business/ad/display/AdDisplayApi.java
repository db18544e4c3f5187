/*
 * Base state machine for showing an ad. It tracks whether the display is initialized, started and
 * paused. Each lifecycle method returns true only when it actually changed state, so subclasses
 * run their side effects only on that true result. The first start() copies the ad list and joined
 * play URL from the owning AdApi, so both must be set before then. Stop and complete both end the
 * started state, while pause and resume only toggle while started.
 */
package com.ralreren.tv.business.ad.display;

import android.view.KeyEvent;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.model.AdItemPack;
import com.letv.ads.bean.AdElementMime;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告显示类Api接口。
 */
public abstract class AdDisplayApi {
    private final String TAG = "AdDisplayApi";

    protected TvLogger mLogger = new TvLogger(TAG);

    protected List<AdItemPack> adItems = new ArrayList<AdItemPack>();
    protected String jointedPlayUrl;
    protected boolean isInited = false;
    protected boolean isStarted;
    protected boolean isPaused;
    protected AdApi adApi;
    protected AdDisplayCallback displayCallback;

    public AdDisplayApi(AdApi adApi) {
        this.adApi = adApi;
    }

    /**
     * 广告无效，或播放失败后回调到视频播放器中的方法
     *
     * @param adElements
     */
    public abstract void onError(List<AdElementMime> adElements);

    /**
     * 初始化参数
     */
    protected void init() {
        isInited = true;
        // Clearing first keeps the list from doubling if init() runs more than once.
        adItems.clear();
        adItems.addAll(adApi.getAdList());
        jointedPlayUrl = adApi.getJointedPlayUrl();
    }


    public boolean isDisplaying() {
        return isStarted;
    }

    /**
     * 开始单个广告的播放
     */
    public boolean start() {
        mLogger.info("start");
        if (!isInited) {
            init();
        }
        // A second start() while already started returns false, so overriding subclasses skip
        // their start-up work.
        if (isStarted) {
            return false;
        } else {
            isStarted = true;
            isPaused = false;
            return true;
        }
    }

    /**
     * 单个广告的prepare完成后的回调，可用它来做一些上报工作
     */
    public boolean onPrepared() {
        mLogger.info("onPrepared: isInited = " + isInited + ", isStarted = " + isStarted);
        // True only while started, so subclasses ignore a prepare that arrives after stop or
        // complete.
        return isStarted;
    }

    public boolean onPause() {
        mLogger.info("onPause: isInited = " + isInited + ", isStarted = " + isStarted);
        // Pauses only from a started, unpaused state; a repeated pause returns false.
        if (isStarted && !isPaused) {
            isPaused = true;
            return true;
        } else {
            return false;
        }
    }

    public boolean onResume() {
        mLogger.info("onResume: isInited = " + isInited + ", isStarted = " + isStarted);
        if (isStarted && isPaused) {
            isPaused = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean onStop() {
        mLogger.info("stop: isInited = " + isInited + ", isStarted = " + isStarted);
        // Leaves isPaused as it was; the next successful start() resets it.
        if (isStarted) {
            isStarted = false;
            return true;
        } else {
            return false;
        }
    }

    public boolean onComplete() {
        mLogger.info("complete: isInited = " + isInited + ", isStarted = " + isStarted);
        if (isStarted) {
            isStarted = false;
            return true;
        } else {
            return false;
        }
    }

    public int getDisplayStartPosition() {
        return 0;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleClickEvent() {
        return false;
    }

    public void setDisplayCallback(AdDisplayCallback displayCallback) {
        this.displayCallback = displayCallback;
    }

    public void setAdApi(AdApi adApi) {
        this.adApi = adApi;
    }
}
