/*
 * Plays a looping broadcast channel in a small window or full screen, on top of
 * RalrerenBasePlayer. requestPlayUrl sends two requests at once: one fetches the channel's stream
 * and plays the URL that matches the saved stream name, and the other fetches the program now on
 * air. The on-air program's end time drives a re-query about ten minutes before it ends, and its
 * live id drives checkTryLookAuthority. For a paid program, that path goes through
 * makeLiveParamsAndPlay and playPayVideo, which choose full playback, a timed trial, or the lowest
 * stream followed by a trial-end view. Delayed work goes through the shared handler as MSG_* codes
 * that handleFragmentMessage dispatches, and remote keys are routed to whichever overlay is
 * visible before the channel, playbill and menu shortcuts. changeCarousel rewrites the per-channel
 * state, and the request callbacks fill it in again.
 */
package com.ralreren.tv.business.player.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.volley.callback.DefaultApiCallback;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.business.carousel.view.TryLookEndView;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.adapter.playbill.CarouselPlayBillBillAdapter;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.business.player.listener.OnSelectPlayerChannelListener;
import com.ralreren.tv.business.player.listener.OnSelectRecommendPlayBillListener;
import com.ralreren.tv.business.player.model.CarouselParam;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.StreamCarsouselModel;
import com.ralreren.tv.business.player.model.StreamLiveModel;
import com.ralreren.tv.business.player.model.TryLookInfo;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.channel.BaseChannelView;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerChannelView;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerTipView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.sp.SpDataInfo;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.LongKeyDownUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens to its own overlays: the playbill row picker, the channel list, the recommendation tip,
 * focus moves in the channel list, and long-press detection on left and right.
 */
public class RalrerenCarouselPlayer extends RalrerenBasePlayer implements OnSelectPlaybillListener, OnSelectPlayerChannelListener, OnSelectRecommendPlayBillListener, BaseChannelView.OnItemSelectedListener, LongKeyDownUtil.LongKeyListener {
    /**
     * Preferences file name and key under which changeCarousel saves the id of the channel last
     * chosen.
     */
    private static final String PLAYER_CAROUSEL_CHANNEL_SPNAME = "PLAYER_CAROUSEL_CHANNLE";
    private static final String PLAYER_CAROUSEL_CHANNEL_ID_SPNAME = "PLAYER_CAROUSEL_CHANNLE_ID";
    /**
     * Message codes queued on the shared handler; handleFragmentMessage maps each to its action
     * and passes unknown codes to the base class.
     */
    private static final int MSG_GET_CHANNEL_INFO = 24;
    private static final int MSG_HIDE_CHANNEL = 23;
    private static final int MSG_REQUEST_PROGRAM_END = 25;
    private static final int MSG_COUNDOWN_START = 26;
    private final int MSG_START_PLAY = 27;
    private final int MSG_QUERY_PLAYER_STATE = 28;
    private final int MSG_TRY_LOOK_END_SHOW = 29;
    private final int UPDATE_INTERVAL = 1000;
    /**
     * Key for the channel list in SpDataInfo; requestCarouselList writes the list under the same
     * literal text, and initPreNextCarouselModel reads it back.
     */
    private String KEY_CAROUSEL_DATA = "carousel_data";
    /**
     * Volley tag of the playbill request only, so closing the playbill can cancel that request
     * without touching the stream or program requests.
     */
    private final String PLAY_BILL_VOLLEY = "play_bill";

    private CarouselPlayerChannelView menuChannelView;
    /**
     * Rows shown in the playbill overlay; cleared whenever the overlay opens or closes, and set to
     * null by changeCarousel.
     */
    private List<CarouseItem> mPlayBillDataList;
    /**
     * Today's schedule, fetched after a program-change check and handed to the program tip view as
     * recommendations; cleared when a new program starts so it is fetched again.
     */
    private List<CarouseItem> mPlayBillRecommendList;
    /**
     * Channel list from requestCarouselList; used for the channel overlay, the channel order
     * number and the corner mark.
     */
    private List<CarouselModel> carouselList;
    /**
     * The corner-mark plug is shown only when getShowMark is true (the channel id was found in the
     * list) and showCornerMark is true (the list entry asks for it).
     */
    private boolean showCornerMark = false;
    private boolean getShowMark = false;
    private boolean isShowChannelList = false;
    private String mCarouselName = "";//当前轮播频道名称
    private int mCurSelect = -1;// 当前播放节目的位置
    private long curProgramEndTime = 0;// 当前节目结束时间
    private long curId = 0;// 当前正在播放节目的ID，用来/节目切换计算
    private long lastShowTime = 0;
    private long curShowTime = 0;
    /**
     * Length of the program tip countdown in milliseconds; mPassTime grows by 1000 on each tick
     * until it reaches this value.
     */
    private int mCountDownTime = 5000;
    private int mPassTime = 0;
    private int curSelect = 0;
    private static final int REQUEST_TASK_TIME = 10 * 60 * 1000;// 当前节目即将结束，自动请求时间之差
    private static final int REQUEST_CYCLE = 30 * 1000;// 节目切换请求周期
    private CarouselPlayerTipView mTipView;
    private int lastPosition = 0;
    private StreamCarsouselModel mCarouselModel;
    /**
     * Neighbours used by channel up and down and by the trial-end Next button; computed on a
     * worker thread by initPreNextCarouselModel.
     */
    private CarouselModel mPreCarouselModel;
    private CarouselModel mNextCarouselModel;
    private int mCarouselId;
    /**
     * One-based position of the channel in carouselList as found by showPlayerPlug, or the order
     * field taken from the list entry in changeCarousel.
     */
    private int mCarouselOrder;
    /**
     * Id of the program on air; getCurSelectPosition matches playbill rows against it.
     */
    private long mVideoId;
    /**
     * Set to 1 by makeLiveParamsAndPlay; resumePlayer re-runs DRM authorization for a paid stream
     * only when it is 1.
     */
    private int mVideoType;
    /**
     * Volley tag of the stream request; requestPlayUrl cancels it first so an older stream
     * response cannot overwrite mCarouselModel.
     */
    private final String PLAY_TAG = "PLAY_TAG";
    /**
     * Number of stream responses not yet matched by a first frame; stopPlayer keeps re-checking
     * while it is above zero.
     */
    private int mWillPlayingVideoCount = 0;
    /**
     * Program on air; showTryLookEndView, showPlayerPlug and the tip view read it, and the
     * program-change query replaces it.
     */
    private CarouseItem mCurCarouseItem;
    private TryLookEndView mTryLookEndView;
    private StreamLiveModel mStreamLiveModel;
    private final String SCREEN_SAVER_ACTION = "com.letv.action.screen_saver_exposure";
    private SharedPrefsHelper mCommonSp;
    /**
     * True after tryLookEndAndPlayLowStream drops to the lowest stream; on the next program
     * change, the stream name from settings is restored.
     */
    private boolean isLowStreamPlay = false;
    /**
     * Turns left and right key presses into the short and long click callbacks declared in this
     * class.
     */
    private LongKeyDownUtil mLongKeyDown;
    /**
     * Only VIDEO_DRM_PLAYER is passed as the isDrm argument, in checkTryLookAuthority.
     */
    private static final int LIVE_DRM_PLAYER = 1;
    private static final int VIDEO_DRM_PLAYER = 0;

    /**
     * Arguments of the last makeLiveParamsAndPlay call, kept by saveDrmAuthInfo so that
     * resumePlayer can repeat the DRM authorization.
     */
    protected String screenings;
    protected String encodeId;
    protected String streamName;
    protected int isDrm;
    protected int isPay;
    protected long vid;

    protected String path;

    protected String storepath;

    /**
     * Falls back to the page24hour_small source tag when the base class left vFrom empty, then
     * takes the first channel id and name from the parameter; startPlay may replace them.
     */
    public RalrerenCarouselPlayer(Context context, PlayerLayout playerUI, CarouselParam param, boolean isNative, boolean isEagle) {
        super(context, playerUI, isNative, isEagle);
        if (vFrom == null || "".equals(vFrom)) {
            vFrom = "page24hour_small";
        }
        mLogger.setTagName("RalrerenCarouselPlayer");
        mCommonSp = SharedPrefsHelper.getInstance();
        mLongKeyDown = new LongKeyDownUtil(this);
        mCarouselId = param.getCarouselId();
        mCarouselName = param.getCarouselName();
    }

    /**
     * Runs after the base class has toggled isFullScreen. The small-window tip is shown only in
     * the small window, and never over the loading view. The top control is shown at once only in
     * full screen, with no trial-end view, loading view or pay tip; any pending copy of the
     * message is dropped first so that only one is queued. A visible trial-end view hides the pay
     * tip and is resized to the new mode.
     */
    @Override
    public void switchFullScreen(boolean fullScreen) {
        super.switchFullScreen(fullScreen);
        switchScaleAndFocus(isFullScreen);
        if (!isLoadingViewVisible()) {
            showWindowTip(!isFullScreen);
        }
        if (!isTryLookEndViewVisible() && isFullScreen && !isLoadingViewVisible() && !mCanShowPayTip) {
            if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
            }
            getHandler().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
        }
        if (isTryLookEndViewVisible()) {
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
            mTryLookEndView.switchFullScreen(isFullScreen);
        }
    }

    /**
     * In the small window a click only enlarges the player; the base click handling runs only in
     * full screen.
     */
    @Override
    public void onClick(View view) {
        if (!isFullScreen) {
            switchFullScreen(true);
        } else {
            super.onClick(view);
        }
    }

    /**
     * Reads the cached channel list on a cached-pool thread, finds the current channel by name and
     * picks its neighbours with wrap-around. With four channels, position 0 gives previous 3 and
     * next 1, position 3 gives previous 2 and next 0, and position 1 gives previous 0 and next 2.
     * The fields are written on the worker thread and read later by key handling on the UI thread.
     */
    private void initPreNextCarouselModel() {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CarouselModel> modelList = null;
                int currentCarouselPosition = -1;

                try {
                    // The stored object is cast to a list of CarouselModel without checking the
                    // type of its elements.
                    modelList = (List<CarouselModel>) UncheckedCast.cast(SpDataInfo.getInstance().getData(KEY_CAROUSEL_DATA));
                    if (null == modelList || modelList.size() == 0) {
                        return;
                    }

                    int i = 0;
                    for (CarouselModel model : modelList) {
                        if (mCarouselName.equals(model.getChannelName())) {
                            currentCarouselPosition = i;
                            break;
                        }

                        ++i;
                    }

                    // A name that is not in the list leaves both neighbour fields as they were,
                    // which may still be the neighbours of an earlier channel.
                    if (currentCarouselPosition < 0) {
                        return;
                    }

                    if (currentCarouselPosition == 0) {
                        // With a single channel, both the previous and next channel are that one.
                        mPreCarouselModel = modelList.get(modelList.size() - 1);
                        mNextCarouselModel = modelList.get(modelList.size() > 1 ? 1 : 0);
                    } else if (currentCarouselPosition == modelList.size() - 1) {
                        mPreCarouselModel = modelList.get(modelList.size() - 2);
                        mNextCarouselModel = modelList.get(0);
                    } else {
                        mPreCarouselModel = modelList.get(currentCarouselPosition - 1);
                        mNextCarouselModel = modelList.get(currentCarouselPosition + 1);
                    }

                    mLogger.e("initPreNextCarouselModel, CurrentCarouselName=" + mCarouselName
                            + "PreCarouselName" + mPreCarouselModel.getChannelName()
                            + "NextCarouselName" + mNextCarouselModel.getChannelName());
                } catch (IOException e) {
                    mLogger.warn("get CarouselModel List failed! IOException");
                } catch (ClassNotFoundException e) {
                    mLogger.warn("get CarouselModel List failed! ClassNotFoundException");
                }
            }
        });
    }

    @Override
    protected void initPlayControl() {
        super.initPlayControl();
        // Tells the control bar it serves a carousel, not an on-demand video.
        mPlayControlLayout.setPlayerType(BasePlayerControlView.PlayerType.Carousel);
    }

    //显示标题
    @Override
    public void showPlayerPlug(boolean isShow) {
        // Finds the channel's one-based order by id. The loop does not break, so with duplicate
        // ids the last match wins, and with no match the old order stays. The program counts as
        // live only when the current item exists and its carousel type is 1.
        super.showPlayerPlug(isShow);
        for (int i = 0; i < CollectionUtils.size(carouselList); i++) {
            if (carouselList.get(i).getChannelId() == mCarouselId) {
                mCarouselOrder = i + 1;
            }
        }

        mPlayPlugView.setChannelName(mCarouselName, mCarouselOrder);
        boolean isLive = mCurCarouseItem == null ? false : (1 == mCurCarouseItem.getCarouselType());
        mPlayPlugView.setIsLive(isLive);
    }

    @Override
    public void onStart() {
        // The loading view is shown before the base start so that the title carries the channel
        // name at once.
        showLoadingView(true);
        mWillPlayingVideoCount = 0;
        // Removes the stop check that onStop queues last, so that a check left over from stopping
        // cannot stop the playback that is now starting.
        getHandler().removeMessages(MSG_QUERY_PLAYER_STATE);
        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
        SpRalreRenApp.getInstance().setInitPlayer(true);
        mLogger.e("==onStart==");

        // Resets both flags that the payment callback in gotoVipPayActivity sets.
        mIsNeedCallResumePlayer = false;
        mIsBackFromOtherFlag = false;

        super.onStart();
    }

    @Override
    protected void resumePlayer() {
        mLogger.e("resumePlayer");
        if (!TextUtils.isEmpty(mCurVedioStreamUrl)) {
            if (1 == mIsPayVideo) {
                mIsSyncStreamWithSetting = false;
                BaseLetvPlayView.oPenVideoFlag = false;

                hideAllUILayout();
                showLoadingView(true);

                if (mVideoType == 1) {
                    makeLiveParamsAndPlay(vid, isPay, isDrm, path, screenings, encodeId, streamName);
                }

            } else if ((mIsPayVideo == 0) && !TextUtils.isEmpty(mCurVedioStreamUrl)) {
                hideAllUILayout();
                showLoadingView(true);
                setVideoPath(mCurVedioStreamUrl);
            }
        }

        if (isPauseViewVisible()) {
            showPauseView(false, false);
        }
    }

    @Override
    public void startPlay(Object playInfo) {
        // Throws ClassCastException if playInfo is not a CarouselParam.
        CarouselParam carouselParam = (CarouselParam) playInfo;
        mCarouselId = carouselParam.getCarouselId();
        mCarouselName = carouselParam.getCarouselName();

        requestPlayUrl();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }

        getHandler().removeMessages(MSG_TRY_LOOK_END_SHOW);
        getHandler().removeMessages(MSG_REQUEST_PROGRAM_END);
        getHandler().removeMessages(MSG_COUNDOWN_START);

        RalreRenApplication.getApplication().cancelRequest(PLAY_TAG);
        RalreRenApplication.getApplication().cancelRequest(TAG);

        abandonAudioFocus();

        if (null != mPlayRecommendManager) {
            mPlayRecommendManager.destroy();
        }

        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }

        // Drops every pending message and runnable on the shared handler, including heartbeats and
        // auto-hide timers queued by the base class.
        getHandler().removeCallbacksAndMessages(null);

        // Queued after the clear above, so the clear does not remove this stop check.
        getHandler().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
    }

    @Override
    protected void setTag() {
        // The tag comes from the instance's own toString text, so cancelRequest(TAG) cancels only
        // this player's requests.
        TAG = "" + this;
    }

    @Override
    protected void submitPlayRecord() {

    }

    @Override
    protected void requestPlayUrl() {
        RalreRenApplication.getApplication().cancelRequest(PLAY_TAG);
        mLogger.e("requestPlayUrl mCarouselId:" + mCarouselId);
        initTime();
        setLogAppendString("-------Carousel Player--------", null);
        setStartPlayTime(System.currentTimeMillis());
        requestAudioFocus();

        setLastPosition();

        hideAllUILayout();

        // mPlayerType is later passed to startTryLookTime in the trial paths.
        mPlayerType = 2;

        if (null != mPlayerView && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }

        if (CollectionUtils.size(carouselList) == 0) {
            requestCarouselList();
        }
        // A missing or non-positive channel id sends no request; it shows the failure toast and
        // leaves full screen.
        if (mCarouselId > 0) {
            SportsTVApi.getInstance().getCarouselStream(PLAY_TAG, mCarouselId, new DefaultApiCallback<ApiBeans.ApiCarsouselStream>() {
                @Override
                public void onLoading() {
                    showLoadingView(true);
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("start");
                    }
                }

                @Override
                public void onResponse(ApiBeans.ApiCarsouselStream apiResponse) {
                    uploadPlayEvent();
                    // Counted on every response, even one with no data; onFirstFrame and
                    // stopPlayer decrement it.
                    ++mWillPlayingVideoCount;
                    setLogAppendString(null, "request play url time : ");
                    mCarouselModel = apiResponse.data;

                    if (null != mCarouselModel) {
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("success");
                        }
                        // Status 11 shows the kick-out dialog instead of starting playback; any
                        // other status goes on to stream selection.
                        if (mCarouselModel.getStatus() == 11) {
                            showKickOutEachOtherDialog();
                        } else {
                            startNormalPlay();
                        }
                    } else {
                        if (mReportManager != null) {
                            mReportManager.reportPlayAdressRequest("error");
                        }
                        handPlayErrorMessage(RalreRenApplication.getApplication().getString(R.string.get_carousel_play_info_error));
                    }

                }

                @Override
                public void onError() {
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                    handPlayErrorMessage(RalreRenApplication.getApplication().getString(R.string.get_carousel_play_info_error));
                }

                @Override
                public void onEmptyData() {
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                    handPlayErrorMessage(RalreRenApplication.getApplication().getString(R.string.get_carousel_play_info_empty));
                }
            });
            // On a usable answer, this stores the program, parses its end time, schedules the
            // program-change query, sets the title and both id fields, and starts the trial check.
            // Errors and empty data are ignored, so no program-change polling is scheduled.
            SportsTVApi.getInstance().getCarouselCurrent(TAG, mCarouselId, new DefaultApiCallback<ApiBeans.CarsouselCurPlayBill>() {

                @Override
                public void onLoading() {
                }

                @Override
                public void onResponse(ApiBeans.CarsouselCurPlayBill carsouselCurPlayBill) {
                    if (carsouselCurPlayBill != null && carsouselCurPlayBill.data != null && carsouselCurPlayBill.data.getCur() != null) {
                        mCurCarouseItem = carsouselCurPlayBill.data.getCur();
                        if (mCurCarouseItem != null) {
                            curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());
                            startQueryCurProgramStatus(mCarouselId);
                            mVideoTitleName = mCurCarouseItem.getTitle();

                            mVideoId = mCurCarouseItem.getId();
                            curId = mCurCarouseItem.getId();

                            checkTryLookAuthority(mCurCarouseItem);
                        }

                        if (mPlayPlugView != null && mCurCarouseItem != null) {
                            mPlayPlugView.setIsLive(1 == mCurCarouseItem.getCarouselType() ? true : false);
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
        } else {
            handPlayErrorMessage(RalreRenApplication.getApplication().getString(R.string.get_carousel_play_info_failed));
        }

    }

    /**
     * When the network is down, the generic network toast replaces the given text; in both cases
     * the player leaves full screen.
     */
    public void handPlayErrorMessage(String text) {
        mLogger.e("handPlayErrorMessage");
        if (NetworkUtils.isNetworkConnected(RalreRenApplication.getApplication())) {
            RalreRenToast.getInstance().makeText(text, Toast.LENGTH_SHORT).show();
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }

        if (isFullScreen) {
            switchFullScreen(false);
        }
    }

    @Override
    protected void startNormalPlay() {
        mLogger.e("startNormalPlay");

        if (null != mCarouselModel && null != mCarouselModel.getRows() && mCarouselModel.getRows().size() > 0) {
            mIsPay = mCarouselModel.getIsPay();
            mAvailableStreamList = mCarouselModel.getAvailableStreamList();
            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
            mRatio = SpRalreRenApp.getInstance().getScaleRatio();
            StreamCarsouselModel.CarouselUrlModel carouselDetailInfo = mCarouselModel.getSelectCarouselStream(getCurrentStreamName());
            if (null != carouselDetailInfo && !TextUtils.isEmpty(carouselDetailInfo.getStreamUrl())) {
                setVideoPath(carouselDetailInfo.getStreamUrl());
            } else {
                Message msg = Message.obtain();
                msg.what = MSG_PLAY_FAILED;
                msg.obj = RalreRenApplication.getApplication().getString(R.string.player_carousel_play_data_not_exist);
                getHandler().sendMessage(msg);
            }
        }
    }

    /**
     * Carousel type 0 opens the video player by vid, type 1 opens the episode player by episode
     * id, and any other type does nothing.
     */
    private void switchVideoPlayer(CarouseItem data) {
        switch (data.getCarouselType()) {
            case 0:
                mLogger.e("switchVideoPlayer -> VIDEO_PLAYER");
                PlayerActivity.gotoVideoPlayActivity(getActivity(), data.getTitle(), data.getVid(), false, "Player");
                break;
            case 1:
                mLogger.e("switchVideoPlayer -> EPISODE_PLAYER");
                PlayerActivity.gotoEpisodePlayerByEpisodeId(getActivity(), data.getEid(), false, "Player");
                break;
            default:
                break;
        }

    }

    @Override
    protected boolean requestAdPlayUrl() {
        mLogger.d("requestAdPlayUrl ");
        return true;
    }

    @Override
    protected void requestMorePlayBillList() {
    }


    @Override
    protected void channgeStream(String streamCode) {
        mLogger.e("changeStream:" + streamCode);
        if (mIsPay == 1) {
            mIsStreamChanged = true;
            requestPlayUrl();
        } else {
            if (null != mCarouselModel) {
                mIsStreamChanged = true;
                StreamCarsouselModel.CarouselUrlModel carouselDetailInfo = mCarouselModel.getSelectCarouselStream(streamCode);
                if (null != carouselDetailInfo) {
                    setVideoPath(carouselDetailInfo.getStreamUrl());
                }
            }
        }

    }

    /**
     * Stores the list in SpDataInfo for initPreNextCarouselModel and takes the name and
     * corner-mark flag from the entry whose id matches. It refreshes the plug now only when the
     * loading view is hidden; otherwise onFirstFrame does it later. In every outcome the channel
     * overlay auto-hides 8000 ms later, replacing any earlier timer.
     */
    protected void requestCarouselList() {
        mLogger.e("requestCarouselList");
        SportsTVApi.getInstance().getCarouselList(TAG, new DefaultApiCallback<ApiBeans.CarouselList>() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.CarouselList carouseList) {
                // A response with null data keeps the previous list and only re-arms the hide
                // timer.
                if (carouseList.data != null) {
                    carouselList = carouseList.data.entries;
                    SpDataInfo.getInstance().setData(carouselList, "carousel_data");
                    //轮播角标
                    if (null != carouselList && carouselList.size() > 0) {
                        for (int i = 0; i < CollectionUtils.size(carouselList); i++) {
                            CarouselModel carouselModel = carouselList.get(i);
                            if (carouselModel.getChannelId() == mCarouselId) {
                                mCarouselName = carouselModel.getChannelName();
                                getShowMark = true;
                                showCornerMark = carouselList.get(i).isShowCornerMark();
                                break;
                            }
                        }
                    }
                    if (!isLoadingViewVisible()) {
                        if (getShowMark && showCornerMark) {
                            showPlayerPlug(true);
                        } else {
                            showPlayerPlug(false);
                        }
                    }

                    // Posted instead of called directly, so the channel overlay, if it exists,
                    // gets the new list through handleFragmentMessage.
                    getHandler().sendEmptyMessage(MSG_GET_CHANNEL_INFO);
                }
                getHandler().removeMessages(MSG_HIDE_CHANNEL);
                getHandler().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 1000 * 8);
            }

            @Override
            public void onError() {
                mLogger.e("requestCarouselList onError");
                getHandler().removeMessages(MSG_HIDE_CHANNEL);
                getHandler().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 1000 * 8);

            }

            @Override
            public void onEmptyData() {
                mLogger.e("requestCarouselList onEmptyData");
                getHandler().removeMessages(MSG_HIDE_CHANNEL);
                getHandler().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 1000 * 8);
            }
        });
    }

    /**
     * Requests today's schedule, with the date formatted as yyyyMMdd from the device clock. The
     * result is dropped when mPlaybillView is null, as it is right after changeCarousel. Otherwise
     * it marks the row on air, found by getCurrentProgramInfoPosition, and shows the list.
     */
    public void requestCarouselPlaybill(long channelId, String tag) {
        mLogger.e("requestCarouselPlaybill id:" + channelId);
        String day = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
        SportsTVApi.getInstance().getCarouselPlayBill(tag, channelId, day, new DefaultApiCallback<ApiBeans.CarsouselPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.CarsouselPlayBill carsouselPlayBill) {
                if (carsouselPlayBill.data != null && mPlaybillView != null) {
                    mPlayBillDataList = carsouselPlayBill.data;
                    int curSelectPosition = getCurrentProgramInfoPosition(mPlayBillDataList);
                    CarouselPlayBillBillAdapter carouselPlayBillBillAdapter = new CarouselPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList, curSelectPosition);
                    mPlaybillView.setPlayBillTitle(RalreRenApplication.getApplication().getString(R.string.ralreren_carousel_player_bill, mCarouselName));
                    mPlaybillView.setPageGridViewAdapter(carouselPlayBillBillAdapter);
                    mPlaybillView.setOnSelectPlaybillListener(RalrerenCarouselPlayer.this);
                    mPlaybillView.setSelectedPosition(curSelectPosition);
                    mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
                }
            }

            @Override
            public void onError() {
                if (mPlaybillView != null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                }
            }

            @Override
            public void onEmptyData() {
                if (mPlaybillView != null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        mLogger.d("onKeyUp keyCode " + keyCode + "isFullScreen = " + isFullScreen);

        if (!isFullScreen || isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {//小窗模式不处理
            return true;
        }

        if (isTryLookEndViewVisible()) {
            switch (handleTryLookEndViewEvent(keyCode, event)) {
                case -1:
                    return false;
                case 1:
                    return true;
                default:
                    break;
            }
        }
        if (isPlayerErrorViewVisible() && handlePlayerErrorViewEvent(keyCode, event)) {
            return true;
        }

        if (isMenuViewVisible() && handleMenuViewEvent(keyCode, event)) {
            return true;
        }

        if (isPlaybillViewVisible()) {
            mLogger.e("PlaybillViewIsVisible");
            switch (handlePlaybillViewEvent(keyCode, event)) {
                case -1:
                    return false;
                case 1:
                    return true;
                default:
                    break;
            }
        }

        if (isPlayerChannelViewVisible() && handleChannelViewEvent(keyCode, event)) {
            return true;
        }

        if (isProgramTipViewVisible()) {
            switch (handleProgramViewEvent(keyCode, event)) {
                case -1:
                    return false;
                case 1:
                    return true;
                default:
                    break;
            }
        }


        // On devices for which DeviceUtil returns true, DPAD_DOWN opens the menu instead of the
        // playbill, and raw key code 229 toggles the playbill.
        if (DeviceUtil.isSonyDevice()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }

                    if (isCarouselChannelViewVisible()) {
                        showCarouseChannelView(false);
                    }

                    if (!isPlayerErrorViewVisible()) {
                        showPlayerMenu(!isShowMenu);
                    }
                    return true;
                case 229:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(!isShowPlaybillView);
                    return true;
                default:
                    break;
            }
        }

        switch (keyCode) {
            // Up toggles the channel list and down toggles the playbill, each first closing the
            // other panel that could overlap it.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }

                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }

                showCarouseChannelView(!isShowChannelList);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }

                showPlaybillView(!isShowPlaybillView);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            // Left, right and the seek keys go to the control bar's key-up handling, whose result
            // is returned.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (null != mPlayControlLayout) {
                    return mPlayControlLayout.onKeyUp(keyCode, event);
                }
                break;
            // Next and channel up switch to the neighbour found by initPreNextCarouselModel; until
            // that has run, the neighbour is null and a toast reports the failure. Previous and
            // channel down mirror this.
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                if (null != mNextCarouselModel) {
                    if (isPlaybillViewVisible()) {
                        setPlaybillView(false, true);
                    }
                    selectPlayerChannel(mNextCarouselModel);
                } else {
                    RalreRenToast.getInstance().makeText(R.string.switch_to_next_channel_failed, Toast.LENGTH_LONG).show();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                if (null != mPreCarouselModel) {
                    if (isPlaybillViewVisible()) {
                        setPlaybillView(false, true);
                    }
                    selectPlayerChannel(mPreCarouselModel);
                } else {
                    RalreRenToast.getInstance().makeText(R.string.switch_to_pre_channel_failed, Toast.LENGTH_LONG).show();
                }

                break;
            // Menu closes the playbill and the channel list, then toggles the menu unless the
            // error view is showing.
            case KeyEvent.KEYCODE_MENU:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }

                if (isCarouselChannelViewVisible()) {
                    showCarouseChannelView(false);
                }

                if (!isPlayerErrorViewVisible()) {
                    showPlayerMenu(!isShowMenu);
                }
                break;
            default:
                return false;
        }
        return true;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.d("onKeyDown keyCode " + keyCode + "isFullScreen = " + isFullScreen);

        if (!isFullScreen) {
            return false;
        }

        if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (isTryLookEndViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (isPlaybillViewVisible()) {
            mLogger.e("isPlaybillViewVisible");
            return false;
        }

        if (isPlayerErrorViewVisible() || isMenuViewVisible() || isPlaybillViewVisible() || isPlayerChannelViewVisible()) {
            return true;
        }

        if (isProgramTipViewVisible()) {
            // With the program tip up, only up and down are swallowed, so that
            // handleProgramViewEvent can act on them at key-up.
            if (null != mTipView && (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP)) {
                return true;
            }
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                // The pause view is shown when the player is playing and hidden when it is not, so
                // these keys toggle pause.
                showPauseView(mPlayerView.isPlaying(), false);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Left and right feed the long-press detector; a short press only shows a toast
                // through onShortClick.
                getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                return mLongKeyDown.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_BACK:
                // BACK first closes the pause view. Otherwise, when the base class has no open
                // layout to close, it leaves full screen and gives focus back to the player view.
                if (isPauseViewVisible()) {
                    showPauseView(false, false);
                    break;
                }
                if (!handleUILayoutBackPressed()) {
                    switchFullScreen(false);
                    mPlayerView.requestFocus();
                }
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * Back, left and escape close the channel list. Enter, center, up, down and the play keys give
     * focus back to the list. Any other key returns false so the caller keeps going.
     */
    protected boolean handleChannelViewEvent(int keyCode, KeyEvent event) {
        boolean used = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_ESCAPE:
                showCarouseChannelView(false);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                menuChannelView.requestFocus();
                break;
            default:
                used = false;
                break;
        }

        return used;
    }

    // -1：不消费事件，1：消费事件，0：继续处理
    private int handleTryLookEndViewEvent(int keyCode, KeyEvent event) {
        // Menu and channel keys are swallowed, so channel up and down cannot switch while the
        // trial-end view is up; its Next button still can. D-pad keys return -1, which makes
        // onKeyUp return false.
        mLogger.e("handleTryLookEndViewEvent, keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                return 1;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return -1;
            default:
                break;
        }

        return 0;
    }

    @Override
    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAutoHide);
        isShowPlaybillView = isShow;
        if (isShow) {
            if (null == mPlaybillView) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(this);
            }

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, layoutParams);
            }

            if (isAutoHide) {
                mPlaybillView.setHandler(getHandler());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }

            // Cached rows are cleared first, so each opening requests the playbill again and shows
            // the loading state until it arrives.
            if (null != mPlayBillDataList && mPlayBillDataList.size() > 0) {
                mPlayBillDataList.clear();
            }


            if (null == mPlayBillDataList || mPlayBillDataList.size() == 0) {
                if (null != mPlaybillView) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                }

                requestCarouselPlaybill(mCarouselId, PLAY_BILL_VOLLEY);
            } else {
                setPlayBillDataAndShow(true);
            }


        } else {
            if (null != mPlaybillView) {
                mPlaybillView.hide();
                if (null != mPlayBillDataList && mPlayBillDataList.size() > 0) {
                    mPlayBillDataList.clear();
                }

                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
                mPlayerUILayout.removeView(mPlaybillView);
            }
        }

    }


    /**
     * Selects the row on air and marks it as playing only when isCurSelect is true. When no row is
     * on air (-1), the first row is selected and mCurSelect keeps its old value. A new adapter is
     * built each time from mPlayBillDataList.
     */
    private void setPlayBillDataAndShow(boolean isCurSelect) {
        mLogger.e("setPlayBillDataAndShow isSetPlayingTag:" + isCurSelect);
        int curSelectPosition = getCurrentProgramInfoPosition(mPlayBillDataList);
        if (curSelectPosition >= 0) {
            mPlaybillView.setSelectedPosition(curSelectPosition);

            if (isCurSelect) {
                mPlaybillView.setPlayingPosition(curSelectPosition);
                mCurSelect = curSelectPosition;
            } else {
                mPlaybillView.setPlayingPosition(-1);
                mCurSelect = -1;
            }
        } else {
            mPlaybillView.setSelectedPosition(0);
            curSelectPosition = 0;
        }
        CarouselPlayBillBillAdapter carouselPlayBillBillAdapter = new CarouselPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList, curSelectPosition);
        mPlaybillView.setPlayBillTitle(RalreRenApplication.getApplication().getString(R.string.ralreren_carousel_player_bill, mCarouselName));
        mPlaybillView.setPageGridViewAdapter(carouselPlayBillBillAdapter);
        mPlaybillView.setOnSelectPlaybillListener(this);
        mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
    }

    /**
     * Linear search for the row whose id equals mVideoId. Null rows are skipped but still counted,
     * so the index matches the list; an empty, null or unmatched list gives -1.
     */
    protected int getCurSelectPosition(List<CarouseItem> data) {
        if (data == null || data.size() == 0) {
            return -1;
        }
        int position = 0;
        for (CarouseItem c : data) {
            if (c != null && mVideoId == c.getId()) {
                return position;
            }
            position++;
        }
        return -1;

    }


    /**
     * Builds the channel view on first use with the application context and this object as both
     * listeners. When shown, it gets the full list if one is loaded, or just the current name
     * otherwise, and takes focus. When hidden, it is set to GONE and removed from the layout but
     * kept for reuse.
     */
    private void showCarouseChannelView(boolean isShow) {
        mLogger.e("showCarouseChannelView isShow:" + isShow);
        isShowChannelList = isShow;
        if (null == menuChannelView) {
            menuChannelView = new CarouselPlayerChannelView(RalreRenApplication.getApplication());
            menuChannelView.setOnSelectPlayerChannelListener(this);
            menuChannelView.setOnItemSelectedListener(this);
        }
        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, menuChannelView)) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mPlayerUILayout.addView(menuChannelView, layoutParams);
            }
            if (null != carouselList && carouselList.size() > 0) {
                menuChannelView.setChannelList(mCarouselName, carouselList);
            } else {
                menuChannelView.setChannleList(mCarouselName);
            }

            menuChannelView.setVisibility(View.VISIBLE);
            menuChannelView.requestFocus();
        } else {
            menuChannelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(menuChannelView);
        }
    }



    public boolean isFullScreen() {
        return isFullScreen;
    }

    protected boolean isPlayerChannelViewVisible() {
        // Same test as isCarouselChannelViewVisible; both are read from different places in this
        // class.
        return (menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Resets the playbill view and both lists so that a late playbill response is dropped and the
     * next opening builds a fresh view. Then it requests the new channel, saves its id as the last
     * channel watched, and reports the click. getShowMark is not reset here.
     */
    public void changeCarousel(CarouselModel carouselItem) {
        mCarouselId = carouselItem.getChannelId();
        mCarouselName = carouselItem.getChannelName();
        mCarouselOrder = carouselItem.getOrder();
        mPlaybillView = null;
        mPlayBillDataList = null;
        mPlayBillRecommendList = null;

        showCornerMark = carouselItem.isShowCornerMark();
        requestPlayUrl();
        //保存上次观看的轮播频道
        mCommonSp.putInt(PLAYER_CAROUSEL_CHANNEL_SPNAME, PLAYER_CAROUSEL_CHANNEL_ID_SPNAME, mCarouselId);
        reportChannleAction(mCarouselId, mCarouselName);
    }

    /**
     * Needs mCurCarouseItem to be non-null when shown, because initDatas reads its live id and
     * title. Showing hides the other UI first and anchors the view at the bottom right. Pay starts
     * VIP payment, and Next switches to the next neighbour the same way as channel up. In the
     * small window, focus returns to the player view so keys still reach the player.
     */
    public void showTryLookEndView(boolean isShow, boolean isFullScreen) {
        if (mTryLookEndView == null) {
            mTryLookEndView = new TryLookEndView(getActivity().getApplicationContext());
        }

        if (isShow) {
            executeHideAllUILayout();
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mTryLookEndView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mTryLookEndView, layoutParams);
            }
            mTryLookEndView.setVisibility(View.VISIBLE);

            mTryLookEndView.setOnClickPayListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoVipPayActivity();
                }
            });

            mTryLookEndView.setOnClickNextListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mNextCarouselModel) {
                        if (isPlaybillViewVisible()) {
                            setPlaybillView(false, true);
                        }
                        selectPlayerChannel(mNextCarouselModel);
                    } else {
                        RalreRenToast.getInstance().makeText(R.string.switch_to_next_channel_failed, Toast.LENGTH_LONG).show();
                    }
                }
            });

            mTryLookEndView.initDatas(mCurCarouseItem.getLiveId(), mCurCarouseItem.getTitle());

            mTryLookEndView.switchFullScreen(isFullScreen);
            if (!isFullScreen) {
                mPlayerView.requestFocus();
            }

        } else {
            mTryLookEndView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mTryLookEndView);
        }
    }

    /**
     * Whatever the payment result, the callback closes the trial-end view and sets the two flags
     * that onStart clears again.
     */
    private void gotoVipPayActivity() {
        PayUtils.payVip(TAG, new PayCallback() {
            @Override
            public void callback(int result, String sessionId) {
                if (isTryLookEndViewVisible()) {
                    showTryLookEndView(false, isFullScreen);
                }
                mIsBackFromOtherFlag = true;
                mIsNeedCallResumePlayer = false;
                BaseLetvPlayView.oPenVideoFlag = false;
            }
        });
    }


    protected boolean isCarouselChannelViewVisible() {
        return (menuChannelView != null && menuChannelView.getVisibility() == View.VISIBLE) ? true : false;
    }

    protected boolean isTryLookEndViewVisible() {
        return (mTryLookEndView != null && mTryLookEndView.getVisibility() == View.VISIBLE) ? true : false;
    }


    @Override
    public void onBackPressed() {
        // An open channel list takes the back press before the base class sees it.
        if (isCarouselChannelViewVisible()) {
            showCarouseChannelView(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void showLoadingView(boolean isShow) {
        mLogger.e("showLoadingView isShow:" + isShow);
        // A null name becomes empty so that the loading title never shows the text null.
        if (isShow) {
            if (mCarouselName == null) {
                mCarouselName = "";
            }
            String loadingTitle = RalreRenApplication.getApplication().getResources().getString(R.string.going_to_play, mCarouselName);
            mLoadingTitleTv.setText(loadingTitle);
        }
        super.showLoadingView(isShow);
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Leaves full screen when the media player reports the end of the stream.
        if (isFullScreen) {
            switchFullScreen(false);
        }
    }

    @Override
    public void onNeedBuffer() {
        super.onNeedBuffer();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Balances the count taken in the stream response and clears the stream-change flag.
        // Neighbour channels are then recomputed from the cached list. The corner-mark plug is
        // refreshed only once a channel list is held.
        --mWillPlayingVideoCount;
        mIsStreamChanged = false;
        initPreNextCarouselModel();
        showWindowTip(!isFullScreen);
        if (null != carouselList && carouselList.size() > 0) {
            if (getShowMark && showCornerMark) {
                showPlayerPlug(true);
            } else {
                showPlayerPlug(false);
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Resumes playback after a seek if the view is not playing.
        if (null != mp && !mPlayerView.isPlaying()) {
            mPlayerView.start(mp);
        }
    }


    @Override
    public void selectPlaybill(int type, int position, Object data) {
        mLogger.e("selectPlaybill playType:" + type + "position:" + position);
        // Choosing a playbill row cancels its auto-hide, closes the playbill and leaves the
        // carousel for the video or episode player that matches the row.
        getHandler().removeMessages(MSG_AUTO_HIDE_PLAYBILL);
        showPlaybillView(false);
        if (data != null) {
            switchVideoPlayer((CarouseItem) data);
        }
    }

    @Override
    public void selectPlayerChannel(Object data) {
        mLogger.e("selectPlayerChannel");
        // Closes the channel list and cancels its hide timer; only a CarouselModel switches the
        // channel.
        getHandler().removeMessages(MSG_HIDE_CHANNEL);
        showCarouseChannelView(false);
        if (data != null && data instanceof CarouselModel) {
            CarouselModel carouselItem = (CarouselModel) data;
            hideAllUILayout();
            changeCarousel(carouselItem);
        }
    }

    @Override
    public void onDestroy() {
        mLogger.e("==onDestroy==");
        // Hides the corner-mark plug and cancels requests under TAG before the base teardown.
        showPlayerPlug(false);
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroy();
    }

    /**
     * Finds the row on air by comparing start times with the clock, starting at the middle row;
     * the rows must be sorted by start time. With starts at 08:00, 09:00, 10:00, 11:00 and 12:00,
     * the middle is 10:00. At 11:30 the forward scan reaches 12:00 and returns 3, at 09:30 the
     * backward scan stops at 09:00 and returns 1, and at exactly 10:00:00 it returns 2. Before
     * 08:00, no row matches and it returns -1.
     */
    public int getCurrentProgramInfoPosition(List<CarouseItem> data) {
        mLogger.e("getCurrentProgramInfoPosition");
        int position = -1;
        if (data == null || data.size() == 0) {
            return -1;
        }

        long currentTimeMillis = System.currentTimeMillis();
        int index = data.size() / 2;

        long midTime = TimeFormatUtil.getTime(data.get(index).getPlayTime(), "yyyy-MM-dd HH:mm:ss");

        if (currentTimeMillis > midTime) {
            for (int i = index; i < data.size(); i++) {
                long playTime = TimeFormatUtil.getTime(data.get(i).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
                if (playTime > currentTimeMillis) {
                    return i - 1;
                }

                // When the last entry has already started, it is the one on air.
                if ((i == data.size() - 1) && playTime <= currentTimeMillis) {
                    return i;
                }
            }
        } else if (currentTimeMillis < midTime) {
            for (int i = index; i >= 0; i--) {
                long playTime = TimeFormatUtil.getTime(data.get(i).getPlayTime(), "yyyy-MM-dd HH:mm:ss");
                if (playTime < currentTimeMillis) {
                    return i;
                }
            }

        } else {
            return index;
        }

        return position;

    }

    @Override
    protected void showCustomServiceView(boolean isShow) {
        super.showCustomServiceView(isShow);
    }

    @Override
    public boolean onShortClick(int keyCode) {
        RalreRenToast.getInstance().makeText(R.string.carousel_play_left_right_msg, Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean onLongClick(int keyCode) {
        return false;
    }

    @Override
    public boolean onShortClickUp(int keyCode) {
        return false;
    }

    @Override
    protected void showControlUI(boolean show) {
        int id = getCurrentProgramInfoPosition(mPlayBillDataList);
        if (null != mPlayBillDataList && mPlayBillDataList.size() > 0 && id >= 0 && mPlayBillDataList.get(id) != null) {
            mVideoTitleName = mPlayBillDataList.get(id).getTitle();
        }
        mPlayControlLayout.hideTopLayoutControl(!isFullScreen);
        super.showControlUI(show);
    }

    @Override
    public void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            // Message 18 shows the pay tip, in full screen only; the trial paths in this class
            // post it.
            case 18:
                if (isFullScreen && mPayTipManager != null) {
                    mPayTipManager.show();
                }
                break;
            case MSG_REQUEST_PROGRAM_END:
                requestCurProgramInfo(mCarouselId);
                break;
            case MSG_HIDE_CHANNEL:
                showCarouseChannelView(false);
                break;
            case MSG_GET_CHANNEL_INFO:
                if (menuChannelView != null) {
                    menuChannelView.setChannelList(mCarouselName, carouselList);
                }
                break;
            case MSG_COUNDOWN_START:
                checkCountDownEnd();
                break;
            case MSG_QUERY_PLAYER_STATE:
                // Queued 500 ms after onStop; see stopPlayer for how it repeats.
                stopPlayer();
                break;
            case MSG_TRY_LOOK_END_SHOW:
                handleTryLookEnd();
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    /**
     * While the view is not playing, this re-queues itself every 500 ms until playback starts or
     * onStart removes it. When the view is playing, it stops playback, re-queues once per pending
     * stream response and decrements the count. For example, with the count at 2 it stops, queues
     * again and leaves 1. It reports a cancel, and a heartbeat when no ad is showing, unless
     * playback ended normally or a stream change is under way.
     */
    private void stopPlayer() {
        if (mPlayerView.isPlaying()) {
            mPlayerView.stopPlayback();
            if (mWillPlayingVideoCount > 0) {
                getHandler().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
                --mWillPlayingVideoCount;
            }

            if (!mNormalComplete && !mIsStreamChanged && mReportManager != null) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                if (!isDisplayingAd()) {
                    uploadPlayerHeartBeat(true, false, true);
                }
            }

            uploadUserAction("6");

            getHandler().removeMessages(MSG_UPLOAD_USER_ACTION_INFO);

            if (getHandler().hasMessages(MSG_PLAYER_HEART_BEAT_TICK)) {
                getHandler().removeMessages(MSG_PLAYER_HEART_BEAT_TICK);
            }
        } else {
            getHandler().sendEmptyMessageDelayed(MSG_QUERY_PLAYER_STATE, 500);
        }
    }

    @Override
    protected void showBuffer(boolean isShowBuffer, int bufferPercent) {
        super.showBuffer(isShowBuffer, bufferPercent);
        mLogger.e("showBuffer isShowBuffer:" + isShowBuffer + "progress:" + bufferPercent);
        if (isControlViewVisible()) {
            if (isShowBuffer) {
                mPlayControlLayout.stopAutoUpdateProgess();
            } else {
                mPlayControlLayout.startAutoUpdateProgess();
            }
        }
    }

    @Override
    protected boolean isOtherViewShown() {
        return isPlaybillViewVisible() || isCarouselChannelViewVisible() || isControlViewVisible() ||
                isCustomServiceShown() || isMenuViewVisible() || !isFullScreen;
    }

    @Override
    protected String getNextVideoTitle() {
        return null;
    }

    @Override
    protected String getVId() {
        return String.valueOf(mCarouselId);
    }

    @Override
    protected String isLive() {
        return "true";
    }

    @Override
    public void onItemSelected() {
        if (getHandler().hasMessages(MSG_HIDE_CHANNEL)) {
            getHandler().removeMessages(MSG_HIDE_CHANNEL);
        }

        getHandler().sendEmptyMessageDelayed(MSG_HIDE_CHANNEL, 1000 * 8);
    }

    /**
     * Ignores its argument and schedules from curProgramEndTime, which may be 0 because it is
     * unset or unparsed, and then nothing is scheduled. With the clock at 12:00, an end at 12:45
     * queues the query for 12:35, an end at 12:05 queries now, and an end at 11:45 is more than
     * ten minutes past, so only a log is written. Any earlier query is removed first.
     */
    private void startQueryCurProgramStatus(long curProgramId) {
        cancelQueryCurProgramStatus();
        mLogger.e("节目切换：当前节目结束时间curProgramEndTime:" + curProgramEndTime);
        if (0 != curProgramEndTime) {
            long current = System.currentTimeMillis();
            if (curProgramEndTime < (current - 10 * 60 * 1000)) {
                mLogger.d("curProgramEndTime wrong.");
            } else {
                Message cancelOldAndBegin = getHandler().obtainMessage();
                cancelOldAndBegin.what = MSG_REQUEST_PROGRAM_END;
                if (curProgramEndTime - current < 10 * 60 * 1000) {
                    mLogger.d("msg sent out, task begin.");
                    getHandler().sendMessage(cancelOldAndBegin);
                } else {
                    mLogger.d("msg sent out after " + (curProgramEndTime - current - 10 * 60 * 1000) + " millis, then task begin.");
                    getHandler().sendMessageDelayed(cancelOldAndBegin, curProgramEndTime - current - 10 * 60 * 1000);
                }
            }
        }
    }

    private void cancelQueryCurProgramStatus() {
        if (getHandler().hasMessages(MSG_REQUEST_PROGRAM_END)) {
            getHandler().removeMessages(MSG_REQUEST_PROGRAM_END);
        }
    }

    /**
     * When the answer carries an end time and an id other than curId, the program has changed. It
     * updates the state, restores the settings stream after a low-stream trial, repeats the trial
     * check, schedules the next end query and clears the recommendations. Otherwise it asks again
     * every REQUEST_CYCLE (30 s). Errors and empty data schedule nothing, which ends the polling.
     */
    private void requestCurProgramInfo(final long channleId) {
        mLogger.e("节目切换：查询当前节目是否切换");
        SportsTVApi.getInstance().getCarouselCurrent(TAG, channleId, new DefaultApiCallback<ApiBeans.CarsouselCurPlayBill>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.CarsouselCurPlayBill programInfo) {
                if (programInfo != null && programInfo.data != null && programInfo.data.getCur() != null) {
                    CarouseItem curProgramInfoBean = programInfo.data.getCur();
                    // Any queued query is dropped before one of the two branches queues the next,
                    // so at most one query is pending.
                    cancelQueryCurProgramStatus();
                    if (curProgramInfoBean != null && !TextUtils.isEmpty(curProgramInfoBean.getEndTime()) && curProgramInfoBean.getId() != curId) {
                        mCurCarouseItem = programInfo.data.getCur();
                        curProgramEndTime = strToLong(mCurCarouseItem.getEndTime());
                        curId = mCurCarouseItem.getId();
                        mLogger.e("节目切换,需要更新即将播放列表");
                        mLogger.e("节目切换：上次展示时间lastShowTime:" + lastShowTime);
                        curShowTime = System.currentTimeMillis();

                        if (isLowStreamPlay) {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                            changeStreamCode(mCurrentStreamName);
                        }

                        checkTryLookAuthority(mCurCarouseItem);

                        startQueryCurProgramStatus(channleId);

                        if (mPlayBillRecommendList != null) {
                            mPlayBillRecommendList.clear();
                        }
                    } else {
                        getHandler().sendEmptyMessageDelayed(MSG_REQUEST_PROGRAM_END, REQUEST_CYCLE);
                    }
                    // Recommendations are fetched whenever none are held, including just after a
                    // program change cleared them.
                    if (mPlayBillRecommendList == null || mPlayBillRecommendList.size() == 0) {
                        requestCarouselRecommendPlaybill(channleId);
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


    /**
     * Parses yyyy-MM-dd HH:mm:ss in the default time zone; empty or unparsable text gives 0.
     */
    private long strToLong(String time) {
        long startTime = 0;
        if (!StringUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                if (sdf.parse(time) != null) {
                    startTime = sdf.parse(time).getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return startTime;
    }

    /**
     * Works only in full screen; in the small window, even a hide request does nothing. Showing
     * resets the countdown, pauses playback, fills in the current item and the recommendations,
     * and starts one-second ticks; its button closes the tip and resumes. Hiding stops the ticks,
     * removes the view and resumes playback.
     */
    private void showProgramTipView(boolean isShow) {
        if (isFullScreen()) {
            if (null == mTipView) {
                mTipView = new CarouselPlayerTipView(getActivity());
                mTipView.setOnSelectRecommendListener(this);
            }

            if (isShow) {
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mTipView)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mPlayerUILayout.addView(mTipView, layoutParams);
                }

                mTipView.setCountDown((mCountDownTime / 1000) + "s");
                mPassTime = 0;
                mTipView.setCarsouselCurPlayData(mCurCarouseItem);

                executeHideAllUILayout();
                mPlayerView.pause();
                mTipView.show(true);
                mTipView.setCarsouselList(mPlayBillRecommendList, mCarouselId);
                mTipView.setButtonClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipView.show(false);
                        mPlayerView.start();
                    }
                });

                if (getHandler().hasMessages(MSG_COUNDOWN_START)) {
                    getHandler().removeMessages(MSG_COUNDOWN_START);
                }
                getHandler().sendEmptyMessageDelayed(MSG_COUNDOWN_START, 1000);
            } else {
                mTipView.setButtonClick(null);
                mTipView.show(false);
                if (getHandler().hasMessages(MSG_COUNDOWN_START)) {
                    getHandler().removeMessages(MSG_COUNDOWN_START);
                }
                mPlayerUILayout.removeView(mTipView);
                mPlayerView.start();
            }
        }

    }

    private boolean isProgramTipViewVisible() {
        return (mTipView != null && mTipView.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Back and escape close the tip and consume the key. Up and down return whatever the tip view
     * decides. Left, right and center return -1 so that onKeyUp returns false, and other keys
     * return 0.
     */
    protected int handleProgramViewEvent(int keyCode, KeyEvent event) {
        int res = 0;//不做相应的操作，返回结果给Activity处理
        mLogger.e("handleProgramViewEvent, keyCode=" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                showProgramTipView(false);
                res = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                res = mTipView.handleOnKeyUp(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                res = -1;
                break;
            default:
                break;
        }

        return res;
    }

    /**
     * With mCountDownTime at 5000, the ticks show 4s, 3s, 2s, 1s and then 0s. On the fifth tick
     * mPassTime reaches 5000, so the tip hides and playback restarts; before that, each tick
     * queues the next one.
     */
    private void checkCountDownEnd() {
        if (RalrerenCarouselPlayer.this != null) {
            mPassTime += 1000;
        }

        mTipView.setCountDown(((mCountDownTime - mPassTime) / 1000) + "s");
        if (mPassTime >= mCountDownTime) {
            mTipView.show(false);
            mPlayerView.start();
        } else {
            startCountDownTime();
        }
    }

    /**
     * Replaces any queued tick so that only one countdown tick is pending.
     */
    private void startCountDownTime() {
        if (getHandler().hasMessages(MSG_COUNDOWN_START)) {
            getHandler().removeMessages(MSG_COUNDOWN_START);
        }
        getHandler().sendEmptyMessageDelayed(MSG_COUNDOWN_START, 1000);
    }

    /**
     * Uses the same daily playbill request as the overlay, under TAG instead of PLAY_BILL_VOLLEY.
     * Only a non-null result replaces the list, and failures keep the old one.
     */
    public void requestCarouselRecommendPlaybill(long channelId) {
        String day = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
        SportsTVApi.getInstance().getCarouselPlayBill(TAG, channelId, day, new DefaultApiCallback<ApiBeans.CarsouselPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.CarsouselPlayBill carsouselPlayBill) {
                if (carsouselPlayBill.data != null) {
                    mPlayBillRecommendList = carsouselPlayBill.data;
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

    @Override
    public void selectPlayerRecommend(Object data) {
        if (data != null) {
            switchVideoPlayer((CarouseItem) data);
        }

    }

    private void reportChannleAction(int channelId, String channelName) {
        if (mReportManager != null) {
            mReportManager.reportCarouselClickEvent(channelId, channelName);
        }
    }

    /**
     * Starts by resetting the trial state: the pay tip and low-stream flags go off, the paid flag
     * goes to 0, the trial is cancelled and any trial-end view is closed. A program without a live
     * id, or one whose id parses to 0 or less, counts as free. For a paid answer, status 10000
     * selects the FLV URL for the current stream and starts DRM authorization, status 10 drops to
     * the lowest stream, and status 11 shows the kick-out dialog.
     */
    private void checkTryLookAuthority(CarouseItem item) {
        mCanShowPayTip = false;
        isLowStreamPlay = false;
        mIsPayVideo = 0;

        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }

        if (isTryLookEndViewVisible()) {
            showTryLookEndView(false, isFullScreen);
        }

        if (TextUtils.isEmpty(item.getLiveId())) {
            mCanShowPayTip = false;
            return;
        }

        final long liveId = NumberUtils.convertToLongForced(item.getLiveId().trim(), 0L);
        if (0 >= liveId) {
            return;
        }

        PlayerTVApi.getInstance().getLivePlayUrl(TAG, liveId, new DefaultApiCallback<ApiBeans.PlayerLiveModel>() {
            @Override
            public void onLoading() {
                mLogger.e("onLoading live requestPlayUrl");
                if (mReportManager != null) {
                    mReportManager.reportPlayAdressRequest("start");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerLiveModel apiResponse) {
                mLogger.e("onResponse live requestPlayUrl");
                if (mReportManager != null) {
                    mReportManager.reportPlayAdressRequest("success");
                }

                mStreamLiveModel = apiResponse.data;
                if ((null != mStreamLiveModel) && (1 == mStreamLiveModel.getIsPay())) {
                    mIsPayVideo = 1;
                    if (mStreamLiveModel.getStatus() == 10000) {
                        screenings = mStreamLiveModel.getScreenings();
                        // The stream name is refreshed from settings only when syncing is on and
                        // the user did not change stream; otherwise syncing is switched back on
                        // for the next time.
                        if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                            mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                        } else {
                            mIsSyncStreamWithSetting = true;
                        }

                        StreamLiveModel.FlvUrlModel selectFlv = mStreamLiveModel.getInfos().getSelectFlvUrl(getCurrentStreamName());
                        mLogger.e("selectFlv:" + selectFlv + " CurrentStreamName:" + getCurrentStreamName() + " infos:" + mStreamLiveModel.getInfos());

                        if ((null != selectFlv) && !TextUtils.isEmpty(selectFlv.getUrl())) {
                            mLogger.d("code:" + selectFlv.getCode() + " isPay:" + selectFlv.getIsPay());

                            String encodeId = selectFlv.getEncodeId();
                            String streamName = selectFlv.getStreamName();
                            makeLiveParamsAndPlay(liveId, mIsPayVideo, VIDEO_DRM_PLAYER, selectFlv.getUrl(), screenings, encodeId, streamName);
                        }
                    } else if (mStreamLiveModel.getStatus() == 10) {
                        tryLookEndAndPlayLowStream();
                    } else if (mStreamLiveModel.getStatus() == 11) {
                        showKickOutEachOtherDialog();
                    }

                } else {
                    mCanShowPayTip = false;
                    mIsPayVideo = 0;
                }
            }

            @Override
            public void onError() {
                mLogger.e("requestPlayUrl error");
                if (mReportManager != null) {
                    mReportManager.reportPlayAdressRequest("error");
                }
            }

            @Override
            public void onEmptyData() {
                mLogger.e("requestPlayUrl empty data");
                if (mReportManager != null) {
                    mReportManager.reportPlayAdressRequest("error");
                }
            }
        });
    }

    //DRM start
    private void saveDrmAuthInfo(String path, String screenings, String encodeId, String streamName, int isDrm, int isPay, long vid, String storepath) {
        // Only makeLiveParamsAndPlay calls this, and it passes null for storepath.
        this.path = path;
        this.screenings = screenings;
        this.encodeId = encodeId;
        this.streamName = streamName;
        this.isDrm = isDrm;
        this.isPay = isPay;
        this.vid = vid;
        this.storepath = storepath;
    }

    @Override
    protected void makeLiveParamsAndPlay(final long id, final int isPay, final int isDrm, final String path, String screenings, final String encodeId, String streamName) {
        mLogger.d("makeLiveParamsAndPlay liveId:" + id + ", isPay" + isPay + ", isDrm:" + isDrm + ", path:" + path + ", screenings:" + screenings + ", encodeId:" + encodeId + ", streamName:" + streamName);
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = 1;

        saveDrmAuthInfo(path, screenings, encodeId, streamName, isDrm, isPay, id, null);

        PlayerTVApi.getInstance().getDrmLiveAuth(TAG, id, screenings, encodeId, streamName, isDrm, new DefaultApiCallback<ApiBeans.PlayerDrmModel>() {
            @Override
            public void onLoading() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("start", "");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerDrmModel apiResponse) {
                setLogAppendString(null, "request live drm auth time:");
                DrmPlayAuthModel data = apiResponse.data;
                if (null != data) {
                    playPayVideo(data, isPay, path, encodeId, isDrm);
                } else {
                    if (mReportManager != null) {
                        mReportManager.reportAuthorityRequest("error", "error");
                    }
                }
            }

            @Override
            public void onError() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
            }

            @Override
            public void onEmptyData() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
            }
        });
    }

    @Override
    protected void playPayVideo(DrmPlayAuthModel data, int isPay, String path, String encodeId, int type) {
        if (null != data) {
            mLogger.d("playPayVideo data:" + data.toString());

            if (data.getStatus() == 1 || data.getStatus() == 0) {
                mLogger.d("playPayVideo isPay:" + isPay);
                if (isPay == 1) {
                    if ((data.getStatus() == 1)) {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        hasPlayOrTryLookAuthority(0, 1, 0);

                    } else if ((data.getStatus() == 0)) { //试看
                        if (data.getTryInfo() != null) {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("success", "");
                            }
                            TryLookInfo tryLookInfo = data.getTryInfo();
                            long leftTime = tryLookInfo.getTryEndTime() - tryLookInfo.getTryStartTime();
                            long pastTime = tryLookInfo.getTryEndTime() - tryLookInfo.getServerTime();
                            if (leftTime > 0 && pastTime > 0) { //显示试看时间 并可以播放
                                mLogger.e("startTryLook");
                                mCanShowPayTip = true;
                                hasPlayOrTryLookAuthority(1, 1, (int) ((pastTime) / 1000));
                                // While loading, no pay tip or trial timer starts here.
                                if (!isLoadingViewVisible()) {
                                    if (mPayTipManager != null) {
                                        mPlayTryLookManager.cancelTryLook();
                                    }
                                    getHandler().sendEmptyMessage(18);
                                    mPlayTryLookManager.setTryLookTime(mTryLookTime);
                                    mPlayTryLookManager.startTryLookTime(mPlayerType);
                                }
                            } else { // 不显示试看时间
                                mCanShowPayTip = false;
                                tryLookEndAndPlayLowStream();
                            }
                        } else {
                            mCanShowPayTip = false;
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "autorityfail");
                            }
                            tryLookEndAndPlayLowStream();
                        }
                    }
                }
            } else if (data.getStatus() == -1) {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
            } else { //没有权限
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
            }
        }
    }

    private void tryLookEndAndPlayLowStream() {
        mLogger.e("tryLookEndAndPlayLowStream()");

        // 切换到最低码流，10秒后显示试看结束
        if (null != mAvailableStreamList && mAvailableStreamList.size() > 0) {
            // The last entry of mAvailableStreamList is taken as the lowest stream. The 10-second
            // trial-end timer replaces any pending one; with no stream list, the trial ends at
            // once through the listener.
            isLowStreamPlay = true;
            int size = mAvailableStreamList.size();
            mCurrentStreamName = mAvailableStreamList.get(size - 1).getName();
            changeStreamCode(mCurrentStreamName);
            if (getHandler().hasMessages(MSG_TRY_LOOK_END_SHOW)) {
                getHandler().removeMessages(MSG_TRY_LOOK_END_SHOW);
            }
            getHandler().sendEmptyMessageDelayed(MSG_TRY_LOOK_END_SHOW, 10 * 1000);
        } else {
            if (mPlayTryLookListener != null) {
                mPlayTryLookListener.tryLookEnd();
            }
        }

    }

    @Override
    protected void handleTryLookEnd() {
        // Hides the pay tip and shows the trial-end view in the current screen mode.
        mLogger.e("handleTryLookEnd()");
        if (mPayTipManager != null) {
            mPayTipManager.hide(false);
        }

        showTryLookEndView(true, isFullScreen);
    }

    @Override
    protected void executeHideAllUILayout() {
        // Also closes the channel list and the program tip; closing the tip resumes playback.
        super.executeHideAllUILayout();

        if (isPlayerChannelViewVisible()) {
            showCarouseChannelView(false);
        }

        if (isProgramTipViewVisible()) {
            showProgramTipView(false);
        }

    }

    @Override
    protected void checkToShowPayTip() {
        if (mCanShowPayTip) {
            if ((mPayTipManager == null) || (mPlayTopTipType != 7 && mPlayTopTipType != 6)) {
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
    //DRM end
}
