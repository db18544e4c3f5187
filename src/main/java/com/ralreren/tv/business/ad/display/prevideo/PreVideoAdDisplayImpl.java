/*
 * Plays a sequence of pre-roll ads as one joined stream and reports their progress to the ad SDK's
 * event listener. init() builds cumulative time borders from each item's real and nominal
 * durations, so one player position maps to the current item and to a nominal countdown. start()
 * plays the joined URL and adds a hidden countdown view. onPrepared() reports load time once and
 * starts a 100 ms timer loop that advances items and updates the countdown. Pause, resume, stop
 * and complete act only when the base state changes.
 */
package com.ralreren.tv.business.ad.display.prevideo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.display.AdDisplayApi;
import com.ralreren.tv.business.ad.model.AdItemPack;
import com.ralreren.tv.business.ad.view.AdTimerView;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.client.ADEventListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class PreVideoAdDisplayImpl extends AdDisplayApi {
    private AdItemPack currentAdItem;
    private int currentAdIndex;
    /**
     * Real duration in ms of each ad item, indexed like adItems.
     */
    private int[] adDurations;
    /**
     * Cumulative end time in ms of each item in the joined stream; e.g. items of 5 s and 10 s give
     * [5000, 15000].
     */
    private int[] adTimeBorders;//片头片尾时间精确到拼接时间
    /**
     * Sum in ms of the items' nominal durations, the total the countdown counts down from.
     */
    private int fakeTotalAdDuration;//片头假时间
    /**
     * Cumulative nominal end times, parallel to adTimeBorders.
     */
    private int[] fakeAdTimeBorders;
    private boolean hasReportedPrepareDuration;//是否已经汇报了prepare时长
    private long startTime;//广告开始的系统运行时间

    private ADEventListener mAdEventListener;
    private AdTimerView timerView;
    /**
     * Interval in ms between timer ticks while displaying.
     */
    private final int TIMER_DURATION = 100;
    /**
     * The only message code handleMessage() acts on.
     */
    private final int MSG_TIMERS = 0;
    private Handler handler;

    private PreVideoAdDisplayCallback callback;
    /**
     * 存储暂停的时间点
     */
    private int pausedPosition = 0;

    public PreVideoAdDisplayImpl(AdApi adApi) {
        super(adApi);
        // The handler is bound to the constructing thread's looper and holds this display only
        // weakly.
        handler = new MyHandler(this);
    }

    @Override
    protected void init() {
        mAdEventListener = AdSDKManagerProxy.getInstance().getAdEventListener();
        super.init();
        // The display callback must be a PreVideoAdDisplayCallback; any other type throws
        // ClassCastException here.
        callback = (PreVideoAdDisplayCallback) displayCallback;
        final int size = adItems.size();
        adDurations = new int[size];
        adTimeBorders = new int[size];
        fakeAdTimeBorders = new int[size];
        int totalAdDuration = 0;
        for (int i = 0; i < size; i++) {
            AdItemPack item = adItems.get(i);
            // Seconds to ms, truncated: a real duration of 4.5 gives 4500.
            int duration = (int)(item.getRealDuration() * 1000.0F);
            totalAdDuration += duration;
            adDurations[i] = duration;
            adTimeBorders[i] = totalAdDuration;
            // The nominal duration is scaled by 1000 the same way and accumulated into its own
            // border array.
            fakeTotalAdDuration += item.getAdItem().duration * 1000;
            fakeAdTimeBorders[i] = fakeTotalAdDuration;
        }

        // Playback begins at the first item; an empty ad list throws here.
        currentAdItem = adItems.get(0);
        currentAdIndex = 0;
    }

    @Override
    public boolean start() {
        boolean res = false;
        // Work runs only on the transition to started, so a repeated start() neither replays the
        // URL nor resends event 201.
        if (super.start()) {
            Message msg = new Message();
            msg.what = 201;
            Bundle b = new Bundle();
            b.putParcelable("adInfo", currentAdItem.getAdItem());
            msg.setData(b);
            mAdEventListener.onADEvent(msg);

            callback.playAd(jointedPlayUrl);
            if (!hasTimerView()) {
                addTimerView();
            }
            // Hidden until a timer tick finds the player past the start of the current item.
            timerView.setVisibility(View.GONE);
            // Baseline for the prepare time measured in onPrepared().
            startTime = SystemClock.elapsedRealtime();
            // Re-armed so each start reports prepare time and starts the timer once.
            hasReportedPrepareDuration = false;
            res = true;
        }
        return res;
    }

    @Override
    public boolean onStop() {
        mLogger.info("PreVideoAdDisplayImpl stop");
        boolean res = false;

        if (super.onStop()) {
            mLogger.info("PreVideoAdDisplayImpl is not stop!");
            res = true;

            if (mAdEventListener != null) {
                Message msg = new Message();
                msg.what = 204;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            }

            // The timer stops and the view is removed, so a later start() adds a freshly inflated
            // countdown view.
            stopAdTimer();
            removeTimerView();
        }
        return res;
    }

    @Override
    public boolean onPrepared() {
        boolean res = true;
        if (!super.onPrepared()) {
            res = false;
        } else {
            // Later prepares after the first return true without repeating the report or
            // restarting the timer.
            if (!hasReportedPrepareDuration) {
                hasReportedPrepareDuration = true;
                // Elapsed ms since start(); e.g. start at 10000 and prepare at 10750 gives 750.
                int duration = (int) (SystemClock.elapsedRealtime() - startTime);
                mLogger.info("prepare use time " + duration + "ms");

                if (mAdEventListener != null) {
                    Message msg = new Message();
                    msg.what = 212;
                    Bundle b = new Bundle();
                    b.putParcelable("adInfo", currentAdItem.getAdItem());
                    b.putInt("key_ad_load_time_consuming", duration);
                    msg.setData(b);
                    mAdEventListener.onADEvent(msg);
                }

                startAdTimer();
            }
        }
        return res;
    }

    @Override
    public boolean onResume() {
        boolean res = false;
        if (super.onResume()) {
            res = true;
            if (mAdEventListener != null) {
                Message msg = new Message();
                msg.what = 203;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            }
            // Restarts the countdown updates that onPause() stopped.
            startAdTimer();
        }
        return res;
    }

    @Override
    public boolean onPause() {
        boolean res = false;
        if (super.onPause()) {
            res = true;
            // Saved so getDisplayStartPosition() returns where the player was paused.
            pausedPosition = getDisplayPosition();
            if (mAdEventListener != null) {
                Message msg = new Message();
                msg.what = 202;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            }
            stopAdTimer();
        }
        return res;
    }

    @Override
    public boolean onComplete() {
        boolean res = false;
        if (super.onComplete()) {
            res = true;
            // Reports completion of the item shown last, then hands the player back to the
            // original URL.
            reportAdPlayComplete();
            stopAdTimer();
            removeTimerView();
            callback.playOriginUrl();
        }
        return res;
    }

    @Override
    public void onError(List<AdElementMime> adElements) {
        mLogger.info("onError() ");
        if (mAdEventListener != null) {
            if (adElements != null && adElements.size() > 0) {
                mLogger.info("onAdLoadError(list)");
                Message msg = new Message();
                msg.what = 213;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            } else {
                mLogger.info("onAdLoadError()");
                Message msg = new Message();
                msg.what = 213;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            }
        }
    }

    @Override
    public int getDisplayStartPosition() {
        return pausedPosition;
    }

    /**
     * @return 得到当前真实位置
     */
    private int getDisplayPosition() {
        // Position in ms within the joined stream, as the player reports it.
        int curTime = callback.getPlayerPosition();
        return curTime;
    }

    private void startAdTimer() {
        // Removing pending ticks first keeps a single tick loop even if this is called twice.
        handler.removeMessages(MSG_TIMERS);
        handler.sendEmptyMessage(MSG_TIMERS);
    }

    private void stopAdTimer() {
        handler.removeMessages(MSG_TIMERS);
    }

    protected void onAdTimer() {
        int curTime = getDisplayPosition();
        int adCurTime = getAdDisplayPosition(curTime);

        if (mAdEventListener != null) {
            mLogger.info("display item curTime/1000: = " + (curTime / 1000) % 15);
            Message msg = new Message();
            msg.what = 217;
            Bundle b = new Bundle();
            b.putParcelable("adInfo", currentAdItem.getAdItem());
            // Progress is whole seconds of the joined position wrapped at 15; e.g. 17400 ms gives
            // 17 % 15 = 2.
            b.putInt("key_ad_current_play_progress", (curTime / 1000) % 15);
            msg.setData(b);
            mAdEventListener.onADEvent(msg);
        }

        // Advances at most one item per tick, once the position passes the current item's real
        // duration; the last item never advances. E.g. durations [5000, 10000] at position 5100
        // give adCurTime 5100 > 5000, so the index becomes 1.
        if (adCurTime > adDurations[currentAdIndex] && currentAdIndex < adDurations.length - 1) {
            // Completion is reported for the outgoing item before the index moves.
            reportAdPlayComplete();

            currentAdIndex++;
            mLogger.info("display item changed: currentAdIndex = " + currentAdIndex);
            currentAdItem = adItems.get(currentAdIndex);

            if (mAdEventListener != null) {
                Message msg = new Message();
                msg.what = 201;
                Bundle b = new Bundle();
                b.putParcelable("adInfo", currentAdItem.getAdItem());
                msg.setData(b);
                mAdEventListener.onADEvent(msg);
            }
        }

        // The countdown stays hidden until the player is past the start of the current item.
        if (adCurTime > 0) {
            printLeftTime();
        }
    }

    private void reportAdPlayComplete() {
        if (mAdEventListener != null) {
            Message msg = new Message();
            msg.what = 204;
            Bundle b = new Bundle();
            b.putParcelable("adInfo", currentAdItem.getAdItem());
            msg.setData(b);
            mAdEventListener.onADEvent(msg);
        }
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // Any action other than key-down is reported as handled without doing anything.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                //返回退出，则可以响应处理
                return false;

            // Center, Enter and the play/pause keys open the pay guide; any other key is consumed
            // without action.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY://播放键
            case KeyEvent.KEYCODE_MEDIA_PAUSE://暂停键
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    callback.gotoPayGuideByAd();
                }
                break;
        }
        return true;
    }

    /**
     * 点击事件
     */
    @Override
    public boolean handleClickEvent() {
        callback.gotoPayGuideByAd();
        return true;
    }

    private void printLeftTime() {
        // Countdown in nominal time: e.g. nominal total 15000 at nominal position 6000 leaves
        // 9000, and a negative result is clamped to 0.
        int current = getFakeDisplayPositon();
        int total = fakeTotalAdDuration;

        if (current > 0) {
            int leftTime = total - current;
            if (leftTime < 0) {
                leftTime = 0;
            }
            timerView.setLeftTime(leftTime);
            timerView.setVisibility(View.VISIBLE);
        } else {
            timerView.setVisibility(View.GONE);
        }
    }

    private boolean hasTimerView() {
        // A view without a parent counts as missing, so start() attaches it again.
        return timerView != null && timerView.getParent() != null;
    }

    private void addTimerView() {
        mLogger.info("addTimerView");
        Context context = RalreRenApplication.getApplication();
        ViewGroup container = callback.getViewContainer();
        if (timerView == null) {
            // Inflated against the container for its layout params but attached separately below,
            // and scaled once when created.
            timerView = (AdTimerView) LayoutInflater.from(context).inflate(R.layout.ralreren_player_ad_timer, container, false);
            DesignScaler.getInstance().scaleView((View) timerView);
        }
        // Adds the view only when it has no parent, since Android throws when adding a view that
        // already has one.
        if (timerView.getParent() == null) {
            container.addView(timerView);
        }
    }

    private void removeTimerView() {
        mLogger.info("removeTimerView");
        if (timerView != null) {
            callback.getViewContainer().removeView(timerView);
            // Nulling forces a fresh inflate on the next start().
            timerView = null;
        }
    }

    /**
     * Position within the current item; e.g. 7000 at index 1 with borders [5000, 15000] gives 7000
     * - 5000 = 2000.
     */
    public int getAdDisplayPosition(int curTime) {
        return curTime - getAdStartTime(currentAdIndex);
    }

    /**
     * Nominal start of the current item plus its offset converted to nominal time.
     */
    public int getFakeDisplayPositon() {
        return getFakeAdStartTime(currentAdIndex) + getFakeAdDisplayPosition();
    }

    private int getFakeAdDisplayPosition() {
        int curTime = getAdDisplayPosition(getDisplayPosition());
        // Divides the real offset by the item's duration scale; e.g. 2000 ms with a scale of 2
        // gives 1000.
        return (int) (curTime / currentAdItem.getDurationScale());
    }

    /**
     * Item 0 starts at 0, and item i starts where item i-1 ends.
     */
    private int getAdStartTime(int index) {
        return index > 0 ? adTimeBorders[index - 1] : 0;
    }

    private int getFakeAdStartTime(int index) {
        return index > 0 ? fakeAdTimeBorders[index - 1] : 0;
    }

    /**
     * Static with a weak reference, so queued messages do not keep the display alive; messages
     * arriving after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PreVideoAdDisplayImpl> mWR;

        public MyHandler(PreVideoAdDisplayImpl et) {
            mWR = new WeakReference<PreVideoAdDisplayImpl>(et);
        }

        @Override
        public void handleMessage(Message msg) {
            PreVideoAdDisplayImpl et = mWR.get();
            if (et != null) {
                et.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TIMERS:
                // The loop reschedules itself every TIMER_DURATION ms only while started, so stop
                // or complete ends it even without stopAdTimer().
                if (isDisplaying()) {
                    onAdTimer();
                    handler.sendEmptyMessageDelayed(MSG_TIMERS, TIMER_DURATION);
                }
                break;
        }
    }
}
