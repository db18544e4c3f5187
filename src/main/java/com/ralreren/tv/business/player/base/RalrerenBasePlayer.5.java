package com.ralreren.tv.business.player.base;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.playEndTip.PlayEndTipView;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.DataErrorView;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.Observer;

/**
 * Abstract base for the TV player screens. It receives the MediaPlayer and player-core callbacks
 * and manages the overlay views added to mPlayerUILayout: loading, buffer, error, label, end tip
 * and customer service. Subclasses supply the handler, activity, ad and menu state through the
 * abstract hooks called here.
 */
public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener, OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener,
        BufferListener, FirstFrameListener, MediaPlayerReleaser, SoonEndListener, BaseLetvPlayView.DataSourceSwitchCompleteListener, BaseLetvPlayView.SurfaceChangeListener, Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");
    protected PlayRecommendManager mPlayRecommendManager;      // 推荐
    protected long mContinueTime; // 续播
    protected ReportManager mReportManager;            //Report
    protected StringBuffer mStartPlayLog;    // 开始播放log
    protected String mCurVedioStreamUrl;      // 码流链接
    protected String mCurrentStreamName;    // 当前码流名称
    protected PlayTopPayTipManager mPayTipManager;                       //付费提示View
    protected PlayTryLookManager mPlayTryLookManager;//试看相关
    protected PlayEndTipView mPlayEndTipView;   // 播放结束顶部UI元素
    protected boolean mCanShowPlayEndTip;   // 未唤醒的新版播放结束页
    protected boolean mNeverShowPlayEndTip; // 直接跳过的新版播放结束页
    protected boolean mNormalComplete;//是否正常结束
    protected boolean mIsStreamChanged; //是否在播放中改变过码流
    protected long mStartTime;                          // 播放开始时间
    protected long mDuration = 0L;                     // 总时间
    protected BaseLetvPlayView mPlayerView;  //乐视播放器
    protected int mRatio;                    //分辨率
    protected int mPlayerType;//播放类型
    protected View mPlayBufferLayout;  //缓冲
    protected View mLoadingLayout;  //缓冲整体布局
    protected TextView mLoadingTip;  //提示语
    protected ImageView mLoadingImage;  //缓冲logo
    protected TextView mLoadingTitleTv;
    protected View mPlayerErrorLayout;  //错误提示
    protected DataErrorView mPlayerErrorView;
    private boolean mIsAudioFocusGain; // 声音焦点是否获得
    protected ImageView mLabelView;
    protected RelativeLayout mPlayerUILayout;
    protected View mCustomServiceView;   // 视频内客服界面
    protected ImageView mCustomSercieQRImage;
    protected AdApi mAdApi;                 // 广告
    protected int mTryLookTime;                              // 试看时长
    public boolean isFullScreen;
    protected String vFrom;
    protected boolean mCanShowPayTip;
    protected int mIsPay;
    protected int mPlayTopTipType; // 付费提示条类型
    protected int mPayGuideTipType; //升级提示 0   为普通用户    1   体育补差用户   4   体育vip
    protected String mPromotionTitle;
    protected int mEachPlayerHeartBeat;    //每次播放heatbeat的次数

    protected int mHeartBeatCount;
    protected boolean mIsBurrow; //是否盗链
    protected boolean mIsLiveTimeShift;
    private RelativeLayout mPlayProgress;
    private TextView mPlayBufferProgressText;
    private ImageView mPlayBufferProgress;
    private TextView mPlayBufferDownloadSpeed;
    private View mPlayBufferTip;
    private long mAdTime;// 广告播放的总时间
    private long mCdePlayUrlStartTime;

    /**
     * Loading and label views are mutually exclusive: showing loading hides the label, and hiding
     * loading shows it again. The layout is only configured when it is not already visible, so
     * repeated show calls leave it as it is.
     */
    private void showPlayLoadingView(boolean isShow) {
        mLogger.e("showPlayLoadingView isShow:" + isShow + " mIsBurrow:" + mIsBurrow + " isFullScreen:" + isFullScreen);
        showPlayLabelView(!isShow);
        if (isShow) {
            if (!isLoadingViewVisible()) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The containment check keeps a second addView of the same child from throwing,
                // since that child already has a parent.
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mLoadingLayout)) {
                    mPlayerUILayout.addView(mLoadingLayout, params);
                }
                if (mIsBurrow) {
                    mLoadingTip.setVisibility(View.VISIBLE);
                } else {
                    mLoadingTip.setVisibility(View.GONE);
                }
                // Logged-in sport VIPs get the VIP logo and title colour. Everyone else, including
                // guests, gets the default logo with white text.
                if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
                    mLoadingImage.setImageResource(R.drawable.ralreren_loading_logo_vip);
                    mLoadingTitleTv.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.player_loading_title_vip_color));
                } else {
                    mLoadingImage.setImageResource(R.drawable.ralreren_loading_logo);
                    mLoadingTitleTv.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.white));
                }
                switchLoadingScale(isFullScreen);
                mLoadingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Hiding also detaches the view from mPlayerUILayout, so the next show adds it again
            // with fresh params.
            mLoadingLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLoadingLayout);
        }
    }

    /**
     * 播放错误
     */
    protected void showPlayerErrorView(boolean isShowPlayerError, int status, String defaultInfo) {
        mLogger.e("showPlayerErrorView isShowPlayerError = " + isShowPlayerError + ", status =" + status + "defaultInfo:" + defaultInfo);
        showLoadingView(false);
        // The error layout is inflated lazily, once, and reused afterwards. The hide path still
        // needs it, because it dereferences mPlayerErrorLayout after the removal.
        if (mPlayerErrorLayout == null) {
            mPlayerErrorLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_player_error_info, null);
            mPlayerErrorView = (DataErrorView) mPlayerErrorLayout.findViewById(R.id.tv_data_error_view);
        }
        if (isShowPlayerError) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerErrorLayout)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mPlayerErrorLayout, params);
            }
            // A status of -1 means a custom message: defaultInfo is shown as text instead of a
            // status-driven error view.
            if (status == -1) {
                mPlayerErrorView.setEmptyMessage(defaultInfo);
            } else {
                mPlayerErrorView.showStatusView(status);
            }
            if (mPlayerErrorLayout.getVisibility() != View.VISIBLE) {
                mPlayerErrorLayout.setVisibility(View.VISIBLE);
            }
            // The player is paused while an error is shown so playback does not continue under the
            // overlay.
            if (mPlayerView != null) {
                mPlayerView.pause();
            }
        } else {
            mPlayerUILayout.removeView(mPlayerErrorLayout);
            if (mPlayerErrorLayout.getVisibility() != View.GONE) {
                mPlayerErrorLayout.setVisibility(View.GONE);
            }
        }
    }

    private void showPlayLabelView(boolean isShow) {
        mLogger.e("showPlayLabelView isShow:" + isShow);
        if (isShow) {
            if (!isLabelViewVisible()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mLabelView)) {
                    mPlayerUILayout.addView(mLabelView, params);
                }
                switchLabelScale(isFullScreen);
                mLabelView.setVisibility(View.VISIBLE);
            }
        } else {
            mLabelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLabelView);
        }
    }

    /**
     * The end tip is shown only when no other overlay competes with it: playbill, menu, ad,
     * loading, recommend ad, guide or exit view. mNeverShowPlayEndTip suppresses it entirely.
     */
    protected void showPlayEndTipView(boolean isShow) {
        if (isShow) {
            if (!isPlaybillViewVisible() && !isMenuViewVisible() && !mNeverShowPlayEndTip
                    && !isDisplayingAd() && !isLoadingViewVisible() && !isDisplayingRecommendAd() && !isGuideShown() && !isExitViewShow()) {
                if (mPlayEndTipView == null) {
                    // The end tip is built with the application context rather than the activity.
                    mPlayEndTipView = new PlayEndTipView(RalreRenApplication.getApplication());
                }

                mPlayEndTipView.setVideoTitle(getNextVideoTitle());

                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayEndTipView)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mPlayerUILayout.addView(mPlayEndTipView, params);
                }

                // This branch cannot be reached while the outer condition requires
                // !isExitViewShow(), so the tip is always made VISIBLE here.
                if (isExitViewShow()) {
                    mPlayEndTipView.setVisibility(View.INVISIBLE);
                } else {
                    mPlayEndTipView.setVisibility(View.VISIBLE);
                }
                if (isGuideShown()) {
                    showGuideView(false);
                }
                if (mReportManager != null) {
                    mReportManager.reportPlayEndTipShowEvent();
                }
            }
        } else {
            // Hiding is a no-op before the tip or the UI layout exists.
            if (mPlayerUILayout == null || mPlayEndTipView == null) {
                return;
            }
            mPlayEndTipView.setVisibility(View.INVISIBLE);
            mPlayerUILayout.removeView(mPlayEndTipView);
        }
    }

    protected boolean isPlayEndTipViewVisiable() {
        return mPlayEndTipView != null && mPlayEndTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns true when a visible end tip was dismissed, which lets the caller treat the key event
     * as consumed.
     */
    protected boolean handlePlayEndTipView() {
        boolean result = false;
        mLogger.d("handlePlayEndTipView");
        if (mPlayEndTipView != null && mPlayEndTipView.getVisibility() == View.VISIBLE) {
            showPlayEndTipView(false);
            result = true;
        }
        return result;
    }

    /**
     * Loading visibility goes through the handler (message 6 shows, 7 hides) instead of touching
     * views directly. The change is therefore applied later on the handler's thread, not
     * synchronously.
     */
    protected void showLoadingView(boolean isShow) {
        mLogger.e("showLoadingView isShow:" + isShow);
        if (isShow) {
            getHandler().sendEmptyMessage(6);
        } else {
            getHandler().sendEmptyMessage(7);
        }
    }

    /**
     * Synchronized because buffer updates may arrive from player callbacks on several threads. The
     * buffer layout is inflated and attached once, then only toggled between VISIBLE and GONE,
     * never removed.
     */
    protected synchronized void showBuffer(boolean isShowBuffer, int progress) {
        mLogger.e("Play:showBuffer: isShowBuffer = " + isShowBuffer + ", progress =" + progress + " mIsLiveTimeShift:" + mIsLiveTimeShift);
        if (isShowBuffer) {
            if (mPlayBufferLayout == null) {
                mPlayBufferLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_buffer, null);
                mPlayBufferProgressText = (TextView) mPlayBufferLayout.findViewById(R.id.play_progress_view);
                mPlayBufferProgress = (ImageView) mPlayBufferLayout.findViewById(R.id.play_buffer_view);
                mPlayBufferDownloadSpeed = (TextView) mPlayBufferLayout.findViewById(R.id.play_download_speed);
                mPlayBufferTip = mPlayBufferLayout.findViewById(R.id.play_tip_view);
                mPlayProgress = (RelativeLayout) mPlayBufferLayout.findViewById(R.id.play_progress);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mPlayBufferLayout, params);
            }
            if (mPlayBufferLayout.getVisibility() != View.VISIBLE) {
                mPlayBufferLayout.setVisibility(View.VISIBLE);
            }
            // In live time-shift only the spinner is shown. Percentage, speed and tip are hidden
            // because the progress value is not displayed in that mode.
            if (mIsLiveTimeShift) {
                showOnlyBufferProgress(true);
            } else {
                updateBufferProgress(progress);
            }
            switchBufferViewScale(isFullScreen, mPlayerType);
            // The spin animation is started only if it is not already running, so repeated
            // progress updates do not restart it.
            if (!AnimationHelper.getInstance().isAnimating(mPlayBufferProgress)) {
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mPlayBufferProgress);
            }
        } else {
            if (mPlayBufferLayout != null && mPlayBufferLayout.getVisibility() != View.GONE) {
                mPlayBufferLayout.setVisibility(View.GONE);
            }
            // The media player's buffering flag is cleared whenever the buffer view is hidden,
            // even when the view was never created.
            setIsBufferingFalse();
            if (AnimationHelper.getInstance().isAnimating(mPlayBufferProgress)) {
                AnimationHelper.getInstance().cancelAnimation(mPlayBufferProgress);
            }
        }
    }

    /**
     * Toggles the text parts of the buffer view. The null checks cover calls made before the
     * buffer layout has been inflated.
     */
    private void showOnlyBufferProgress(boolean isShow) {
        if (isShow) {
            if (mPlayBufferProgressText != null) {
                mPlayBufferProgressText.setVisibility(View.GONE);
            }
            if (mPlayBufferDownloadSpeed != null) {
                mPlayBufferDownloadSpeed.setVisibility(View.GONE);
            }
            if (mPlayBufferTip != null) {
                mPlayBufferTip.setVisibility(View.GONE);
            }
        } else {
            if (mPlayBufferProgressText != null) {
                mPlayBufferProgressText.setVisibility(View.VISIBLE);
            }
            if (mPlayBufferDownloadSpeed != null) {
                mPlayBufferDownloadSpeed.setVisibility(View.VISIBLE);
            }
            if (mPlayBufferTip != null) {
                mPlayBufferTip.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void setIsBufferingFalse() {
        if (mPlayerView != null && mPlayerView.getMediaPlayer() != null) {
            mPlayerView.getMediaPlayer().setIsbuffering(false);
        }
    }

    protected void updateBufferProgress(int progress) {
        // Any explicit progress update brings the text parts back, undoing a previous time-shift
        // spinner-only state.
        showOnlyBufferProgress(false);
        if (mPlayBufferProgressText != null) {
            mPlayBufferProgressText.setText(RalreRenApplication.getApplication().getString(R.string.player_loading, progress));
        }
    }

    protected void showCustomServiceView(boolean isShow) {
        mLogger.e("showCustomServiceView isShow = " + isShow);
        // The customer-service panel is inflated once. Its top tip is hidden and its bottom text
        // is fixed, so later calls only attach, detach or refresh the QR image.
        if (mCustomServiceView == null) {
            View customView = getActivity().getLayoutInflater().inflate(R.layout.ralreren_qrcode_layout, null);
            mCustomServiceView = customView.findViewById(R.id.barrage_layout);
            mCustomSercieQRImage = (ImageView) mCustomServiceView.findViewById(R.id.barrage_qr_code_img);
            TextView mTipTextView = (TextView) mCustomServiceView.findViewById(R.id.barrage_qr_tips_info);
            mTipTextView.setVisibility(View.GONE);
            TextView bottomTipTextView = (TextView) mCustomServiceView.findViewById(R.id.barrage_qr_bottom_tips);
            bottomTipTextView.setText(R.string.custom_service_message);
        }
        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mCustomServiceView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.barrage_code_layout_width), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.rightMargin = (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_34dp);
                params.bottomMargin = (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_34dp);
                mPlayerUILayout.addView(mCustomServiceView, params);
            }
            mCustomServiceView.setVisibility(View.VISIBLE);
            mCustomSercieQRImage.setImageResource(R.drawable.ralreren_connect_user);
            // The pay tip bar is hidden while the customer-service panel is up. Closing the panel
            // calls handlePayTipShow(false) to settle the bar again.
            if (mCanShowPayTip && mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
        } else {
            if (mCustomServiceView != null) {
                mPlayerUILayout.removeView(mCustomServiceView);
            }
            handlePayTipShow(false);
        }
    }

    /**
     * The first rendered frame ends loading. Three cases follow: a pre-roll ad, a recommend ad, or
     * the main video. Only the main video starts reports, heartbeats and pay-tip checks.
     */
    @Override
    public void onFirstFrame() {
        mLogger.d("onFirstFrame");
        showPlayLoadingView(false);
        if (!isDisplayingAd()) {
            if (isDisplayingRecommendAd()) {
                if (isControlViewVisible()) {
                    getHandler().sendEmptyMessage(2);
                }
                if (mPayTipManager != null) {
                    // This guard checks mPayTipManager but calls mPlayTryLookManager, so the
                    // try-look manager must exist whenever the pay-tip manager does.
                    mPlayTryLookManager.cancelTryLook();
                }
                if (mReportManager != null) {
                    // Recommend-ad start time excludes the pre-roll ad duration. For example,
                    // 12000 ms elapsed with a 5000 ms ad and mStartTime as the base reports 7000
                    // ms.
                    mReportManager.reportPlaySuceess(((System.currentTimeMillis() - mAdTime) - mStartTime) + "", "advert");
                }
                mPlayRecommendManager.onPrepared();  // 加载
            } else {
                setLogAppendString(null, "set normal video data source time:");
                if (mStartPlayLog != null) {
                    mStartPlayLog.append("playing total time:");
                    mStartPlayLog.append(System.currentTimeMillis() - mStartTime - mAdTime);
                    mStartPlayLog.append("ms\n");
                }
                // mStartPlayLog is dereferenced unguarded here, so it must be non-null when a
                // normal video reaches its first frame.
                mLogger.e(mStartPlayLog.toString() + "   play Ad time:" + mAdTime);
                if (mReportManager != null) {
                    mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "video");
                }
                checkToShowPayTip();
                if (!isExitViewShow()) {
                    checkFirstEnterPlayer();
                }

                // With no pay tip, message 4 is re-queued after any pending copy is removed, so
                // only one is outstanding.
                if (!mCanShowPayTip) {
                    if (getHandler().hasMessages(4)) {
                        getHandler().removeMessages(4);
                    }
                    getHandler().sendEmptyMessage(4);
                }
                // Start and init reports and a new heartbeat cycle only happen on a fresh start. A
                // stream switch or time-shift just sends a heartbeat. Counters reset to 0, and
                // message 19 fires after 1000 ms.
                if (!mIsStreamChanged && !mIsLiveTimeShift) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerEndInit(mRatio, mIsBurrow, vFrom);
                        mReportManager.reportPlayerStartPlay(VideoPlay.PlayStart.Manual, mRatio, mPlayerType, mCdePlayUrlStartTime, mIsPay, mIsBurrow, vFrom);
                    }
                    mHeartBeatCount = 0;
                    mEachPlayerHeartBeat = 0;
                    getHandler().sendEmptyMessageDelayed(19, 1000);
                    uploadCdePlayDate(0);
                } else {
                    uploadPlayerHeartBeat(false, true, false);
                }
                if (mReportManager != null && !mIsLiveTimeShift) {
                    mReportManager.reportPlayerSetBitStream(getSelectStreamType(mCurrentStreamName), mCurVedioStreamUrl, mRatio, mIsBurrow, vFrom);
                }
                // Every new main-video start re-arms the end tip flags.
                mCanShowPlayEndTip = false;
                mNeverShowPlayEndTip = false;
                // A positive continue time means resuming from a saved position, so the continue
                // prompt is offered.
                if (mContinueTime > 0) {
                    showPlayContinueView(true);
                }
            }
        } else {
            if (mReportManager != null) {
                mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "advert");
            }
            if (isControlViewVisible()) {
                getHandler().sendEmptyMessage(2);
            }
            if (mAdApi != null) {
                mAdApi.getDisplayApi().onPrepared();
            }
            // During the ad, mDuration holds the ad's length from onPrepared. It is kept in
            // mAdTime so the main video's timing can subtract it.
            mAdTime = mDuration;
            setLogAppendString(null, "set Ad data source time:");
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            if (mReportManager != null) {
                mReportManager.reportPlayerStartAD(mRatio, mIsBurrow, vFrom);
            }
        }
        if (LoginUtils.isLoggedIn()) {
            uploadUserAction("5");
            // For logged-in users, message 16 is scheduled 300000 ms (5 minutes) after the first
            // frame.
            getHandler().sendEmptyMessageDelayed(16, 300000L);
        }

        uploadUserAction("1");
        // Without audio focus, playback is muted instead of stopped.
        if (!mIsAudioFocusGain) {
            mPlayerView.setVolume(0, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mLogger.d("onPrepared()");
        // The completion flag resets for each prepared source, so onCompletion alone marks a
        // normal end.
        mNormalComplete = false;  //尚未正常结束

        // The duration is read before start, so the ad-time bookkeeping in onFirstFrame sees the
        // current source's length.
        mDuration = mp.getDuration();
        switchScale(mRatio);
        mp.start();
    }

    /**
     * Derives mPayGuideTipType from login state: 4 for sport VIP, 1 for isPresent users, 0
     * otherwise. For guests it is left unchanged.
     */
    protected void checkToShowPayTip() {
        mPromotionTitle = mPlayRecommendManager.mPromotionTitle;
        mLogger.e("mPromotionTitle:" + mPromotionTitle);
        if (LoginUtils.isLoggedIn()) {
            if (LoginUtils.isSportVip()) {
                mPayGuideTipType = 4;
                // The renewal tip is skipped for player type 2.
                if (mPlayerType != 2) {
                    checkReNewTipShow();
                }
            } else {
                if (LoginUtils.isPresent()) {
                    mPayGuideTipType = 1;
                } else {
                    mPayGuideTipType = 0;
                }
            }
        }
        mLogger.e("checkToShowPayTip canShowPayTip:" + mCanShowPayTip); // 是否显示付费提示条
        mLogger.e("checkToShowPayTip mPayGuideTipType:" + mPayGuideTipType); // 付费提示条的内容
        mLogger.e("checkToShowPayTip mPlayTopTipType:" + mPlayTopTipType); // 付费提示条的类型

        if (mCanShowPayTip) {
            // Types 7 and 6 skip restarting try-look when a pay-tip manager exists. Otherwise
            // try-look is restarted and the tip is requested through message 18.
            if (mPayTipManager == null || (mPlayTopTipType != 7 && mPlayTopTipType != 6)) {
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }
                getHandler().sendEmptyMessage(18);
                mPlayTryLookManager.startTryLookTime(mPlayerType);
                mPlayTryLookManager.setTryLookTime(mTryLookTime);
            }
        } else {
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            if (mPayTipManager != null && mPayTipManager.isShowing()) {
                mPayTipManager.hide(false);
            }
        }
    }

    private boolean isVip() {
        return false;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        mLogger.e("onCompletion");
        mNormalComplete = true;
        // Finish reporting and the final heartbeat are skipped when an ad completes. The user
        // action "4" is sent in both cases.
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerFinish(mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        uploadUserAction("4");//播放完成
    }

    protected void checkFirstEnterPlayer() {
        // Message 8 is queued 30 s later only once per day: on the first play, in full screen,
        // while playing, and when it is not already pending.
        if (SpRalreRenApp.getInstance().isFirstPlayToday() && isFullScreen && mPlayerView.isPlaying() && !getHandler().hasMessages(8)) {
            getHandler().sendEmptyMessageDelayed(8, 30 * 1000);
        }
    }

    /**
     * Back closes the topmost overlay in priority order and returns true when it consumed the key.
     * It returns false when nothing was open, so the caller can handle exit.
     */
    protected boolean handleUILayoutBackPressed() {
        boolean result = true;
        if (isControlViewVisible()) {
            showControlUI(false);
        } else if (isMenuViewVisible()) {
            showPlayerMenu(false);
        } else if (isGuideShown()) {
            showGuideView(false);
        } else if (isCustomServiceShown()) {
            showCustomServiceView(false);
        } else if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(true);
        } else {
            result = false;
        }

        return result;
    }
}
