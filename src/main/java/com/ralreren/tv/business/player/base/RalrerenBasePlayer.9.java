package com.ralreren.tv.business.player.base;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.StringUtils;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.carousel.view.CarouselWindowTipView;
import com.ralreren.tv.business.player.activity.PayGuideActivity;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnMenuItemClickListener;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.thread.RequestDownloadSpeedRunnable;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.business.player.view.switchstreamsmooth.SwitchStreamSmoothView;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observer;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,BufferListener, FirstFrameListener,
        MediaPlayerReleaser, SoonEndListener,BaseLetvPlayView.DataSourceSwitchCompleteListener,
        BaseLetvPlayView.SurfaceChangeListener,
        View.OnClickListener, OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener, Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    protected String TAG = "RalrerenBasePlayer";

    public boolean isFullScreen;

    private String mUserWantedStream;//存储用户要看的码流

    private RequestDownloadSpeedRunnable mDownloadSpeedRequest;

    protected BasePlayerControlView mPlayControlLayout;

    protected RelativeLayout mPlayerUILayout;
    protected BaseLetvPlayView mPlayerView;
    public Activity mActivity;


    protected String screenings;

    protected int isDrm;
    protected int isPay;

    protected String encodeId;
    protected String path;
    protected String storepath;
    protected String streamName;
    protected long vid;

    protected String mCurrentStreamName;

    protected int mLastPosition;

    protected PlayTopPayTipManager mPayTipManager;

    public interface OnPlayChangeListener {
        public void onPlayChange(int changeTo);
    }

    protected OnPlayChangeListener mOnPlayChangeListener;

    public interface OnPlayFailListener {
        public void handlePlayError();
    }

    protected OnPlayFailListener mOnPlayFailListener;

    protected PlayRecommendManager mPlayRecommendManager;

    protected PlayTryLookManager mPlayTryLookManager;

    protected LetvMenuView mLetvMenuView;

    private SwitchStreamSmoothView mSwitchStreamSmoothView;

    private CarouselWindowTipView mCarouselWindowTipView;

    protected List<StreamModel> mAvailableStreamList;

    protected String mCurVedioStreamUrl;

    protected int mIsPayVideo;

    // 0 为点播，1 为直播
    private int mVideoType;

    protected boolean mNormalComplete;

    protected int mRatio;

    protected boolean isInit;

    protected boolean mIsBurrow;

    protected int mPlayerType;

    protected String mPreStreamName;
    protected boolean mIsStreamChanged;

    protected PlayerLayout mPlayerLayout;
    protected long mEpisodeId;

    protected int mPlayTopTipType;//右上角窗口提示，2 为码流

    private CdeManager cdeManager;

    private String mLinkshellUrl;

    protected boolean mIsSyncStreamWithSetting;

    protected String vFrom;

    protected ReportManager mReportManager;
    private BaseHandler mHandler;

    private boolean mBeVipIsClicked;
    protected boolean mIsNeedCallResumePlayer;
    protected boolean mIsNeedStartNormalPlay;
    protected boolean mIsBackFromOtherFlag;//是否是从其他界面返回


    public void onStart() {
        isInit = true;
        mLogger.debug(this + "onStart");
        if (mLetvMenuView != null)
            mLetvMenuView.setMenuViewListener(this);
        mPlayerView.setOnPreparedListener(this);
        mPlayerView.setOnSeekCompleteListener(this);
        mPlayerView.setOnCompletionListener(this);
        mPlayerView.setOnBufferChangeListener(this);
        mPlayerView.setOnReleaseMediaPlayerListener(this);
        mPlayerView.setOnSoonPlayEndListener(this);
        mPlayerView.setOnBufferingUpdateListener(this);
        mPlayerView.setOnFirstFrameListener(this);
        mPlayerView.setOnDataSourceSwitchCompleteListener(this);
        mPlayerUILayout.setOnClickListener(this);
        mPlayerUILayout.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                float y = event.getY();
                // The hover shows the control bar only when the pointer is inside the top strip (0
                // to getTopLayoutBottom) or inside the bottom strip (from getBottomLayoutY to the
                // layout height). A bottom Y of 0 or less disables the bottom strip. The second
                // half of the condition dereferences mPlayControlLayout without the null guard
                // used in the first half.
                if ((mPlayerUILayout != null && mPlayControlLayout != null
                        && y >= 0 && y <= mPlayControlLayout.getTopLayoutBottom())
                        || mPlayControlLayout.getBottomLayoutY() > 0
                        && y <= mPlayerUILayout.getHeight()
                        && y >= mPlayControlLayout.getBottomLayoutY()) {
                    if (!isControlViewVisible()
                            && isFullScreen && !isExitViewShow()) {
                        showPlayControlAutoHide();
                    }
                }
                // Returning false leaves the hover event unconsumed, so other hover handling still
                // runs.
                return false;
            }
        });
        LoginUtils.addObserver(this);
        // Returning from another screen picks one of three resume paths by priority: resume the
        // player, start normal playback, or request a fresh play URL or episode detail.
        if (mIsBackFromOtherFlag) {// back from home or other
            if (mIsNeedCallResumePlayer) {
                TvLogger.debug("devuser:", "resumePlayer");
                resumePlayer();
            } else if (mIsNeedStartNormalPlay) {
                TvLogger.debug("devuser:", "startNormalPlay");
                startNormalPlay();
            } else {
                TvLogger.debug("devuser:", "requestPlayUrl");
                // Episode players load the episode detail instead of a play URL. The same branch
                // is repeated below for a first start.
                if(this instanceof RalrerenEpisodePlayer) {
                    requestEpisodesDetail(TAG, mEpisodeId);
                } else {
                    requestPlayUrl();
                }
            }
        } else {// not back from home or other
            TvLogger.debug("devuser:", "requestPlayUrl");
            if(this instanceof RalrerenEpisodePlayer) {
                requestEpisodesDetail(TAG, mEpisodeId);
            } else {
                    requestPlayUrl();
            }
        }
        // These flags are reset after every start, so the next onStart counts as a return only if
        // setContinuePlayFlag(true) is called again. mIsNeedCallResumePlayer is set to true here,
        // so the default on a later return is resumePlayer.
        mIsNeedCallResumePlayer = true;
        mBeVipIsClicked = false;
        mIsNeedStartNormalPlay = false;
        mIsBackFromOtherFlag = false;

    }

    public void onStop() {
        mLogger.debug(this + "onStop");
        if (mPlayerView != null) {
            // The position is captured before the pause and listener teardown below, while the
            // player can still report it.
            mLastPosition = mPlayerView.getCurrentPosition();
        }
        // 取消试看
        if (mPlayTryLookManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
        // 停止 cde 通道
        if (cdeManager != null
                && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (mPlayControlLayout != null) {
            mPlayControlLayout.stopAutoUpdateProgess();
            mPlayControlLayout.setOnSeekBarChangeListener(null);
            mPlayControlLayout.setOnMouseHandleProgress(null);
        }
        mPlayRecommendManager.onStop();
        if (isGuideShown()) {
            showGuideView(false);
        }
        if (mLetvMenuView != null)
            mLetvMenuView.setMenuViewListener(null);
        // Every listener registered in onStart is cleared here, so a stopped player gets no
        // callbacks. setOnErrorListener(null) has no matching registration in onStart.
        mPlayerView.setOnPreparedListener(null);
        mPlayerView.setOnSeekCompleteListener(null);
        mPlayerView.setOnCompletionListener(null);
        mPlayerView.setOnBufferChangeListener(null);
        mPlayerView.setOnReleaseMediaPlayerListener(null);
        mPlayerView.setOnSoonPlayEndListener(null);
        mPlayerView.setOnBufferingUpdateListener(null);
        mPlayerView.setOnFirstFrameListener(null);
        mPlayerView.setOnErrorListener(null);
        mPlayerView.setOnDataSourceSwitchCompleteListener(null);
        mPlayerUILayout.setOnClickListener(null);
        // Pending messages are dropped, including the delayed 21 posted after a stream switch.
        getHandler().removeCallbacksAndMessages(null);
        LoginUtils.removeObserver(this);
        // The player is paused only once it has been initialised.
        if (SpRalreRenApp.getInstance().isInitPlayer()) {
            pausePlayer();
        }
        RalreRenApplication.getApplication().cancelRequest(TAG);
        RalreRenToast.getInstance().cancel();
    }

    public void onDestroy() {
        mLogger.debug(this + "onDestroy");
        isInit = false;
        abandonAudioFocus();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (mLetvMenuView != null)
            mLetvMenuView.setMenuViewListener(null);
        if (mPlayerView != null) {
            mPlayerView.setOnKeyListener(null);
            mPlayerView.suspend();
            mPlayerLayout.removeView(mPlayerView);
        }

        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
        if (mPlayerUILayout != null) {
            mPlayerUILayout.removeAllViews();
        }

        LoginUtils.removeObserver(this);
        // 停止 cde 通道
        if (cdeManager != null
                && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        // 上报退出
        if (!mNormalComplete && !mIsStreamChanged) {
            if (mPlayerType != 2 && mReportManager != null && !isDisplayingAd()) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio,
                        mIsBurrow, vFrom);
                uploadPlayerHeartBeat(true, false, true);
            }
        }


        if (mPlayControlLayout != null) {
            mPlayControlLayout.stopAutoUpdateProgess();
            mPlayControlLayout.setOnSeekBarChangeListener(null);
            mPlayControlLayout.setOnMouseHandleProgress(null);
        }
        // This shuts down the shared thread pool, not just this player's tasks.
        ThreadPoolManager.shutdown();
        getHandler().removeCallbacksAndMessages(null);
        uploadUserAction("6");
        destroyAdApi();
        // The activity is cleared last because the report and upload calls above may still need
        // it.
        setActivity(null);
    }

    protected void pausePlayer() {
        mLogger.debug("pausePlayer");
        if (mPlayerView != null) {
            // A player already showing the pause view is taken as paused, so pause() is not called
            // again.
            if (!isPauseViewVisible()) {
                mPlayerView.pause();
            }
        }
    }

    // 播放器重新start
    protected void resumePlayer() {
        mLogger.debug("resumePlayer");
        // Nothing is replayed until a stream URL has been obtained.
        if (!TextUtils.isEmpty( mCurVedioStreamUrl)) {
            // Paid video (1) rebuilds its parameters from the stored vid, path, encodeId and
            // related fields, choosing VOD (type 0) or live (type 1). Free video (0) reuses the
            // stored URL directly. Any other value of mIsPayVideo or mVideoType does not restart
            // playback.
            if (mIsPayVideo == 1) {
                mIsSyncStreamWithSetting = false;
                BaseLetvPlayView.oPenVideoFlag = false;
               hideAllUILayout();
                showLoadingView(true);
                if (mVideoType == 0) {
                    makeVodParamsAndPlay(isPay, isDrm, path, vid, encodeId, storepath);
                } else if (mVideoType == 1) {
                    makeLiveParamsAndPlay(vid, isPay, isDrm, path, screenings, encodeId, streamName);
                }
            } else if (mIsPayVideo == 0
                    && !TextUtils.isEmpty(mCurVedioStreamUrl)) {
                hideAllUILayout();
                showLoadingView(true);
                setVideoPath(mCurVedioStreamUrl);
            }
        }

        if (isPauseViewVisible()) {
            showPauseView(false, false);
        }

    }

    public Handler getHandler() {
        // The handler is created lazily, so onStop and onDestroy can clear messages even if
        // nothing was posted before.
        if (mHandler == null) {
            mHandler = new BaseHandler(this);
        }
        return mHandler;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setOnPlayChangeListener(OnPlayChangeListener onPlayChangeListener) {
        mOnPlayChangeListener = onPlayChangeListener;
    }

    public void setOnPlayFailListener(OnPlayFailListener onPlayFailListener) {
        mOnPlayFailListener = onPlayFailListener;
    }


    protected void showSwitchStreamView(boolean isShow) {
        mLogger.info("showSwitchStreamView show:" + isShow);
        if (isShow) {
            // The switch-stream tip view is created once and scaled to the design size. It is then
            // attached to the UI layout only if it is not already a child.
            if (mSwitchStreamSmoothView == null) {
                mSwitchStreamSmoothView = new SwitchStreamSmoothView(
                        RalreRenApplication.getApplication());
                DesignScaler.getInstance().scaleView(mSwitchStreamSmoothView);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mSwitchStreamSmoothView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.leftMargin = DesignScaler.getInstance()
                        .scaleWidth(
                                RalreRenApplication.getApplication().getResources()
                                        .getDimensionPixelSize(R.dimen.dimen_25dp));
                // The bottom margin is scaled with scaleWidth, the same as the left margin.
                lp.bottomMargin = DesignScaler
                        .getInstance()
                        .scaleWidth(
                                RalreRenApplication.getApplication().getResources()
                                        .getDimensionPixelSize(R.dimen.dimen_10dp));
                mPlayerUILayout.addView(mSwitchStreamSmoothView, lp);
            }
            mSwitchStreamSmoothView.setVisibility(View.VISIBLE);
            mSwitchStreamSmoothView.setStreamName(RalreRenApplication.getApplication()
                    .getString(R.string.switch_stream,
                            mCurrentStreamName));

        } else {
            // Hiding detaches the tip view but keeps the instance, so the next show re-adds it.
            if (mPlayerUILayout != null && mSwitchStreamSmoothView != null) {
                mSwitchStreamSmoothView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mSwitchStreamSmoothView);

            }
        }
    }

    protected void setSwitchStreamTip(String text) {
        if (mSwitchStreamSmoothView != null) {
            mSwitchStreamSmoothView.setStreamName(text);
        }
    }

    public void setTipViewVisiable(boolean isVisiable) {
        if (mCarouselWindowTipView != null) {
            if (isVisiable) {
                mCarouselWindowTipView.setVisibility(View.VISIBLE);
            } else {
                mCarouselWindowTipView.setVisibility(View.GONE);
            }
        }
    }

    protected void handleTryLookEnd() {
        if (mPlayerView != null) {
            mPlayerView.stop();
        }
        showControlUI(false);
        // The pay guide is opened with jump_type 2 and request code 3. getActivity() must be
        // non-null here, so this must not run after onDestroy.
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", 2);
        intent.putExtra("cid", getCid());
        getActivity().startActivityForResult(intent,
                3);
    }

    protected abstract void startNormalPlay();
    public abstract void startPlay(Object obj);
    protected  abstract boolean isOtherViewShown();
    protected  abstract boolean requestAdPlayUrl();
    protected abstract void requestPlayUrl();
    protected abstract void channgeStream(String streamName);
    protected abstract void requestMorePlayBillList();
    protected abstract String getNextVideoTitle();
    protected abstract void submitPlayRecord();
    protected abstract  String getVId();
    protected abstract  String isLive();
    protected abstract void setTag();

    public void setContinuePlayFlag(boolean isContinuePlay) {
        mIsBackFromOtherFlag = isContinuePlay;
    }

    @Override
    public void onDataSourceSwitchComplete(boolean success, int errcode) {
        mLogger.info(TAG, "onDataSourceSwitchComplete var1:" + success + " var2:" + errcode);
        if (success) {
            setSwitchStreamTip(RalreRenApplication.getApplication()
                    .getString(
                            R.string.switch_stream_success,
                            mCurrentStreamName));
        } else {
            setSwitchStreamTip(RalreRenApplication.getApplication()
                    .getString(R.string.switch_stream_fail));
            // On a failed switch, the current stream name rolls back to the one saved when the
            // stream row was clicked.
            mCurrentStreamName = mPreStreamName;
        }
        // The pending-switch flag is cleared whether the switch succeeded or failed.
        mIsStreamChanged = false;
        // Message 21 is handled one second later through handleFragmentMessage.
        getHandler().sendEmptyMessageDelayed(21, 1 * 1000);
    }

    @Override
    public void onVideoInserted(int insertType, long insertTime) {
        mLogger.info(TAG, "onVideoInserted var1:" + insertType + " var2:" + insertTime);
    }

    @Override
    public void onSurfaceChange(boolean isCreate) {
        // The surface lifecycle drives the player lifecycle. Creating the surface re-registers
        // listeners and starts playback, and destroying it runs the full onStop teardown.
        TvLogger.debug("devuser", "created:" + isCreate);
        if(isCreate) {
            onStart();
        } else {
            onStop();
        }
    }

    /**
     * The handler holds the player weakly, so queued messages do not keep the player alive.
     * Messages that arrive after the player is collected are dropped.
     */
    static class BaseHandler extends Handler {

        private final WeakReference<RalrerenBasePlayer> mOuterClassRef;

        BaseHandler(RalrerenBasePlayer ralrerenBasePlayer) {
            mOuterClassRef = new WeakReference<RalrerenBasePlayer>(ralrerenBasePlayer);
        }

        @Override
        public void handleMessage(final Message msg) {
            final RalrerenBasePlayer outerClass = mOuterClassRef.get();
            if (outerClass != null) {
                outerClass.handleFragmentMessage(msg);
            }
        }
    }

    public class StreamColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(final int row) {
            mLogger.debug("stream onClicked row:" + row);
            // The current name is saved before any change so that a failed switch can restore it.
            mPreStreamName = mCurrentStreamName;
            if (mAvailableStreamList != null) {
                // The row indexes straight into the stream list. An out-of-range row throws.
                StreamModel model = mAvailableStreamList.get(row);
                // Clicking the stream that is already playing does nothing. If no stream is set
                // yet, any row is treated as a change.
                if (TextUtils.isEmpty(mCurrentStreamName)
                        || !mCurrentStreamName.equals(model.getName())) {
                    // This null check comes after model.getName() has already been called above,
                    // and getCode() is called below without a check.
                    if (model != null) {
                        mLogger.debug("code:" + model.getCode());
                    }
                    mLogger.debug("isLogin:" + LoginUtils.isLoggedIn() + " isRalreRenVip:" + LoginUtils.isSportVip());
                    // Code 0 marks a stream that needs payment. The choice is stored as the wanted
                    // stream and the top pay tip is shown with tip type 2. If that tip is already
                    // showing, only a toast appears.
                    if (model.getCode() == 0) {
                        if (mPayTipManager != null && mPayTipManager.isShowing()) {
                            RalreRenToast.getInstance().makeText(
                                    R.string.tips_charge_stream,
                                    0).show();
                        } else {
                            mUserWantedStream = model.getName();
                            mPlayTopTipType = 2;
                            if(mPayTipManager != null) {
                                mPayTipManager.setmStreamName(model.getName());
                                mPayTipManager.showAutoHide();
                            }
                        }
                    } else {
                        // For other codes, the current name is updated before the switch, and the
                        // switch-complete callback confirms or reverts it.
                        mCurrentStreamName = model.getName();
                        changeStreamCode(mCurrentStreamName);
                    }
                }
            }
        }

    }

    public class ScaleColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(final int row) {
            mLogger.debug("scale onClicked row:" + row);
            switchScale(row);
        }

    }

    public class ConnectColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(final int row) {
            mLogger.debug("connect onClicked row:" + row);
            switch (row) {
                // Rows 0 and 1 both open the customer-service view. Other rows are ignored.
                case 0:
                case 1:
                    showCustomServiceView(true);
                    break;
                default:
                    break;
            }
        }

    }

}
