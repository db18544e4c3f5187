/*
 * Shows a pay or renewal tip bar, with a pay button, inside a container view supplied by a
 * listener. The listener is read afresh on each show for the tip type, login-related state,
 * full-screen flag, trial time and promotion title. Those values choose the text, sizes and button
 * label. A handler on the constructing thread's looper runs three timed steps: auto-hide, deferred
 * focus, and auto-show after a hide, which calls show again. A button click routes by tip type to
 * a listener action and then hides without scheduling another show.
 */
package com.ralreren.tv.business.player.tip;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.scaleview.ScaleButton;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class PlayTopPayTipManager {
    /**
     * Tip types, as returned by getTipType, that choose the tip text, button label, click action
     * and reported payment source.
     */
    public static final int NOT_LOGIN = 0; // 未登陆
    public static final int SINGLE_PAY = 1; // 付费视频
    public static final int CHARGE_STREAM = 2; // 其他码流收费,vip会员可以看
    public static final int CHARGE_VIDOE = 3; // 整个视频收费
    public static final int FREE_STREAM = 4; // 免费视频,但有部分码流单独收费
    public static final int CHARGE_SIGNAL = 5; // 信号源收费
    public static final int RENEW_PAY_WEAK = 6; // 弱续费提示
    public static final int RENEW_PAY_STRONG = 7; // 强续费提示

    /**
     * Days until the membership expires, read only for the renewal tips; 0 selects the "expires
     * today" wording.
     */
    public int expiredDays;
    /**
     * All durations are milliseconds: hide 10 s after showAutoHide, re-show 15 s after a hide,
     * re-show 3 min after a FREE_STREAM hide, and retry a blocked auto-show every 15 s.
     */
    private static final int DURATION_AUTO_HIDE_AFTER_SHOW = 10 * 1000;
    private static final int DURATION_AUTO_SHOW_AFTER_HIDE = 15 * 1000;
    private static final int DURATION_AUTO_SHOW_AFTER_HIDE_4_FREE_STREAM = 3 * 60 * 1000;
    private static final int DURATION_RETRY_AUTO_SHOW = 15 * 1000;
    /**
     * FREE_STREAM hides itself after 2 min the first time it is shown and after 1 min on later
     * shows, based on mHasShowed.
     */
    private static final int UNCHARGE_STREAM_DURATION = 1000 * 60 * 2; // 非付费码流第一次展示时间
    private static final int UNCHARGE_STREAM_DURATION_2 = 1000 * 60 * 1; // 非付费码流第二次展示时间

    private static final int MSG_HIDE = 0;
    private static final int MSG_REQUEST_FOCUS = 1;
    private static final int MSG_AUTO_SHOW = 2;
    /**
     * Set by every show that passes the sports-VIP check, and cleared only through setHasShowed.
     */
    private boolean mHasShowed = false; // 是否展示过

    private RelativeLayout mContentView;
    private TextView mTvTip;
    private TextView mTvPromotionTip;
    private ScaleButton mBtnPay;
    private final TvLogger mLogger = new TvLogger(PlayTopPayTipManager.class.getSimpleName());
    /**
     * Handler() with no looper argument binds to the looper of the thread that builds this
     * manager, so the manager must be built on a looper thread, and all timed steps run there.
     */
    private final Handler mHandler = new MyHandler(this);
    private final PlayTopPayTipManagerListener mListener;
    private Context mContext;
    /**
     * Size passed to the focus and unfocus animations of the pay button.
     */
    private int scaleSize;

    /**
     * Inserted into the stream tips and compared with "1080P" to pick the renewal wording.
     */
    private String mStreamName;

    public void setmStreamName(String mStreamName) {
        this.mStreamName = mStreamName;
    }

    public PlayTopPayTipManager(PlayTopPayTipManagerListener listener) {
        mListener = listener;
        mContext = RalreRenApplication.getApplication();
        // The 4dp dimension scaled by DesignScaler's width factor.
        scaleSize = DesignScaler.getInstance().scaleWidth(mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
    }

    /**
     * Only counts as showing when the view exists, is attached and is VISIBLE; hide nulls the
     * view, so this is false after any hide.
     */
    public boolean isShowing() {
        return mContentView != null && mContentView.getParent() != null && mContentView.getVisibility() == View.VISIBLE;
    }

    /**
     * prepareForShow runs before every check, even when the method returns early for a sports VIP.
     */
    public void show() {
        mListener.prepareForShow();
        mLogger.debug("show");
        // Cancels pending hide, focus and auto-show messages, so each show restarts its own
        // timers.
        clearMessages();

        //体育会员只展示续费提示
        if(LoginUtils.isLoggedIn() && LoginUtils.isSportVip() && mListener.getTipType() !=RENEW_PAY_STRONG && mListener.getTipType() != RENEW_PAY_WEAK) {
            // Returns before mHasShowed is set and before any view change, so a sports VIP sees no
            // tip for other types.
            return;
        }

        // The value before this show; FREE_STREAM uses it to pick its display time.
        boolean hasShowedOld = mHasShowed;
        mHasShowed = true;
        // hide sets mContentView to null, so the first show after each hide inflates a new view.
        if (mContentView == null) {
            initContentView();
        }
        if (mContentView.getParent() == null) {
            mListener.getContainerView().addView(mContentView);
        }
        // One params object is shared by the button and the promotion text, so both get the same
        // margin and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(!mListener.getIsFullScreen()) {
            mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            mBtnPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            mTvPromotionTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
            params.leftMargin = DesignScaler.getInstance().scaleHeight((int)mContext.getResources().getDimension(R.dimen.dimen_10dp));;
            params.height = DesignScaler.getInstance().scaleHeight((int)mContext.getResources().getDimension(R.dimen.dimen_40dp));
        } else {
            mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25.33f);
            mBtnPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.67f);
            mTvPromotionTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26.67f);
            params.leftMargin = DesignScaler.getInstance().scaleHeight((int)mContext.getResources().getDimension(R.dimen.dimen_20dp));;
            params.height = DesignScaler.getInstance().scaleHeight((int)mContext.getResources().getDimension(R.dimen.play_top_pay_tip_btn_height));
        }
        mBtnPay.setLayoutParams(params);
        mTvPromotionTip.setLayoutParams(params);
        if (!TextUtils.isEmpty(mListener.getPromotionTitle())) {
            mTvPromotionTip.setVisibility(View.VISIBLE);
            mTvPromotionTip.setText(mListener.getPromotionTitle());
        } else {
            mTvPromotionTip.setVisibility(View.GONE);
        }
        mContentView.setVisibility(View.VISIBLE);

        // Rounds trial milliseconds to the nearest minute: 90000 gives 1.5 + 0.5 = 2.0, so 2;
        // 150000 gives 3; 29000 gives 0.98, so 0.
        long tryPlayTimeInMinutes = (long) Math.floor(mListener.getTryPlayTime() * 1.0 / 1000 / 60 + 0.5);
        long tryPlayTimeInSeconds = 0;
        // Seconds are used only when minutes round to 0, that is under 30 s: 29000 gives 29.
        if (tryPlayTimeInMinutes == 0) {
            tryPlayTimeInSeconds = mListener.getTryPlayTime() / 1000;
        }
        int tipType = mListener.getTipType();
        mLogger.debug("tipType:" + tipType + " tryPlayTimeInMinutes:" + tryPlayTimeInMinutes);
        String tip = "";
        switch (tipType) {
            // When not logged in, tip stays empty.
            case CHARGE_SIGNAL:
                if (LoginUtils.isLoggedIn()) {// 登陆了,收费
                    if (LoginUtils.isPresent()) {// 领取
                        tip = mContext.getString(R.string.play_top_pay_tip_charge_signal_leapp_vip);
                    } else {// 购买
                        tip = mContext.getString(R.string.play_top_pay_tip_charge_signal);
                    }
                }
                break;

            case NOT_LOGIN:
                mLogger.debug("not login");
                // Uses the same string as CHARGE_STREAM for a user without the present flag,
                // filled with mStreamName.
                tip = mContext.getString(R.string.play_top_pay_tip_chage_stream, mStreamName);
                break;

            case SINGLE_PAY:
                tip = mContext.getString(R.string.play_top_pay_tip_single_pay, tryPlayTimeInMinutes);
                // Also asks the listener to show its own single-pay tip.
                mListener.showSinglePayTip();
                break;

            case CHARGE_STREAM:
                if (LoginUtils.isLoggedIn() && LoginUtils.isPresent()) {
                    tip = mContext.getString(R.string.play_top_pay_tip_chage_stream_leapp_vip, mStreamName);
                } else {
                    tip = mContext.getString(R.string.play_top_pay_tip_chage_stream, mStreamName);
                }
                break;

            case CHARGE_VIDOE:
                if (LoginUtils.isLoggedIn() && LoginUtils.isPresent()) {
                    // 限免
                    tip = mContext.getString(R.string.play_top_pay_tip_charge_video_leapp_vip);
                } else {
                    // 未限免跟未登陆统一处理
                    if (tryPlayTimeInMinutes > 0) {
                        tip = mContext.getString(R.string.play_top_pay_tip_charge_video, tryPlayTimeInMinutes);
                    } else {
                        tip = mContext.getString(R.string.play_top_pay_tip_charge_video_seconds, tryPlayTimeInSeconds);
                    }
                }
                break;
            case FREE_STREAM:
                // 非付费提示
                tip = mContext.getString(R.string.play_top_pay_tip_uncharge_stream);
                // When this hide fires, handleMessage calls hide(true), which for FREE_STREAM
                // queues a show after 3 min. The cycle is therefore shown 2 min, hidden 3 min,
                // shown 1 min, hidden 3 min, and so on, while the listener allows it.
                int duration = hasShowedOld ? UNCHARGE_STREAM_DURATION_2 : UNCHARGE_STREAM_DURATION;
                mHandler.sendEmptyMessageDelayed(MSG_HIDE, duration);
                break;

            case RENEW_PAY_STRONG:
            case RENEW_PAY_WEAK:
                // The stream variant is chosen only when the user has not paid and the stream is
                // exactly "1080P"; any type without a case leaves tip empty.
                if (expiredDays == 0) {
                    //今天过期
                    tip = (!mListener.getIsPay() && "1080P".equals(mStreamName))
                            ? mContext.getString(R.string.play_top_pay_tip_renew_vip_today_stream)
                            : mContext.getString(R.string.play_top_pay_tip_renew_vip_today);
                } else {
                    tip = (!mListener.getIsPay() && "1080P".equals(mStreamName))
                            ? mContext.getString(R.string.play_top_pay_tip_renew_vip_stream, expiredDays)
                            : mContext.getString(R.string.play_top_pay_tip_renew_vip, expiredDays);
                }
                break;
        }

        // Label choice is separate from the text: NOT_LOGIN and the renewal types have fixed
        // labels. A sports VIP keeps whatever label the button already has. Other types depend on
        // the present flag.
        if (tipType == NOT_LOGIN){
            mLogger.debug("not login");
            mBtnPay.setText(mContext.getString(R.string.buy_immediately));
        } else if (tipType == RENEW_PAY_STRONG || tipType == RENEW_PAY_WEAK) {
            mLogger.debug("立即续费");
            mBtnPay.setText(mContext.getString(R.string.renew_immediately));
        } else if (LoginUtils.isSportVip()) {
            mLogger.debug("sports vip");
        } else {
            if (LoginUtils.isPresent()) {
                mLogger.debug("领取会员");
                mBtnPay.setText(mContext.getString(R.string.receive_immediately));
            } else {
                mLogger.debug("成为会员");
                mBtnPay.setText(mContext.getString(R.string.buy_immediately));
            }
        }
        mTvTip.setText(tip);
        // Focus is requested through a message, so it happens on a later turn of the looper.
        // clearMessages drops it if another show or a hide comes first.
        if (mListener.getIsFullScreen()) {
            mBtnPay.setFocusable(true);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_REQUEST_FOCUS, mBtnPay));
        }  else {
            mBtnPay.setFocusable(false);
        }

        // Every show that gets past the sports-VIP check reports once; types other than the
        // renewal types and CHARGE_VIDOE report as "1080P".
        if (mListener.getTipType() == RENEW_PAY_WEAK) {
            reportEventData("WeakVipRenewliveActivity");
        } else if (mListener.getTipType() == RENEW_PAY_STRONG) {
            reportEventData("StrongVipRenewliveActivity");
        } else if (mListener.getTipType() == CHARGE_VIDOE) {
            reportEventData("preview");
        } else {
            reportEventData("1080P");
        }
    }

    /**
     * Queues a hide after 10 s on top of any hide that show queued; for FREE_STREAM the 10 s one
     * fires first, and its hide(true) drops the other.
     */
    public void showAutoHide() {
        mLogger.debug("showAutoHide()");

        show();
        mHandler.sendEmptyMessageDelayed(MSG_HIDE, DURATION_AUTO_HIDE_AFTER_SHOW);
    }

    public boolean hasShowed() {
        return mHasShowed;
    }

    public void setHasShowed(boolean hasShowed) {
        mHasShowed = hasShowed;
    }

    private void clearMessages() {
        mHandler.removeMessages(MSG_HIDE);
        mHandler.removeMessages(MSG_REQUEST_FOCUS);
        mHandler.removeMessages(MSG_AUTO_SHOW);
    }

    /**
     * Removes and discards the view, so nothing of it is kept. With delayAutoShow, RENEW_PAY_WEAK
     * schedules nothing, FREE_STREAM re-shows after 3 min and other types after 15 s.
     */
    public void hide(boolean delayAutoShow) {
        mLogger.debug("hide: delayAutoShow = " + delayAutoShow);
        clearMessages();
        if (mContentView != null) {
            mListener.getContainerView().removeView(mContentView);
            mContentView.setVisibility(View.GONE);
            mContentView = null;
        }
        if (delayAutoShow) {
            if (mListener.getTipType() == FREE_STREAM) {
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_AUTO_SHOW_AFTER_HIDE_4_FREE_STREAM);
            } else if(mListener.getTipType() != RENEW_PAY_WEAK){
                mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_AUTO_SHOW_AFTER_HIDE);
            }
        }
    }

    public void removeAutoShowMsg() {
        if (mHandler.hasMessages(MSG_AUTO_SHOW)) {
            mHandler.removeMessages(MSG_AUTO_SHOW);
        }
    }

    /**
     * Sends a "vipRenewEntrance" event whose only parameter is the payment source.
     */
    private void reportEventData(String paymentSource) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("paymentSource", paymentSource);
        EventReporter.getInstance().reportEvent("vipRenewEntrance", param);
    }

    /**
     * While the tip is showing, center and enter are consumed on both down and up, but the click
     * fires only on ACTION_UP, so one press gives one click. The click listener acts only if the
     * button has focus.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (isShowing()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        mBtnPay.performClick();
                    }
                    return true;
            }
        }

        return false;
    }

    /**
     * Inflated without attaching to the container; show adds it, so a view is never added twice.
     */
    private void initContentView() {
        mContentView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.ralreren_play_top_pay_tip,
                mListener.getContainerView(), false);

        mTvTip = (TextView) mContentView.findViewById(R.id.tv_top_pay_tip);
        mTvPromotionTip = (TextView) mContentView.findViewById(R.id.tv_top_pay_tip_promotion);
        mBtnPay = (ScaleButton) mContentView.findViewById(R.id.btn_top_pay_tip_pay);

        DesignScaler.getInstance().scaleView(mContentView);

        mBtnPay.setOnClickListener(mOnClickListener);
        mBtnPay.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
                } else {
                    FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
                }
            }
        });
    }

    /**
     * Holds the manager weakly so queued delayed messages do not keep it reachable; messages for a
     * collected manager are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<PlayTopPayTipManager>mWR;
        public MyHandler(PlayTopPayTipManager manager){
            mWR = new WeakReference<PlayTopPayTipManager>(manager);
        }
        @Override
        public void handleMessage(Message msg) {
            PlayTopPayTipManager manager = mWR.get();
            if(manager != null){
                manager.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            // Only hides if still showing; the auto-show that follows is scheduled only for
            // FREE_STREAM.
            case MSG_HIDE:
                if (isShowing()) {
                    hide(mListener.getTipType() == FREE_STREAM);
                }

                break;
            case MSG_REQUEST_FOCUS:
                ((View) msg.obj).requestFocus();

                break;
            // If canShowPayTipNow is false, the auto-show is dropped for good. If only
            // canAutoShowPayTipNow is false, it retries every 15 s until both allow it or the
            // message is cleared.
            case MSG_AUTO_SHOW:
                if (mListener.canShowPayTipNow()) {
                    if (mListener.canAutoShowPayTipNow()) {
                        show();
                    } else {
                        mLogger.debug("can not show now, will retry after " + DURATION_RETRY_AUTO_SHOW + "ms");
                        mHandler.sendEmptyMessageDelayed(MSG_AUTO_SHOW, DURATION_RETRY_AUTO_SHOW);
                    }
                }

                break;
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored unless the button has focus. After routing, the click flag is set and the
            // tip hides with no auto-show.
            if (mBtnPay.isFocused()) {
                mLogger.debug("btnPay clicked");
                if(mListener.getTipType() == SINGLE_PAY) {
                    mListener.gotoSinglePay();
                } else if (mListener.getTipType() == NOT_LOGIN){
                    mLogger.debug("not login");
                    mListener.gotoLogin();
                } else if (mListener.getTipType() == RENEW_PAY_STRONG || mListener.getTipType() == RENEW_PAY_WEAK){
                    // 立即续费
                    mLogger.debug("立即续费");
                    mListener.gotoCheckStand();
                } else {
                    if (LoginUtils.isPresent()) {
                        mLogger.debug("can got");
                        mListener.gotoReceiveStand();
                    } else {
                        mLogger.debug("buy vip");
                        mListener.gotoCheckStand();
                    }
                }
                mListener.setClickFlag(true);
                hide(false);
            }
        }
    };

    /**
     * Supplies the container and the current player and tip state, read afresh on each show,
     * message and click, and performs the pay, login and checkout actions.
     */
    public interface PlayTopPayTipManagerListener {
        RelativeLayout getContainerView();

        void prepareForShow();
        boolean shouldShowPayTip();
        boolean canShowPayTipNow();
        boolean canAutoShowPayTipNow();
        boolean shouldAutoShowAfterHide();
        boolean getIsFullScreen();
        boolean getIsPay();
        int getTipType();
        long getTryPlayTime();
        String getCurrentStreamName();
        String getPromotionTitle();
        void gotoSinglePay();
        void gotoLogin();
        void gotoReceiveStand();
        void gotoCheckStand();
        void setClickFlag(boolean clickFlag);
        void showSinglePayTip();
    }
}
