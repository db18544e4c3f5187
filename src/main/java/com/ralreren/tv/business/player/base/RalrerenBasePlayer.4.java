package com.ralreren.tv.business.player.base;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.business.carousel.view.CarouselWindowTipView;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.model.CdePlayUrlModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayUtil;
import com.ralreren.tv.business.player.view.PlayPlug.PlayPlugView;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.util.PlayerUtils;
import java.util.ArrayList;
import java.util.Observer;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener, OnLoadMoreDataListener
        ,PlayerExitView.OnSelectPlayBillListener
        ,OnMenuViewListener

        ,
        BufferListener, FirstFrameListener,MediaPlayerReleaser
        ,SoonEndListener ,BaseLetvPlayView.DataSourceSwitchCompleteListener
        ,BaseLetvPlayView.SurfaceChangeListener
        , Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    protected LetvMenuView mLetvMenuView;

    protected ArrayList<Column> menuData = null;
    protected boolean isShowMenu = false;
    protected long mStartPlay;
    protected long mStartTime;
    protected StringBuffer mStartPlayLog;
    protected String mVideoTitleName = "";

    protected boolean mIsStreamChanged;
    protected boolean mCanShowPayTip;
    protected boolean mCanShowPlayEndTip;
    protected RelativeLayout mPlayerUILayout;
    public boolean isFullScreen;
    protected View mLoadingLayout;
    protected View mPlayPauseLayout;
    protected View mCustomServiceView;
    protected View mPlayerErrorLayout;
    protected View mPlayBufferLayout;
    protected BasePlayerControlView mPlayControlLayout;
    protected RelativeLayout mPlayerMenuLayout;
    protected PlayerExitView mExitView;
    protected ImageView mLabelView;
    protected boolean mNormalComplete;
    protected String mCurrentStreamName;
    protected PlayPlugView mPlayPlugView;
    private CdeManager cdeManager;
    private String mLinkshellUrl;
    protected int mLiveTimeShift;
    protected PlayTopPayTipManager mPayTipManager;
    protected long mContinueTime;
    private long mCdePlayUrlStartTime;
    private String mPlayUrl;
    private CarouselWindowTipView mCarouselWindowTipView;
    protected String mCurVedioStreamUrl;
    protected BaseLetvPlayView mPlayerView;
    protected ReportManager mReportManager;
    protected int mRatio;
    protected String vFrom;
    protected int mPlayerType;
    protected boolean mIsBurrow;


    /**
     * Resets the start-up timing for a new playback attempt and tells the report manager that
     * playback is being prepared.
     */
    protected void initTime() {
        mLogger.debug("initTime");
        mStartPlay = 0;
        mStartTime = System.currentTimeMillis();
        // Only a non-empty log is dropped. An empty buffer is kept and reused by
        // setLogAppendString.
        if (mStartPlayLog != null && mStartPlayLog.length() > 0) {
            mStartPlayLog = null;
        }

        if (mReportManager != null) {
            mReportManager.reportPlayPrepare();
        }
    }


    /**
     * 设置播放地址
     * @param videoStreamUrl 播放地址
     */
    protected void setVideoPath(String videoStreamUrl) {
        // The pay/try-look authority check runs before any URL handling, even when mPlayerView is
        // null.
        hasPlayOrTryLookAuthority(0, 1, 0);

        // mLinkshellUrl still holds the channel from the previous request here, so that CDE
        // channel is stopped before a new URL is prepared.
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (mPlayerView != null) {
            mLogger.debug("current stream code： " + mCurrentStreamName
                    + "current play position : " + getPlayBeginPosition() + " stream code: " + getSelectStreamType(mCurrentStreamName));
            mLogger.debug("current video url: "+videoStreamUrl);

            setStartPlayTime(System.currentTimeMillis());
            if (!(mNormalComplete || mIsStreamChanged)) {
            }

            if (mReportManager != null) {
                mReportManager.reportPlayadressAntiTheftChain("start", "");
            }
            // Both URL fields are assigned before message 20 is posted, so whatever handles that
            // message reads the new values.
            mCurVedioStreamUrl = videoStreamUrl;
            mPlayUrl = PlayUtil.makePlayUrl(RalreRenApplication.getApplication(), videoStreamUrl, String.valueOf(getVId()), mReportManager,
                    mPlayerType, mLiveTimeShift);

            getHandler().sendEmptyMessage(20);
        }
    }


    /**
     * Resolves the linkshell URL, then asks the CDE for the real play URL. Loading, error and
     * empty-data callbacks are ignored, so only onResponse can start playback or show an error.
     */
    private void playByLinkshellAndCde(String url) {
        mLinkshellUrl = cdeManager.getLinkshellUrl(url);

        PlayerTVApi.getInstance().getCdePlayUrl(cdeManager, mLinkshellUrl, new ApiCallback<CdePlayUrlModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(CdePlayUrlModel playUrlBean) {
                mLogger.info("cde play url bean:" + playUrlBean);
                // A null bean does nothing: no report, no error view and no playback.
                if (playUrlBean != null) {
                    if (playUrlBean.getErrCode() == 0 && playUrlBean.getPlayUrl() != null) {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("success", "");
                        }
                        //更新请求Cde播放地址的时间
                        mCdePlayUrlStartTime = playUrlBean.getStartTime();
                        // The elapsed time is measured from mStartPlay, which setVideoPath set
                        // before the request. So this records the round trip of the anti-leech
                        // request, and setStartPlayTime must come after this call, not before it.
                        if (isDisplayingAd()) {
                            setLogAppendString(null, "request Ad anti-leech time:");
                        } else {
                            setLogAppendString(null, "request normal video anti-leech time:");
                        }
                        mPlayerView.setIsSeekToLastPosReOpenVideo(true);
                        setStartPlayTime(System.currentTimeMillis());
                        // Only player type 0 with a stream change switches the source in place.
                        // Every other case reopens the video with setVideoPath.
                        if (mPlayerView.isSupportSwithDataSource() && mPlayerType == 0 && mIsStreamChanged) {
                            mPlayerView.switchDataSource(playUrlBean.getPlayUrl(), PlayerUtils.getStreamIndexByName(mCurrentStreamName),
                                    PlayerUtils.getStreamIndexByName(mCurrentStreamName));
                        } else {
                            // Start-position priority: an explicit begin position wins, then the
                            // saved continue time, else the begin position (zero here) is passed
                            // as is.
                            if (getPlayBeginPosition() != 0) {
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), getPlayBeginPosition());
                            } else if (0 != mContinueTime) {
                                // The cast binds before the multiply, so mContinueTime is read as
                                // whole seconds and turned into milliseconds: a value of 90 starts
                                // playback at 90000 ms.
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), (int) mContinueTime * 1000);
                            } else {
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), getPlayBeginPosition());
                            }
                        }
                        // The cached menu columns are cleared on every successful source change so
                        // the menu is rebuilt for the new stream.
                        if (menuData != null) {
                            menuData.clear();
                        }
                    } else {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("error", playUrlBean.getErrCode() + "");
                        }
                        // Error code -2 is treated as a failure only when the CDE is not ready.
                        // Every other non-zero code, or a null play URL, always shows the CDE
                        // error.
                        if (playUrlBean.getErrCode() == -2) {
                            if (!cdeManager.isCdeReady()) {
                                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.play_cde_error));
                            }
                        } else {
                            handlePlayerError(RalreRenApplication.getApplication().getString(R.string.play_cde_error));
                        }
                    }
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    protected void setStartPlayTime(long time) {
        mStartPlay = time;
    }

    /**
     * Append string to log
     * @param content content to be appended
     * @param otherContent if content is null , use the otherContent to append
     */
    protected void setLogAppendString(String content, String otherContent) {
        if (mStartPlayLog == null) {
            mStartPlayLog = new StringBuffer();
        }

        if (mStartPlayLog != null) {
            if (content != null) {
                mStartPlayLog.append(content);
                mStartPlayLog.append("\n");
            } else {
                // With mStartPlay at 1000 and the current time at 1350, this appends the label
                // followed by "350ms" and a newline.
                long time = System.currentTimeMillis() - mStartPlay;
                mStartPlayLog.append(otherContent);
                mStartPlayLog.append(time);
                mStartPlayLog.append("ms\n");
            }
        }
    }


    /**
     * 获取当前的播放进度
     */
    protected int getCurrentPlayPosition() {
        return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
    }


    /**
     * Showing cancels pending message 5, sends 4 and schedules 3 after 8 seconds. Hiding cancels 4
     * and 3 and sends 5, so the two paths undo each other's messages.
     */
    protected void showPlayerMenu(boolean show) {
        mLogger.debug("showPlayerMenu isShow:" + show);
        isShowMenu = show;
        // The menu layout is created lazily on first use, so the hide path also works before the
        // menu was ever shown.
        if (mPlayerMenuLayout == null) {
            initMenuView();
        }
        if (isShowMenu) {

            if (getHandler().hasMessages(5)) {
                getHandler().removeMessages(5);
            }
            getHandler().sendEmptyMessage(4);
            getHandler().sendEmptyMessageDelayed(3, 8 * 1000);
            combineLetvMenuViewData();

            // The layout is added only if absent, because the hide path removes it from the
            // parent.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerMenuLayout)) {
                mPlayerUILayout.addView(mPlayerMenuLayout);
            }
            mPlayerMenuLayout.setVisibility(View.VISIBLE);
            mPlayerMenuLayout.requestFocus();

            // The focus location is read 50 ms after requestFocus instead of in the same pass.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLetvMenuView.getFocusLocation();
                }
            }, 50);
            mLetvMenuView.setHandler(getHandler());

            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }

            // The menu takes over the screen, so the pay tip, guide and continue-play views are
            // hidden first.
            if (isGuideShown()) {
                showGuideView(false);
            }

            if (isPlayContinueViewShow()) {
                showPlayContinueView(false);
            }
        } else {
            if (getHandler().hasMessages(4)) {
                getHandler().removeMessages(4);
            }
            if (getHandler().hasMessages(3)) {
                getHandler().removeMessages(3);
            }
            getHandler().sendEmptyMessage(5);
            mPlayerMenuLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mPlayerMenuLayout);
            mLetvMenuView.setHandler(null);
            handlePayTipShow(false);

            // The play-end tip comes back after the menu closes only when it is allowed to show.
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Returns true when the key was consumed: the close keys and the navigation keys forwarded to
     * the menu. All other keys return false.
     */
    protected boolean handleMenuViewEvent(int keyCode, KeyEvent event) {
        boolean flags = true;
        if (DeviceUtil.isSonyDevice()) {
            // On Sony devices key code 229 also closes the menu, and it is checked before the
            // generic switch.
            if (keyCode == 229) {
                showPlayerMenu(false);
                return flags;
            }
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_ESCAPE:
                showPlayerMenu(false);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                mLetvMenuView.onKeyUp(keyCode, event);
                break;
            default:
                flags = false;
                break;
        }
        return flags;
    }

    /**
     * Only Back is consumed here, and it finishes the whole activity instead of just hiding the
     * error view.
     */
    protected boolean handlePlayerErrorViewEvent(int keyCode, KeyEvent event) {
        boolean flags = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getActivity().finish();
                break;
            default:
                flags = false;
                break;
        }
        return flags;
    }

    protected void showPlayControlAutoHide() {
        mLogger.debug("showPlayControlAutoHide");
        showControlUI(true);
        autoHidePlayControl();
    }

    protected void autoHidePlayControl() {
        mLogger.debug("autoHidePlayControl");
        // Removing before sending leaves at most one pending message 2, so each call restarts the
        // full 8-second countdown.
        getHandler().removeMessages(2);
        getHandler().sendEmptyMessageDelayed(2, 8 * 1000);
    }

    protected void showControlUI(boolean show) {
        mLogger.debug("showControlUI isShow:" + show);
        // The control view is created on demand, so callers may hide it before it was ever shown.
        if (mPlayControlLayout == null) {
            initPlayControl();
        }
        mPlayControlLayout.setVideoTitleName(mVideoTitleName);
        // The top controls are hidden whenever the player is not full screen. Line 383 also hides
        // them while a pay tip may be shown.
        mPlayControlLayout.hideTopLayoutControl(!isFullScreen);
        if (show) {
            if (mPlayerUILayout != null && mPlayControlLayout != null
                    && !LetvViewUtils.containChildView(mPlayerUILayout, mPlayControlLayout)) {

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (mPlayerUILayout == null) {
                        mLogger.debug("BasePlayerFragment mPlayerUILayout = null");
                    }
                    if (mPlayControlLayout == null) {
                        mLogger.debug("BasePlayerFragment mPlayControlLayout = null");
                    }
                    mPlayerUILayout.addView(mPlayControlLayout, params);
            }
            if (mCanShowPayTip) {
                mPlayControlLayout.hideTopLayoutControl(true);
            }
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
            mPlayControlLayout.show(true);

            // Player type 2 never shows the bottom control bar. Every other type shows it.
            if (mPlayerType == 2) {
                mPlayControlLayout.hideBottomLayoutControl(true);
            } else {
                mPlayControlLayout.hideBottomLayoutControl(false);
            }
        } else {
            // Hiding both detaches the controls and lets the pay tip reappear.
            mPlayControlLayout.show(false);
            mPlayerUILayout.removeView(mPlayControlLayout);
            handlePayTipShow(false);
        }
    }


    public void showPlayerPlug(boolean show) {
        if (mPlayPlugView == null) {
            // The plug view is built once with the application context and reused across show and
            // hide.
            mPlayPlugView = new PlayPlugView(getActivity().getApplicationContext());
        }
        if (show) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayPlugView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mPlayPlugView, params);
            }

            mPlayPlugView.show(true);
        } else {
            mPlayPlugView.show(false);
            mPlayerUILayout.removeView(mPlayPlugView);
        }
    }

    protected void showExitView(boolean show) {
        if (show) {
            if (mExitView == null) {
                mExitView = new PlayerExitView(getActivity().getApplicationContext());
            }
            // The select listener is set again on every show, because both the hide path and the
            // exit button clear it.
            mExitView.setOnSelectPlayBillListener(this);
            mExitView.setOnClickExitButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerExitClickEvent("exit");
                    }
                    // The listener and data are cleared before finishing so that no item callback
                    // reaches this player while the activity closes.
                    mExitView.setOnSelectPlayBillListener(null);
                    mExitView.clearDatas();
                    getActivity().finish();
                }
            });
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mExitView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mPlayerUILayout.addView(mExitView, params);
            }
            mExitView.show(true);
            initExitViewData();

            if (mCanShowPayTip && mPayTipManager != null) {
                mPayTipManager.hide(false);
            }

            // Any pending toast is cancelled so it does not draw over the exit view.
            RalreRenToast.getInstance().cancel();

        } else {
            if (mExitView != null) {
                mExitView.setOnSelectPlayBillListener(null);
                mExitView.show(false);
                mPlayerUILayout.removeView(mExitView);
            }
            // Closing the exit view re-runs the first-entry check and lets the pay tip show again.
            checkFirstEnterPlayer();
            handlePayTipShow(true);

            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    protected void initExitViewData() {

    }

    public boolean isExitViewShow() {
        return mExitView != null && mExitView.isShown();
    }

    @Override
    public void selectExitPlayBillItem(Object object) {

    }

    public void showWindowTip(boolean show) {
        mLogger.debug("showWindowTip:" + show);
        if (mCarouselWindowTipView == null) {
            mCarouselWindowTipView = new CarouselWindowTipView(getActivity().getApplicationContext());
        }
        if (show) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mCarouselWindowTipView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mCarouselWindowTipView, params);
                // Visibility is set only when the view is newly attached. A view that is already
                // attached keeps its current visibility.
                mCarouselWindowTipView.setVisibility(View.VISIBLE);
            }

        } else {
            mCarouselWindowTipView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mCarouselWindowTipView);
        }
    }

    public boolean isCustomServiceShown() {
        return mCustomServiceView != null && mCustomServiceView.isShown();
    }

    protected boolean isPauseViewVisible() {
        return mPlayPauseLayout != null && mPlayPauseLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isLoadingViewVisible() {
        return mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isMenuViewVisible() {
        return mPlayerMenuLayout != null && mPlayerMenuLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isPlayerErrorViewVisible() {
        return mPlayerErrorLayout != null && mPlayerErrorLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isControlViewVisible() {
        return mPlayControlLayout != null && mPlayControlLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isLabelViewVisible() {
        return mLabelView != null && mLabelView.getVisibility() == View.VISIBLE;
    }

    protected boolean isPlayBufferVisible() {
        return mPlayBufferLayout != null && mPlayBufferLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * With onlyHandleView true, only the pause overlay changes. Playback, the control bar, reports
     * and CDE uploads are left alone.
     */
    protected void showPauseView(boolean showPauseView, boolean onlyHandleView) {
        mLogger.debug("showPauseView isPause : " + showPauseView + " onlyHandleView:" + onlyHandleView);
        if (!onlyHandleView)
            showControlUI(showPauseView);
        if (showPauseView) {
            if (mCanShowPayTip && mPayTipManager != null) {
                mPayTipManager.removeAutoShowMsg();
            }
            if (!onlyHandleView) {
                mPlayerView.pause();
                if (mReportManager != null) {
                    // Pause and resume are reported, and heartbeats uploaded, only outside ads.
                    if (!isDisplayingAd()) {
                        mReportManager.reportPlayerPause(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                        uploadPlayerHeartBeat(true, false, true);
                    }
                }
                mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.PAUSE);
                // The CDE is told 1 on pause and 2 on resume.
                uploadCdePlayDate(1);
            }

            if (mPlayPauseLayout == null) {
                // Inflating with mPlayerUILayout as root attaches the layout immediately.
                // findViewById then picks out the pause view, which later shows re-add after the
                // removal on resume.
                mPlayPauseLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_pause, mPlayerUILayout).findViewById(R.id.play_pause_layout);
            } else if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayPauseLayout)) {
                mPlayerUILayout.addView(mPlayPauseLayout);
            }
            mPlayPauseLayout.setVisibility(View.VISIBLE);
            // The user action is "2" for pause and "3" for resume. It is sent even when only the
            // view changes.
            uploadUserAction("2");
        } else {
            handlePayTipShow(false);
            if (!onlyHandleView) {
                mPlayerView.start();
                if (mReportManager != null) {
                    if (!isDisplayingAd()) {
                        mReportManager.reportPlayerResume(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                        uploadPlayerHeartBeat(false, true, false);

                    }
                }
                mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.START);
                uploadCdePlayDate(2);
            }

            if (mPlayPauseLayout != null) {
                mPlayerUILayout.removeView(mPlayPauseLayout);
                mPlayPauseLayout.setVisibility(View.GONE);
            }
            uploadUserAction("3");
        }
    }

}
