/*
 * Runs playback for on-demand, live and carousel players, which subclasses set through
 * mPlayerType. It builds the player view, points every player callback at itself, and stacks
 * overlay views (loading, buffer, pause, menu, error, exit, tips) on mPlayerUILayout. A play
 * starts in setVideoPath or playPayVideo: each stores mPlayUrl and posts MSG_CDE_READY. The
 * handler retries that message every second until CdeManager is ready, then playByLinkshellAndCde
 * fetches the final URL and hands it to the player view. Most UI changes, auto-hide timers and the
 * heart-beat tick go through handleFragmentMessage on one handler queue, and onStop empties that
 * queue. Subclasses supply URL requests, stream switching and play-bill behaviour through the
 * abstract hooks, while mCanShowPayTip and mPlayTopTipType decide which pay, try-look or renewal
 * tip may appear.
 */
package com.ralreren.tv.business.player.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.device.DeviceInfo;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.AnimationHelper;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.FetchAdCallback;
import com.ralreren.tv.business.ad.display.prevideo.PreVideoAdDisplayCallback;
import com.ralreren.tv.business.carousel.CarouselFragment;
import com.ralreren.tv.business.carousel.view.CarouselWindowTipView;
import com.ralreren.tv.business.player.PlayViewFactory;
import com.ralreren.tv.business.player.activity.PayGuideActivity;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.dialog.KickOutDialog;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnMenuItemClickListener;
import com.ralreren.tv.business.player.model.CdePlayUrlModel;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.TryLookInfo;
import com.ralreren.tv.business.player.model.UserActionModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.thread.RequestDownloadSpeedRunnable;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.utils.PlayMenuUtil;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.utils.PlayUtil;
import com.ralreren.tv.business.player.view.PlayPlug.PlayPlugView;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.business.player.view.playEndTip.PlayEndTipView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontinuetipview.PlayContinueTipView;
import com.ralreren.tv.business.player.view.playcontrol.AbsPlayerControlView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.business.player.view.switchstreamsmooth.SwitchStreamSmoothView;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * 直播、点播、轮播基类视频播放类
 */
public abstract class BasePlayerFragment extends BaseFragment implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener,// 为了处理控制弹框的显示与隐藏
        OnLoadMoreDataListener,
        PlayerExitView.OnSelectPlayBillListener,
        OnMenuViewListener,
        BufferListener,
        FirstFrameListener,
        MediaPlayerReleaser,
        SoonEndListener,
        BaseLetvPlayView.DataSourceSwitchCompleteListener,
        Observer {

    /**
     * Values held in mPlayerType. Only VIDEO_PLAYER resumes from mLastPosition and may switch data
     * source seamlessly. CAROUSEL_PLAYER hides the bottom control bar and gets smaller buffer
     * views in windowed mode.
     */
    public static final int VIDEO_PLAYER = 0;
    public static final int LIVE_PLAYER = 1;
    public static final int CAROUSEL_PLAYER = 2;//轮播
    /**
     * Auto-hide delay in milliseconds (8 s) for the menu, the control bar, the top-only control
     * bar and the play bill after the last interaction.
     */
    public static final long MENUVIEW_TIME_DELAY = 8000;
    /**
     * Play-bill message codes. MSG_SHOW_PLAYBILL must carry a Boolean in msg.obj, because
     * handleFragmentMessage casts it back to boolean. showPlaybillView is the only sender shown
     * and always sets it.
     */
    public static final int MSG_HIDE_PLAYBILL = 13;
    public static final int MSG_AUTO_HIDE_PLAYBILL = 14;
    public static final int MSG_SHOW_PLAYBILL = 12;

    /**
     * SharedPreferences file for the renewal tip record. The key is the user id and the value is
     * "endTime###expireType", which isShowVipRenewal splits and parses.
     */
    private static final String PLAYER_RENEWAL_SPNAME = "PLAYER_RENEWAL";
    /**
     * Values for mVideoType, set by makeLiveParamsAndPlay and makeVodParamsAndPlay, so that
     * resumePlayer knows which authorization request to repeat.
     */
    private static final int LIVE_DRM_PLAYER = 1;
    private static final int VIDEO_DRM_PLAYER = 0;
    /**
     * 5 * 60 * 1000 = 300000 ms, the gap between periodic "5" user-action uploads while the user
     * is logged in.
     */
    private static final int UPLOAD_USER_ACTION_TIME_GAP = 5 * 60 * 1000;

    /**
     * Heart-beat thresholds counted in MSG_PLAYER_HEART_BEAT_TICK ticks, one per second. The first
     * report goes out after 15 ticks, the second 60 ticks later, and every later one after 180
     * ticks.
     */
    protected static final int UPLOAD_PLAYER_HEART_BEAT_FIRST = 15;
    protected static final int UPLOAD_PLAYER_HEART_BEAT_SECOND = 60;
    protected static final int UPLOAD_PLAYER_HEART_BEAT_THIRD = 180;

    /**
     * Handler message codes dispatched in handleFragmentMessage. They must stay distinct from each
     * other and from the literal 1000 case there, or one timer would trigger another's action.
     */
    protected static final int MSG_AUTO_HIDE_CONTROL = 2;
    protected static final int MSG_AUTO_HIDE_TOP_CONTROL = 5;
    public static final int MSG_AUTO_HIDE_MENU = 3;
    protected static final int MSG_AUTO_SHOW_TOP_CONTROL = 4;
    protected static final int MSG_SHOW_PLAY_LOADING = 6;
    protected static final int MSG_HIDE_PLAY_LOADING = 7;
    protected static final int MSG_SHOW_USER_GUIDE = 8;
    protected static final int MSG_HIDE_USER_GUIDE = 9;
    protected static final int MSG_PLAY_NO_VERSION = 10;
    protected static final int MSG_PLAY_FAILED = 11;
    protected static final int MSG_CDE_READY = 20;
    //请求意见反馈
    protected static final int FEED_BACK_REQUEST_CODE = 2;
    /**
     * Request codes for startActivityForResult. PAY_GUIDE comes from gotoPayGuide.
     * PAY_GUIDE_TRYLOOK comes from handleTryLookEnd, and declining that one finishes the activity.
     * MEMBERSTRETCH restarts normal play in onActivityResult.
     */
    protected static final int PAY_GUIDE_REQUEST_CODE = 1;
    protected static final int PAY_GUIDE_TRYLOOK_REQUEST_CODE = 3;
    protected static final int MEMBERSTRETCH_REQUEST_CODE = 4;
    /**
     * Page size of the play bill. onLoadMoreData compares mCurrentPlayBillPage * 20 with the
     * loaded list to decide whether another page may exist.
     */
    protected static final int DEFAULT_REQUEST_COUNT = 20;

    protected static final int MSG_UPLOAD_USER_ACTION_INFO = 16;

    /**
     * The try-look tick and tip messages. MSG_SHOW_TRY_LOOK_TIP is posted by checkToShowPayTip
     * once try-look timing has been restarted.
     */
    protected static final int MSG_TRY_LOOK_TIME_TICK = 17;
    protected static final int TRY_LOOK_TIME_TICK = 1000;
    protected static final int MSG_SHOW_TRY_LOOK_TIP = 18;
    /**
     * Posted with a 1000 ms delay. Each delivery adds one second to mEachPlayerHeartBeat and
     * rearms itself through uploadPlayerHeartBeat.
     */
    protected static final int MSG_PLAYER_HEART_BEAT_TICK = 19;
    protected static final int MSG_HIDE_ALL_UI_LAYOUT = 15;
    protected static final int MSG_HIDE_SWITCH_STREAM_SMOOTH = 21;
    protected static final int MSG_PLAYER_BASE = 22;
    /**
     * Tag for the logger and the request tag that onDestroyView cancels. Subclasses assign it in
     * setTag, which onCreate calls before passing the tag to the logger.
     */
    protected String TAG = "BasePlayerFragment";
    /**
     * Inflated once in initLoadingView without a parent. It is attached to and removed from
     * mPlayerUILayout each time it is shown or hidden.
     */
    protected View mLoadingLayout;
    protected View mCustomServiceView;
    protected ImageView mCustomSercieQRImage;

    protected DeviceInfo mOriginalDevice;

    private int mOtherDeviceBufferProgress = 0;
    /**
     * Largest buffer percent shown since the last onNeedBuffer. onBufferUpdating never lowers it,
     * so the displayed number only climbs.
     */
    protected int mBufferProgress = 0;
    protected View mPlayPauseLayout;
    protected DataErrorView mPlayerErrorView;
    protected View mPlayerErrorLayout;
    private View mPlayerFocusLayout;
    protected ImageView mLabelView;
    protected PlayTopPayTipManager mPayTipManager;
    private TextView mPlayBufferProgressText;
    private ImageView mPlayBufferProgress;
    private TextView mPlayBufferDownloadSpeed;
    private SwitchStreamSmoothView mSwitchStreamSmoothView;
    private View mPlayBufferTip;
    private RelativeLayout mPlayProgress;
    private ScaleImageView mGuideView;
    protected View mPlayBufferLayout;
    /**
     * Shared scaler that converts design-size dimensions to screen pixels for every overlay layout
     * built here.
     */
    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();
    protected LetvMenuView mLetvMenuView;
    /**
     * Selected row for each menu column, indexed the same way as mMenuViewClickListeners. It is
     * rebuilt in combineLetvMenuViewData and updated on each menu click.
     */
    protected int[] statusArray;
    /**
     * Name of the selected stream. It starts from the stored setting in onCreate, changes on a
     * stream choice or after a successful payment, and falls back to mPreStreamName when a
     * seamless switch fails.
     */
    protected String mCurrentStreamName;
    /**
     * Menu columns shown by LetvMenuView. A null or empty list makes combineLetvMenuViewData
     * rebuild it, and every successful URL fetch clears it so the next menu reflects the new
     * stream list.
     */
    protected ArrayList<Column> menuData = null;
    /**
     * One click handler per menu column, in column order: stream, scale, connect, or only scale
     * and connect when there is no stream column.
     */
    protected OnMenuItemClickListener[] mMenuViewClickListeners;
    protected boolean isShowMenu = false;
    protected boolean isShowPlaybillView = false;
    protected BasePlayerControlView mPlayControlLayout;
    /**
     * Media duration in milliseconds, read in onPrepared. When an ad's first frame arrives it also
     * becomes mAdTime.
     */
    protected long mDuration = 0;
    protected String mVideoTitleName = "";
    protected BaseLetvPlayView mPlayerView;
    protected ScaleRelativeLayout mPlayerLayout;
    /**
     * Time of the last "press again to exit" toast. exitCommon finishes only on a second back
     * press within EXIT_TIME (3000 ms).
     */
    private long mExitTime = 0;
    private final long EXIT_TIME = 3000;
    protected RelativeLayout mPlayerUILayout;
    protected PlayPlugView mPlayPlugView;
    protected View mLoadingTitleLayout;
    protected TextView mLoadingTitleTv;
    protected TextView mLoadingTip;
    protected ImageView mLoadingImage;
    protected TextView mLoadingProvideTitle;
    protected ImageView mLoadingProgressBar;
    /**
     * Picture scale mode (0, 1 or 2). It is read from settings in onCreate, applied through
     * switchScale and passed to every report.
     */
    protected int mRatio;
    /**
     * Start mark for step timing. setLogAppendString measures the time from here to now, and
     * setStartPlayTime resets it before each startup step.
     */
    protected long mStartPlay = 0;
    protected RelativeLayout mPlayerMenuLayout;
    /**
     * Collects one line of timing per startup step. initTime sets it to null and
     * setLogAppendString creates it again on the next append.
     */
    protected StringBuffer mStartPlayLog = new StringBuffer();

    //for report
    protected ReportManager mReportManager;
    /**
     * Set by initTime when a play begins. The startup totals reported in onFirstFrame are measured
     * from it, with mAdTime subtracted.
     */
    protected long mStartTime = 0;

    /**
     * Whether the top pay, try-look or renewal tip may show. hasPlayOrTryLookAuthority and
     * checkReNewTipShow set it, and the tip manager reads it through mTopPayTipManagerListener.
     */
    protected boolean mCanShowPayTip = false;
    private boolean mBeVipIsClicked = false;

    protected int mCurrentPlayBillPage = 1;

    /**
     * Playback position in milliseconds, saved in onPause and before a stream change.
     * getPlayBeginPosition uses it only for VIDEO_PLAYER, and setLastPosition clears it unless the
     * user is returning from another activity.
     */
    protected int mLastPosition;
    protected boolean isFullScreen = true;
    protected boolean mIsBurrow;
    /**
     * Set true in onActivityResult and cleared at the end of onResume. While it is true,
     * setLastPosition keeps mLastPosition.
     */
    protected boolean mIsBackFromOtherFlag = false;

    /**
     * When true, the buffer overlay shows only the spinner, and onFirstFrame skips the
     * start-of-play reports. mLiveTimeShift is passed into every play URL built here.
     */
    protected boolean mIsLiveTimeShift;
    protected int mLiveTimeShift;
    /**
     * When set, hasPlayOrTryLookAuthority keeps the current mTryLookTime instead of taking the new
     * countdown, and then clears the flag.
     */
    protected boolean mIsLiveSignalChnaged = false;

    /**
     * Card-view mode. It blocks the try-look tip, the daily guide and the continue-play tip.
     */
    protected boolean mIsCardViewMode = false;

    /**
     * Holds VIDEO_PLAYER, LIVE_PLAYER or CAROUSEL_PLAYER and selects behaviour in buffer sizing,
     * resume position, stream switching and guide images.
     */
    protected int mPlayerType = 0;

    protected long mCid = 0;
    /**
     * onResume calls resumePlayer only while this is true. Each onResume sets it true again. The
     * pay callbacks and onActivityResult set it false because they start playback themselves, so
     * the following onResume does not start a second play.
     */
    protected boolean mIsNeedCallResumePlayer = false;

    protected boolean mIsVisibleToUser = true;

    //ad interface
    protected AdApi mAdApi;
    /**
     * Kind of top tip. This class sets 2 for a charged stream choice, 3 for try-look, 6 for a weak
     * renewal and 7 for a strong renewal. gotoCheckStand and handlePayTipShow branch on these
     * values.
     */
    protected int mPlayTopTipType = 0;
    protected PlayRecommendManager mPlayRecommendManager;
    //视频播放类型manager
    protected PlayTryLookManager mPlayTryLookManager;
    /**
     * When no server ad is available, true makes the recommend manager show its content instead of
     * starting normal play.
     */
    protected boolean mCanShowLocalAd;
    protected boolean mHasAd = false;
    /**
     * Last audio focus state. onFirstFrame mutes the player when this is false, because the focus
     * listener only changes volume while something is already playing.
     */
    private boolean mIsAudioFocusGain = true;

    /**
     * Set only for logged-in users in checkToShowPayTip: 4 for a VIP, 1 when
     * LoginUtils.isPresent(), 0 otherwise.
     */
    protected int mPayGuideTipType = 0;
    private AudioManager mAudioManager;

    protected String mScreenings;
    /**
     * Streams offered for the current content. Their order is the row order of the stream menu
     * column, so a menu row is an index into this list.
     */
    protected List<StreamModel> mAvailableStreamList;
    /**
     * True while a stream switch is in progress. It selects seamless switching in
     * playByLinkshellAndCde, stops onFirstFrame from sending start reports again, and is cleared
     * in onDataSourceSwitchComplete.
     */
    protected boolean mIsStreamChanged = false;
    /**
     * Speed poller started by onNeedBuffer. Only one runs at a time: the next buffer event,
     * onBufferOver and onStop each stop the previous one.
     */
    private RequestDownloadSpeedRunnable mDownloadSpeedRequest;
    private CdeManager cdeManager;
    /**
     * Seconds counted since the last heart-beat report, plus the number of reports sent in this
     * play. uploadPlayerHeartBeat holds the report count at 2 once the 180-second cadence is
     * reached.
     */
    protected int mEachPlayerHeartBeat = 0;
    protected int mHeartBeatCount = 0;

    /**
     * Set when playSoonEnd shows the end tip, so the tip returns after the menu, exit view or
     * windowed mode closes. mNeverShowPlayEndTip blocks it entirely.
     */
    protected boolean mCanShowPlayEndTip;
    protected boolean mNeverShowPlayEndTip;
    /**
     * True after onCompletion and false again in onPrepared. When it is true, onDestroyView does
     * not send the cancel report.
     */
    protected boolean mNormalComplete;
    protected PlayEndTipView mPlayEndTipView;
    private CarouselWindowTipView mCarouselWindowTipView;
    /**
     * 1 makes resumePlayer ask again for authorization with the saved parameters; 0 makes it
     * replay mCurVedioStreamUrl directly.
     */
    protected int mIsPayVideo;
    /**
     * URL waiting for CDE readiness, consumed by MSG_CDE_READY. The linkshell URL is the channel
     * key for the current play, used for every CDE notification and to stop the channel.
     */
    private String mPlayUrl;
    private String mLinkshellUrl;

    protected String mPromotionTitle = "";

    private double mSinglePay = -1;
    /**
     * 1 for paid content. It is passed to the start report, exposed through the tip listener and
     * checked before member toasts.
     */
    protected int mIsPay;

    /**
     * Ad length in milliseconds, subtracted from startup timings. It is 0 when no ad was shown.
     */
    private long mAdTime = 0;
    /**
     * Cleared when the stream in use came from a user action, such as a purchase after picking a
     * charged stream, rather than from the stored setting.
     */
    protected boolean mIsSyncStreamWithSetting = true;//同步流状态
    /**
     * Charged stream the user picked without VIP rights. After a successful payment it becomes
     * mCurrentStreamName, once.
     */
    private String mUserWantedStream;
    protected String vFrom = "";
    protected boolean mIsRequestEpisodeDetail = false;

    /**
     * Start time returned together with the CDE play URL. It is forwarded to the start-of-play
     * report.
     */
    private long mCdePlayUrlStartTime;

    /**
     * Results of getVipExpireType. ONE selects the weak renewal tip and TWO the strong one.
     */
    private int EXPIRE_TYPE_ONE = 1;
    private int EXPIRE_TYPE_TWO = 2;

    private PlayContinueTipView mPlayContinueTipView;
    /**
     * Try-look length in milliseconds. The default 360000 is six minutes, and
     * hasPlayOrTryLookAuthority replaces it with the countdown times 1000.
     */
    protected int mTryLookTime = 360000;

    /**
     * Authorization parameters saved by saveDrmAuthInfo, so that resumePlayer can repeat the same
     * live or on-demand request after the fragment comes back.
     */
    protected String path;
    protected String screenings;
    protected String encodeId;
    protected String streamName;
    protected int isDrm;
    protected int isPay;
    protected long vid;
    protected String storepath;
    protected long videoId = -1;
    private int mVideoType;

    /**
     * Last raw stream URL, before makePlayUrl. When it is empty, resumePlayer has nothing to
     * reload.
     */
    protected String mCurVedioStreamUrl;
    /**
     * Stream in use before the latest stream choice. It is restored when a seamless data-source
     * switch reports failure.
     */
    protected String mPreStreamName;
    /**
     * Resume point in seconds, read from the local play record by getContinueTime. A positive
     * value starts playback at mContinueTime * 1000 ms when there is no last position, and shows
     * the continue tip.
     */
    protected long mContinueTime;

    protected String mPlayBillTitle;
    protected List<VideoModel> mPlayBillDataList;
    protected BasePlayBillAdapter mPlayBillAdapter;

    /**
     * Exit overlay, created on first showExitView(true). While it is visible, clicks, hover and
     * the guide are suppressed.
     */
    protected PlayerExitView mExitView;
    protected PlayListView mPlaybillView;

    /**
     * Routes the try-look manager's end-of-time signal to handleTryLookEnd, which stops playback
     * and opens the pay guide.
     */
    protected final PlayTryLookManager.PlayTryLookListener mPlayTryLookListener = new PlayTryLookManager.PlayTryLookListener() {

        @Override
        public void tryLookEnd() {
            handleTryLookEnd();
        }

    };

    /**
     * The only channel through which PlayTopPayTipManager reads fragment state (tip type,
     * permission, container, full-screen flag, try-look time) and asks for payment or login.
     */
    private final PlayTopPayTipManager.PlayTopPayTipManagerListener mTopPayTipManagerListener =
            new PlayTopPayTipManager.PlayTopPayTipManagerListener() {

                @Override
                public void setClickFlag(boolean isClicked) {
                    mBeVipIsClicked = isClicked;
                }

                @Override
                public void prepareForShow() {

                }

                @Override
                public void gotoCheckStand() {
                    // Payment source label chosen by tip type: 7 gives the strong renewal label, 6
                    // the weak renewal label, 3 the preview label, and any other type the default.
                    String sourceType = "1080P";
                    if (mPlayTopTipType == 7) {
                        sourceType = "StrongVipRenewliveActivity";
                    } else if (mPlayTopTipType == 6) {
                        sourceType = "WeakVipRenewliveActivity";
                    } else if (mPlayTopTipType == 3) {
                        sourceType = "preview";
                    }
                    PayUtils.payVip(sourceType, new PayCallback() {
                        @Override
                        public void callback(int resultCode, String message) {
                            // A new URL is requested only when the user is a logged-in VIP after
                            // the payment screen, whatever result code comes back. Before that, a
                            // charged stream the user wanted becomes the current stream.
                            if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
                                if (mUserWantedStream != null) {
                                    mCurrentStreamName = mUserWantedStream;
                                    mLogger.debug("from video jump out mCurrentStreamName:" + mCurrentStreamName);
                                    mIsSyncStreamWithSetting = false;
                                }
                                requestPlayUrl();
                                // onResume must not also resume the old URL, since requestPlayUrl
                                // starts a new play; the static open flag is cleared the same way
                                // onActivityResult does.
                                mIsNeedCallResumePlayer = false;
                                BaseLetvPlayView.oPenVideoFlag = false;
                            }
                        }
                    });
                }

                @Override
                public void gotoSinglePay() {

                }

                @Override
                public void gotoLogin() {
                    gotoPayGuide(1);
                }

                @Override
                public boolean shouldAutoShowAfterHide() {
                    return true;
                }

                @Override
                public boolean canShowPayTipNow() {
                    return mCanShowPayTip;
                }

                @Override
                public boolean canAutoShowPayTipNow() {
                    return mCanShowPayTip;
                }

                @Override
                public String getCurrentStreamName() {
                    return null;
                }

                @Override
                public boolean getIsPay() {
                    // Reports whether the content is paid: mIsPay 1 gives true, any other value
                    // false.
                    return mIsPay == 1 ? true : false;
                }

                /**
                 * 返回提示类型
                 */
                @Override
                public int getTipType() {
                    mLogger.debug("playTopTipType:" + mPlayTopTipType);
                    return mPlayTopTipType;
                }

                @Override
                public void gotoReceiveStand() {
                    gotoPayGuide(1);
                }

                @Override
                public String getPromotionTitle() {
                    return mPromotionTitle;
                }

                @Override
                public RelativeLayout getContainerView() {
                    return mPlayerUILayout;
                }

                @Override
                public boolean getIsFullScreen() {
                    return isFullScreen;
                }

                @Override
                public long getTryPlayTime() {
                    mLogger.debug("tryLookTime:" + mTryLookTime);
                    return mTryLookTime;
                }

                @Override
                public boolean shouldShowPayTip() {
                    return false;
                }

                @Override
                public void showSinglePayTip() {

                }


            };

    /**
     * Mutes the player on any kind of focus loss and restores full volume on gain, but only while
     * it is playing. mIsAudioFocusGain keeps the state so onFirstFrame can mute a play that starts
     * later.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            mLogger.info("onAudioFocusChange focusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mIsAudioFocusGain = true;
                    if (mPlayerView != null && mPlayerView.isPlaying()) {
                        mPlayerView.setVolume(1.0f, 1.0f);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mIsAudioFocusGain = false;
                    if (mPlayerView != null && mPlayerView.isPlaying()) {
                        mPlayerView.setVolume(0.0f, 0.0f);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Callbacks from PlayRecommendManager. They let recommend content reuse this player for its
     * own video, fall back to normal play, and drive the loading view.
     */
    protected final PlayRecommendManager.PlayRecommendListener mPlayRecommendListener = new PlayRecommendManager.PlayRecommendListener() {
        /**
         * 手动操作需要播放视频
         */
        @Override
        public void startPlayRecommendVideo(String videoUrl) {
            setVideoPath(videoUrl);
        }

        @Override
        public void playOriginUrl() {
            startNormalPlay();
        }

        @Override
        public void hideLoadingView() {
            showPlayLoadingView(false);
            if (mReportManager != null) {
                // Reports the startup time for picture content as now - mAdTime - mStartTime. For
                // example, a start at 10000 ms, a 15000 ms ad and now = 30000 ms give 5000.
                mReportManager.reportPlaySuceess((System.currentTimeMillis() - mAdTime - mStartTime) + "", "photo");
            }
        }

        @Override
        public void showLoadingView() {
            showPlayLoadingView(true);
        }

        @Override
        public boolean isFullScreen() {
            return isFullScreen;
        }

        /**
         * 点击
         */
        @Override
        public void gotoRecommendPage(String isMenber, String url, String sourcetype) {
            // A sourcetype of "0" selects the photo label, anything else the video label. An
            // isMenber of "0" with a URL opens the H5 page; otherwise the pay flow runs and normal
            // play starts whatever the pay result.
            String sourceType_ = "0".equals(sourcetype) ? "photoRecommend" : "videoRecommend";
            if ("0".equals(isMenber) && !TextUtils.isEmpty(url)) {
                gotoMemberStretchActivity(url);
            } else {
                mIsNeedCallResumePlayer = false;
                PayUtils.payVip(sourceType_, new PayCallback() {

                    @Override
                    public void callback(int resultCode, String message) {
                        startNormalPlay();
                    }
                });
            }
        }

        @Override
        public boolean hasAd() {
            return mHasAd;
        }

    };

    /**
     * Ad fetch results. Start resets step timing. Finish either starts the ad display or falls
     * back to recommend content or normal play. Nothing happens if mAdApi was already destroyed.
     */
    protected final FetchAdCallback mFetchAdCallback = new FetchAdCallback() {

        @Override
        public void onStartFetchAd(AdApi adApi) {
            setStartPlayTime(System.currentTimeMillis());
            mLogger.info("onStartFetchAd");
        }

        @Override
        public void onFinishFetchAd(AdApi adApi, boolean hasAdToShow) {
            mLogger.info("onFinishFetchAd hasAdToShow : " + hasAdToShow + " mCanShowLocalAd:" + mCanShowLocalAd);
            setLogAppendString(null, "request Ad url time:");
            mHasAd = hasAdToShow;
            if (mAdApi != null) {
                if (hasAdToShow) {
                    mAdApi.getDisplayApi().start();
                    if (mReportManager != null) {
                        mReportManager.reportShowVipRenewEvent("skipAD");
                    }
                } else {
                    // No ad: mAdTime is reset so it is not subtracted from timings, and the API is
                    // destroyed first so isDisplayingAd is false before content starts.
                    mAdTime = 0;
                    destroyAdApi();
                    if (mCanShowLocalAd) {
                        mPlayRecommendManager.handleShowPicOrPlayVideo();
                    } else {
                        startNormalPlay();
                    }
                }
            }
        }
    };

    /**
     * Callbacks from the pre-roll ad display: it asks to play the main content when finished, to
     * go to payment, and for player position, duration, container and a URL to play the ad.
     */
    protected final PreVideoAdDisplayCallback mPreVideoDisplayCallback = new PreVideoAdDisplayCallback() {
        @Override
        public void playOriginUrl() {
            mLogger.info("playOriginUrl");
            if (mCanShowLocalAd) {
                mPlayRecommendManager.handleShowPicOrPlayVideo();
            } else {
                startNormalPlay();
            }
        }

        @Override
        public void gotoPayGuideByAd() {
            mLogger.info("gotoPayGuideByAd : " + LoginUtils.loginMode);
            // A VIP skips the ad straight to normal play. Everyone else goes to the pay guide with
            // jump type 0, which onActivityResult treats as leaving an ad: it destroys the ad and
            // requests the URL again.
            if (LoginUtils.isLoggedIn()) {
                if (LoginUtils.isSportVip()) {//已经是乐视体育vip不需要购买
                    destroyAdApi();
                    startNormalPlay();
                } else {
                    gotoPayGuide(0);
                }
            } else {
                gotoPayGuide(0);
            }
        }

        @Override
        public int getPlayerPosition() {
            return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
        }

        @Override
        public int getPlayerTotalTime() {
            mLogger.info("getPlayerTotalTime");
            return mPlayerView != null ? mPlayerView.getDuration() : 0;
        }

        @Override
        public RelativeLayout getViewContainer() {
            mLogger.info("getViewContainer");
            return mPlayerUILayout;
        }

        @Override
        public void playAd(String url) {
            mLogger.info("playAd");
            setVideoPath(url);
        }
    };

    /**
     * Must assign TAG. onCreate calls it first, before the logger takes the tag name.
     */
    protected abstract void setTag();

    /**
     * Starts a play from scratch. It is called after a successful payment from the tip or the pay
     * guide.
     */
    protected abstract void requestPlayUrl();

    /**
     * Starts the main content without an ad. It is the fallback after ads, recommend content and
     * some payment flows.
     */
    protected abstract void startNormalPlay();

    protected abstract void requestMorePlayBillList();

    /**
     * Both values go with every user-action upload, identifying the content and whether it is
     * live.
     */
    protected abstract String isLive();

    protected abstract String getVId();

    protected abstract void submitPlayRecord();

    /**
     * Performs the actual stream change. changeStreamCode calls it after reporting and adjusting
     * the UI.
     */
    protected abstract void channgeStream(String curStreamCode);

    /**
     * True when a subclass overlay is up. handlePayTipShow then hides the pay tip and does not
     * show it again.
     */
    protected abstract boolean isOtherViewShown();

    protected abstract boolean requestAdPlayUrl();

    /**
     * A non-null title enables the end-of-play tip in playSoonEnd and is shown inside it.
     */
    protected abstract String getNextVideoTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTag must run before setTagName so the logger uses the subclass tag.
        setTag();
        mLogger.setTagName(TAG);
        mLogger.debug(this + "onCreate");
        SpRalreRenApp.getInstance().setInitPlayer(true);
        // Stream name and scale ratio come from stored settings. The tip and report managers are
        // created here, before any view exists.
        cdeManager = CdeManager.getInstance();
        mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
        mPayTipManager = new PlayTopPayTipManager(mTopPayTipManagerListener);
        mReportManager = new ReportManager();
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if (intent != null) {
                // Launch extras: isBurrow decides whether the loading tip text shows, and vfrom is
                // passed to every report.
                mIsBurrow = intent.getBooleanExtra("isBurrow", false);
                vFrom = intent.getStringExtra("vfrom");
            }
        }
        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mLogger.debug(this + "onCreateView");
        View rootView = inflater.inflate(R.layout.ralreren_fragment_player, container, false);

        // The player implementation is chosen from the device info, then this fragment registers
        // for every callback it supports. onStop removes these and onStart adds them again.
        mOriginalDevice = DeviceUtil.getDeviceInfo();
        mLogger.info("mOrignalDevice == " + mOriginalDevice.toString());
        mPlayerLayout = (ScaleRelativeLayout) rootView
                .findViewById(R.id.ralreren_player_content_layout);
        // Neither the player layout nor the player view takes focus, so remote key focus stays
        // with the overlays.
        mPlayerLayout.setFocusable(false);
        mPlayerView = PlayViewFactory.createPlayView(mOriginalDevice);
        mPlayerView.setFocusable(false);
        mPlayerView.clearFocus();
        mPlayerView.setOnPreparedListener(this);
        mPlayerView.setOnSeekCompleteListener(this);
        mPlayerView.setOnCompletionListener(this);
        mPlayerView.setOnBufferChangeListener(this);
        mPlayerView.setOnReleaseMediaPlayerListener(this);
        mPlayerView.setOnErrorListener(this);
        mPlayerView.setOnSoonPlayEndListener(this);
        mPlayerView.setOnBufferingUpdateListener(this);
        mPlayerView.setOnFirstFrameListener(this);
        mPlayerView.setOnDataSourceSwitchCompleteListener(this);
        mPlayerLayout.addView(mPlayerView);

        mPlayerUILayout = (RelativeLayout) rootView
                .findViewById(R.id.ralreren_player_ui_layout);

        initLoadingView();
        initLabelView();
        initPlayerFocusView();
        initPlayControl();
        // Both managers take mPlayerView, so they can only be created after the factory has built
        // it.
        mPlayTryLookManager = new PlayTryLookManager(mPlayTryLookListener, mPlayerView);
        mPlayRecommendManager = new PlayRecommendManager(mPlayerView,
                mPlayerUILayout, mPlayRecommendListener);

        LoginUtils.addObserver(this);
        // The audio manager is used by requestAudioFocus and abandonAudioFocus. The focus listener
        // shows the focus overlay while the player view holds focus.
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mPlayerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPlayerFocusView(true);
                } else {
                    showPlayerFocusView(false);
                }
            }
        });
        return rootView;
    }

    private void initLoadingView() {
        // Views are inflated without a parent and kept in fields. showPlayLoadingView attaches the
        // layout when needed and switchLoadingScale resizes its parts.
        mLoadingLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_loading_layout, null);
        mLoadingTitleLayout = mLoadingLayout.findViewById(R.id.ralreren_loading_title_layout);
        mLoadingTitleTv = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_title);
        mLoadingTip = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_tip);
        mLoadingImage = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_loading_logo);
        mLoadingProvideTitle = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_provider);
        mLoadingProgressBar = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_progress);
    }

    private void initLabelView() {
        // The label is created here but added to mPlayerUILayout only while loading is hidden;
        // switchLabelScale sets its size and corner position.
        mLabelView = new ImageView(getContext());
        mLabelView.setBackgroundResource(R.drawable.player_label);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mLabelView.setLayoutParams(layoutParams);
    }

    private void initPlayerFocusView() {
        mPlayerFocusLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_player_focus_layout, null);
    }

    @Override
    public void onClick(View v) {
        handlePlayerClickEvent();
    }

    /**
     * Ignored while loading, when an ad or recommend content consumes the click, or while the exit
     * view is shown. Otherwise it closes the first open overlay in the order below, then toggles
     * pause: a playing player is paused, a paused one resumed.
     */
    protected void handlePlayerClickEvent() {
        if (isLoadingViewVisible() || handleAdClickEvent() || handleRecommendAdClickEvent()) {
            return;
        }

        if (isExitViewShow()) {//exit view点击无效
            return;
        }

        if (isMenuViewVisible()) {
            showPlayerMenu(false);
        } else if (isCustomServiceShown()) {
            showCustomServiceView(false);
        } else if (mPayTipManager != null && mPayTipManager.isShowing()) {//气泡点击
            mPayTipManager.hide(true);
        } else if (isPlaybillViewVisible()) {
            showPlaybillView(false);
        }
        // The first argument is the new pause state, so passing isPlaying() flips it.
        showPauseView(mPlayerView.isPlaying(), false);
    }

    protected void switchScale(int ratio) {
        mLogger.info("switchScale ratio:" + ratio);
        mLogger.info("switchScale isFullScreen:" + isFullScreen);
        // Calls setKeep(true) before every adjust. A ratio outside 0-2 leaves mRatio unchanged,
        // but the toast still shows, including on the call from onPrepared.
        mPlayerView.setKeep(true);
        switch (ratio) {
            case 0:
                mRatio = 0;
                mPlayerView.adjust(0);
                break;
            case 1:
                mRatio = 1;
                mPlayerView.adjust(1);
                break;
            case 2:
                mRatio = 2;
                mPlayerView.adjust(2);
                break;
            default:
                break;
        }
        RalreRenToast.makeText(getContext(), "调整画面比例", Toast.LENGTH_SHORT, R.layout.ralreren_toast, R.id.ralreren_toast_text, true).show();
    }

    /**
     * Reapplies every size-dependent overlay after a switch between full screen and windowed mode,
     * including the pay tip, loading view, end tip, label and buffer views, then restarts the
     * buffer spinner animation.
     */
    protected void switchScaleAndFocus(boolean isFullScreen) {
        mLogger.debug("switchScaleAndFocus  isFullScreen:" + isFullScreen);
        mLogger.debug("switchScaleAndFocus  mCanShowPayTip:" + mCanShowPayTip);
        handlePayTipShow(true);//气泡的状态处理
        switchLoadingScale(isFullScreen);
        handlePlayEndTip(isFullScreen);
        if (isLabelViewVisible()) {
            switchLabelScale(isFullScreen);
        }
        if (mPlayRecommendManager != null) {
            mPlayRecommendManager.setFocusable(isFullScreen);
        }
        switchBufferViewScale(isFullScreen, mPlayerType);
        AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mPlayBufferProgress);
    }

    private void switchBufferViewScale(boolean isFullScreen, int type) {
        mLogger.info("switchBufferViewScale isFullScreen:" + isFullScreen);
        // Needs the views that showBuffer inflates; before the first buffer event they are null
        // and resizing is skipped. Full screen uses 20/26 sp text and a 92dp spinner. A windowed
        // carousel uses raw 20/24 px text and a 56dp spinner. Other windowed players keep their
        // current sizes.
        if (mPlayBufferProgress != null && mPlayBufferProgressText != null && mPlayBufferDownloadSpeed != null) {
            if (isFullScreen) {
                mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_17dp));
                mPlayBufferDownloadSpeed.setLayoutParams(params);
                RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp))
                                                                                              , DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
                mPlayBufferProgress.setLayoutParams(progressParams);
            } else if (type == CAROUSEL_PLAYER) {
                mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_10dp));
                mPlayBufferDownloadSpeed.setLayoutParams(params);
                RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp))
                                                                                              , DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
                mPlayBufferProgress.setLayoutParams(progressParams);
            }
        }
        // Runs even when the buffer views were skipped above; it checks for null itself.
        showBufferloadTip(isFullScreen);

    }

    /**
     * The tip under the buffer spinner shows only in full screen.
     */
    private void showBufferloadTip(boolean isFullScreen) {
        if (mPlayBufferTip != null) {
            if (isFullScreen) {
                mPlayBufferTip.setVisibility(View.VISIBLE);
            } else {
                mPlayBufferTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Entering full screen brings the end tip back only if playSoonEnd allowed it; leaving full
     * screen always hides it.
     */
    private void handlePlayEndTip(boolean isFullScreen) {
        if (isFullScreen) {
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        } else {
            showPlayEndTipView(false);
        }
    }

    protected void switchLoadingScale(boolean isFullScreen) {
        // Only CarouselFragment resizes the loading view. Other players keep the layout sizes from
        // XML.
        if (this instanceof CarouselFragment) {
            if (isFullScreen) {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.bottomMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_loading_logo_margin_bottom));
                mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
                mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.3f);
                mLoadingImage.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp))
                                                                                                        , DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
                progressLayoutParams.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_13_3dp));
                mLoadingProgressBar.setLayoutParams(progressLayoutParams);
                AnimationHelper.getInstance().startAnimation(getContext(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
            } else {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.height = DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_40dp));
                layoutParams2.bottomMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_13_3dp));
                mLoadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
                mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
                mLoadingImage.setLayoutParams(layoutParams2);
                LinearLayout.LayoutParams progressLayoutParams = new LinearLayout.LayoutParams(DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp))
                                                                                                        , DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
                progressLayoutParams.topMargin = DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_14dp));
                mLoadingProgressBar.setLayoutParams(progressLayoutParams);
                AnimationHelper.getInstance().startAnimation(getContext(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
            }
        }
    }

    protected void switchLabelScale(boolean isFullScreen) {
        // Full screen gives a 135.3 x 57.3 design-size badge with 30/50 margins; windowed gives 60
        // x 25 with 15/25. Both are anchored top right.
        if (mLabelView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLabelView.getLayoutParams();
            if (isFullScreen) {
                layoutParams.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_135_3dp));
                layoutParams.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_57_3dp));
                layoutParams.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_30dp));
                layoutParams.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_50dp));
            } else {
                layoutParams.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_60dp));
                layoutParams.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
                layoutParams.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_15dp));
                layoutParams.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
            }
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mLabelView.setLayoutParams(layoutParams);
        }
    }

    protected void initPlayControl() {
        // Seek start and seek end are sent to CDE (status codes 3 and 4), and the seek position
        // goes to the CDE channel. Mouse dragging cancels the pending auto-hide and arms a fresh 8
        // s one on release.
        mPlayControlLayout = new BasePlayerControlView(RalreRenApplication.getApplication());
        mPlayControlLayout.setPlayerView(mPlayerView);
        mPlayControlLayout.setOnSeekBarChangeListener(new BasePlayerControlView.OnSeekBarChangeListener() {
            @Override
            public void onSeekBarSeekStart() {
                uploadCdePlayDate(3);
            }

            @Override
            public void onSeekBarSeekEnd(int progress) {
                if (cdeManager != null) {
                    cdeManager.setChannelSeekPosition(mLinkshellUrl, progress);
                }
                uploadCdePlayDate(4);
            }
        });
        mPlayControlLayout.setOnMouseHandleProgress(new AbsPlayerControlView.OnMouseHandleProgressListener() {
            @Override
            public void onStartTrackingTouch() {
                if (getHander() != null && getHander().hasMessages(MSG_AUTO_HIDE_CONTROL)) {
                    getHander().removeMessages(MSG_AUTO_HIDE_CONTROL);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                if (getHander() != null) {
                    getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDE_CONTROL, MENUVIEW_TIME_DELAY);
                }

            }
        });
    }

    protected void setVideoPath(final String videoUrl) {
        // With these arguments the call always sets mCanShowPayTip to false: both the VIP branch
        // and the paid non-preview branch clear it.
        hasPlayOrTryLookAuthority(0, 1, 0);
        // The previous CDE channel is stopped before a new URL is prepared, so only one channel
        // stays open.
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (mPlayerView != null) {
            mLogger.debug("current stream code： " + mCurrentStreamName + "current play position : " + getPlayBeginPosition()
                    + " stream code: " + getSelectStreamType(mCurrentStreamName));
            mLogger.debug("current video url: " + videoUrl);
            setStartPlayTime(System.currentTimeMillis());
            if (!mNormalComplete && !mIsStreamChanged) {
            }
            if (mReportManager != null) {
                mReportManager.reportPlayadressAntiTheftChain("start", "");
            }
            // The raw URL is kept so resumePlayer can replay it. The URL built from it waits in
            // mPlayUrl until the MSG_CDE_READY handler finds CDE ready.
            this.mCurVedioStreamUrl = videoUrl;
            mPlayUrl = PlayUtil.makePlayUrl(getContext(), videoUrl, String.valueOf(getVId()), mReportManager, mPlayerType, mLiveTimeShift);
            getHander().sendEmptyMessage(MSG_CDE_READY);
        }
    }

    /**
     * @param url 原始url
     */
    private void playByLinkshellAndCde(String url) {
        // Turns the URL into a linkshell channel URL, then asks CDE for the final URL. On success
        // playback starts one of three ways. Error -2 ends playback only if CDE is still not
        // ready. Other error codes go to handleCdeAuthError, and network failures to
        // handlePlayerError.
        mLinkshellUrl = cdeManager.getLinkshellUrl(url);
        PlayerTVApi.getInstance().getCdePlayUrl(cdeManager, mLinkshellUrl, new ApiCallback<CdePlayUrlModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(CdePlayUrlModel response) {
                mLogger.info("cde play url bean:" + response.toString());
                if (response != null) {
                    if (response.getErrCode() == 0 && response.getPlayUrl() != null) {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("success", "");
                        }
                        // Start time and step timing are recorded before playback so that
                        // onFirstFrame can measure from here.
                        mCdePlayUrlStartTime = response.getStartTime();
                        if (isDisplayingAd()) {
                            setLogAppendString(null, "request Ad anti-leech time:");
                        } else {
                            setLogAppendString(null, "request normal video anti-leech time:");
                        }
                        mPlayerView.setIsSeekToLastPosReOpenVideo(true);
                        setStartPlayTime(System.currentTimeMillis());
                        // 点播切换码流时无缝切换数据源
                        if (mPlayerView.isSupportSwithDataSource()
                                && mPlayerType == VIDEO_PLAYER
                                && mIsStreamChanged) {
                            // Seamless switching needs player support, an on-demand player and a
                            // stream change in progress. Otherwise the URL is opened again from
                            // the saved position.
                            mPlayerView.switchDataSource(response.getPlayUrl()
                                    , PlayerUtils.getStreamIndexByName(mCurrentStreamName), PlayerUtils.getStreamIndexByName(mCurrentStreamName));
                        } else if (getPlayBeginPosition() != 0) {
                            mPlayerView.setVideoPath(response.getPlayUrl(), getPlayBeginPosition());
                        } else {
                            // With no saved position, the record's continue time in seconds is
                            // used. For example, mContinueTime 125 opens at 125000 ms.
                            if (0 != mContinueTime) {
                                int position = (int) mContinueTime * 1000;
                                mPlayerView.setVideoPath(response.getPlayUrl(), position);
                            } else {
                                mPlayerView.setVideoPath(response.getPlayUrl(), getPlayBeginPosition());
                            }
                        }
                        // Clearing the menu makes combineLetvMenuViewData rebuild it from the
                        // current stream list next time it opens.
                        if (menuData != null) {
                            menuData.clear();
                        }
                    } else {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("error", response.getErrCode() + "");
                        }
                        //非授权失败再处理cdeError;
                        if (response.getErrCode() == -2) {
                            // A -2 result while CDE is not ready is shown as a CDE error. If CDE
                            // is ready, this response is ignored.
                            if (!cdeManager.isCdeReady()) {
                                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.play_cde_error));
                            }
                        } else {
                            handleCdeAuthError(response.getErrCode());
                        }
                    }
                }
            }

            @Override
            public void onError() {
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }

            @Override
            public void onEmptyData() {
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }
        });
    }

    private void handleCdeAuthError(int code) {
        mLogger.info("cde error code:" + code);
        // Maps a CDE authorization code to one of four strings: the CDE error, no rights for the
        // location, no rights for the device, or log in again. An unlisted code leaves errorMsg
        // null, and the toast is still shown.
        String errorMsg = null;
        switch (code) {
            case 1:
            case 400:
            case 403:
            case 404:
            case 413:
            case 418:
            case 419:
            case 420:
            case 421:
            case 422:
            case 423:
            case 424:
            case 425:
            case 426:
            case 428:
            case 429:
            case 430:
            case 431:
            case 432:
            case 444:
            case 445:
            case 52001:
            case 52002:
            case 52003:
            case 53001:
            case 53002:
            case 53003:
                errorMsg = getString(R.string.play_cde_error);
                break;
            case 414:
            case 415:
                errorMsg = getString(R.string.ralreren_player_no_right_local);
                break;
            case 416:
            case 417:
                errorMsg = getString(R.string.ralreren_player_no_right_device);
                break;
            case 427:
                errorMsg = getString(R.string.ralreren_player_login_again);
                break;
            default:
                break;
        }
        RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
        // Carousel players keep running after the toast; every other player closes its activity.
        if (!(this instanceof CarouselFragment)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    protected void setStartPlayTime(long startTime) {
        mStartPlay = startTime;

    }

    /**
     * With a message, appends it as a line. With a null message, appends the title and the time
     * since mStartPlay. For example, mStartPlay 1000 and now 1350 give "title350ms". The buffer is
     * recreated if initTime set it to null.
     */
    protected void setLogAppendString(String message, String title) {
        if (mStartPlayLog == null) {
            mStartPlayLog = new StringBuffer();
        }
        if (mStartPlayLog != null) {
            if (message != null) {
                mStartPlayLog.append(message);
                mStartPlayLog.append("\n");
            } else {
                long initTime = System.currentTimeMillis() - mStartPlay;
                mStartPlayLog.append(title);
                mStartPlayLog.append(initTime);
                mStartPlayLog.append("ms\n");
            }
        }
    }

    @Override
    public void onResume() {
        mLogger.debug(this + "onResume");
        super.onResume();
        // Resumes only once the player has been set up and no other flow has claimed the restart.
        // The flag is then armed for the next return.
        if (SpRalreRenApp.getInstance().isInitPlayer()) {
            if (mIsNeedCallResumePlayer) {
                resumePlayer();
            }
        }

        this.mIsNeedCallResumePlayer = true;
        mBeVipIsClicked = false;
        mIsBackFromOtherFlag = false;
    }

    @Override
    public void onPause() {
        mLogger.debug(this + "onPause");
        super.onPause();
        if (mPlayerView != null) {
            // Saved for getPlayBeginPosition, so an on-demand play reopened by resumePlayer
            // continues from here.
            mLastPosition = mPlayerView.getCurrentPosition();
        }
    }

    protected int getCurrentPlayPosition() {
        return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
    }

    protected void pausePlayer() {
        mLogger.debug("pausePlayer");
        // Skipped while the pause overlay is visible, because the player was already paused when
        // that overlay went up.
        if (mPlayerView != null && !isPauseViewVisible()) {
            mPlayerView.pause();
        }
    }

    protected void resumePlayer() {
        mLogger.debug("resumePlayer");
        // Nothing loaded means nothing to reload; only the pause overlay is cleared.
        if (!TextUtils.isEmpty(mCurVedioStreamUrl)) {
            // 收费视频重新鉴权
            if (mIsPayVideo == 1) {
                mIsSyncStreamWithSetting = false;
                BaseLetvPlayView.oPenVideoFlag = false;
                hideAllUILayout();
                showLoadingView(true);
                if (mVideoType == VIDEO_DRM_PLAYER) {/** 点播*/
                    makeVodParamsAndPlay(isPay, isDrm, path, vid, encodeId, storepath);
                } else if (mVideoType == LIVE_DRM_PLAYER) {/** live*/
                    makeLiveParamsAndPlay(vid, isPay, isDrm, path, screenings, encodeId, streamName);
                }
            } else if (mIsPayVideo == 0) {/** 非pay视频*/
                if (!TextUtils.isEmpty(mCurVedioStreamUrl)) {
                    hideAllUILayout();
                    showLoadingView(true);
                    setVideoPath(mCurVedioStreamUrl);
                }
            }
        }
        if (isPauseViewVisible()) {
            showPauseView(false, false);
        }
    }

    protected void showPlayerMenu(boolean isShow) {

        mLogger.debug("showPlayerMenu isShow:" + isShow);
        // The menu is built on first use. Showing it brings up the top control, arms an 8 s
        // auto-hide, rebuilds data if empty, attaches the layout and hides the pay, guide and
        // continue tips. Hiding reverses this and lets the pay and end tips return.
        isShowMenu = isShow;
        if (mPlayerMenuLayout == null) {
            initMenuView();
        }

        if (isShowMenu) {
            // A pending top-control hide is cancelled so it cannot close the top bar the menu just
            // raised.
            if (getHander().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
            }
            getHander().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
            getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDE_MENU, MENUVIEW_TIME_DELAY);
            combineLetvMenuViewData();

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerMenuLayout)) {
                mPlayerUILayout.addView(mPlayerMenuLayout);
            }
            mPlayerMenuLayout.setVisibility(View.VISIBLE);

            mPlayerMenuLayout.requestFocus();

            // Deferred 50 ms so it runs after this message, once the just-added menu layout is in
            // the hierarchy.
            getHander().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mLetvMenuView.getFocusLocation();

                }
            }, 50);

            mLetvMenuView.setHandler(getHander());
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
            if (isGuideShown()) {
                showGuideView(false);
            }
            if (isPlayContinueViewShow()) {
                showPlayContinueView(false);
            }
        } else {

            // Pending show and auto-hide messages are cancelled so a late one cannot reopen or
            // close the menu again.
            if (getHander().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
            }
            if (getHander().hasMessages(MSG_AUTO_HIDE_MENU)) {
                getHander().removeMessages(MSG_AUTO_HIDE_MENU);
            }
            getHander().sendEmptyMessage(MSG_AUTO_HIDE_TOP_CONTROL);

            mPlayerMenuLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mPlayerMenuLayout);
            mLetvMenuView.setHandler(null);
            handlePayTipShow(false);
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    private void initMenuView() {
        // A bottom-anchored container 306 design units tall, holding a LetvMenuView that fills it.
        // This fragment is set as the menu listener so clicks and selections come back here.
        mPlayerMenuLayout = new ScaleRelativeLayout(getActivity().getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , mScaleCalculator.scaleHeight((int) getResources().getDimension(R.dimen.dimen_306dp)));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mPlayerMenuLayout.setLayoutParams(layoutParams);

        mLetvMenuView = new LetvMenuView(RalreRenApplication.getApplication());
        RelativeLayout.LayoutParams letvMenuViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        letvMenuViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLetvMenuView.setLayoutParams(letvMenuViewParams);
        mLetvMenuView.setSelectedColumnBgResId(R.drawable.menu_selected_wheelview_bg);
        mLetvMenuView.setBannerBgResId(R.drawable.menu_banner);
        mLetvMenuView.setBackgroundResource(R.drawable.ralreren_player_menu_bg);
        mLetvMenuView.setFocusResId(R.color.color_009deb);
        mLetvMenuView.setMenuViewListener(this);
        mPlayerMenuLayout.addView(mLetvMenuView);
    }

    protected void initTime() {
        mLogger.debug("initTime");
        // Marks the start of a new play. mStartPlay is zeroed, and the timing log is dropped only
        // when it already holds text, so setLogAppendString starts a fresh one.
        mStartPlay = 0;
        mStartTime = System.currentTimeMillis();
        if (mStartPlayLog != null && mStartPlayLog.length() > 0) {
            mStartPlayLog = null;
        }
        if (mReportManager != null) {
            mReportManager.reportPlayPrepare();
        }
    }

    // 菜单界面的按键处理
    protected boolean handleMenuViewEvent(int keyCode, KeyEvent event) {
        boolean result = true;
        // On devices that DeviceUtil.isSonyDevice reports, key code 229 closes the menu. D-pad and
        // confirm keys are forwarded to the menu, menu/back/escape close it, and other keys return
        // false as not consumed.
        if (DeviceUtil.isSonyDevice() && keyCode == 229) {
            showPlayerMenu(false);
        } else {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    mLetvMenuView.onKeyUp(keyCode, event);
                    break;
                case KeyEvent.KEYCODE_MENU:
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    showPlayerMenu(false);
                    break;
                default:
                    result = false;
                    break;
            }
        }

        return result;
    }

    // 播放错误界面
    protected boolean handlePlayerErrorViewEvent(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back finishes the activity; any other key is left to the caller.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getActivity().finish();
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    protected void showPlayControlAutoHide() {
        mLogger.debug("showPlayControlAutoHide");
        showControlUI(true);
        autoHidePlayControl();
    }

    protected void autoHidePlayControl() {
        mLogger.debug("autoHidePlayControl");
        // The pending hide is removed before a new one is sent, so only one exists and each call
        // restarts the 8 s countdown.
        getHander().removeMessages(MSG_AUTO_HIDE_CONTROL);
        getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDE_CONTROL, MENUVIEW_TIME_DELAY);
    }

    protected void showControlUI(boolean isShow) {
        mLogger.debug("showControlUI isShow:" + isShow);
        // The control bar is created on demand and attached at the bottom of the UI layout. Hiding
        // removes it from the layout and lets the pay tip return.
        if (mPlayControlLayout == null) {
            initPlayControl();
        }
        mPlayControlLayout.setVideoTitleName(mVideoTitleName);
        if (isShow) {
            if (mPlayerUILayout != null && mPlayControlLayout != null && !LetvViewUtils.containChildView(mPlayerUILayout, mPlayControlLayout)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                if (mPlayerUILayout == null) {
                    mLogger.debug("BasePlayerFragment mPlayerUILayout = null");
                }
                if (mPlayControlLayout == null) {
                    mLogger.debug("BasePlayerFragment mPlayControlLayout = null");
                }
                mPlayerUILayout.addView(mPlayControlLayout, layoutParams);
            }

            // The top part is hidden while a pay tip may show, so the bar does not cover it.
            // Carousel players always hide the bottom part.
            if (mCanShowPayTip) {
                mPlayControlLayout.hideTopLayoutControl(true);
            }
            if (mPayTipManager != null) {
                mPayTipManager.hide(false);
            }
            mPlayControlLayout.show(true);
            if (mPlayerType == CAROUSEL_PLAYER) {
                mPlayControlLayout.hideBottomLayoutControl(true);
            } else {
                mPlayControlLayout.hideBottomLayoutControl(false);
            }
        } else {
            mPlayControlLayout.show(false);
            mPlayerUILayout.removeView(mPlayControlLayout);
            handlePayTipShow(false);
        }
    }

    public void showPlayerPlug(boolean isShow) {
        // Created on first use and anchored bottom right. Hiding removes it from the layout.
        if (mPlayPlugView == null) {
            mPlayPlugView = new PlayPlugView(getActivity().getApplicationContext());
        }
        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayPlugView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mPlayPlugView, layoutParams);
            }

            mPlayPlugView.show(true);
        } else {
            mPlayPlugView.show(false);
            mPlayerUILayout.removeView(mPlayPlugView);
        }
    }

    public void showExit() {
        // Back first closes any open overlay; the exit view appears only when there was none.
        if (!handleUILayoutBackPressed()) {
            showExitView(true);
        }

    }

    public void showWindowTip(boolean isShow) {
        // Created on first use. Visibility is set to VISIBLE only when the view is first attached.
        if (mCarouselWindowTipView == null) {
            mCarouselWindowTipView = new CarouselWindowTipView(getActivity().getApplicationContext());
        }
        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mCarouselWindowTipView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerUILayout.addView(mCarouselWindowTipView, layoutParams);
                mCarouselWindowTipView.setVisibility(View.VISIBLE);
            }
        } else {
            mCarouselWindowTipView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mCarouselWindowTipView);
        }

    }

    protected void showExitView(boolean isShow) {
        if (isShow) {
            if (mExitView == null) {
                mExitView = new PlayerExitView(getActivity().getApplicationContext());
            }
            // Listeners are set on each show. The exit button reports, detaches the play-bill
            // listener, clears data and finishes the activity.
            mExitView.setOnSelectPlayBillListener(this);
            mExitView.setOnClickExitButtonListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerExitClickEvent("exit");
                    }
                    mExitView.setOnSelectPlayBillListener(null);
                    mExitView.clearDatas();
                    getActivity().finish();
                }
            });
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mExitView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                mPlayerUILayout.addView(mExitView, layoutParams);
            }

            mExitView.show(true);
            initExitViewData();
            if (mCanShowPayTip) {
                if (mPayTipManager != null) {
                    mPayTipManager.hide(false);
                }
            }
            RalreRenToast.getInstance().cancel();
        } else {
            // After closing, the daily guide is checked again and the pay tip and any allowed end
            // tip return.
            if (mExitView != null) {
                mExitView.setOnSelectPlayBillListener(null);
                mExitView.show(false);
                mPlayerUILayout.removeView(mExitView);
            }
            checkFirstEnterPlayer();
            handlePayTipShow(true);
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Hook for subclasses to fill the exit view; called right after it is shown.
     */
    protected void initExitViewData() {

    }

    public boolean isExitViewShow() {
        // isShown also needs every ancestor visible, not just this view.
        return mExitView != null && mExitView.isShown();
    }

    @Override
    public void selectExitPlayBillItem(Object obj) {

    }

    public boolean isCustomServiceShown() {
        return mCustomServiceView != null && mCustomServiceView.isShown();
    }

    protected boolean isPauseViewVisible() {
        // These checks need the view to exist and be VISIBLE. A view that was never created counts
        // as hidden.
        return mPlayPauseLayout != null && mPlayPauseLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isLoadingViewVisible() {
        return mLoadingLayout != null && mLoadingLayout.getVisibility() == View.VISIBLE;
    }

    protected boolean isLabelViewVisible() {
        return mLabelView != null && mLabelView.getVisibility() == View.VISIBLE;
    }

    protected boolean isPlayerFocusViewVisible() {
        return mPlayerFocusLayout != null && mPlayerFocusLayout.getVisibility() == View.VISIBLE;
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

    protected boolean isPlayBufferVisible() {
        return mPlayBufferLayout != null && mPlayBufferLayout.getVisibility() == View.VISIBLE;
    }

    protected void showPauseView(boolean bo, boolean isAutoControl) {
        mLogger.debug("showPauseView isPause : " + bo + " onlyHandleView:" + isAutoControl);
        // bo is the new pause state. When isAutoControl is true only the overlays change: the
        // player, control bar, reports and CDE notices are left alone. onNeedBuffer and
        // executeHideAllUILayout use that mode.
        if (!isAutoControl) {
            showControlUI(bo);
        }

        if (bo) {
            if (mCanShowPayTip) {
                if (mPayTipManager != null) {
                    mPayTipManager.removeAutoShowMsg();
                }
            }
            if (!isAutoControl) {
                mPlayerView.pause();
                // Ad playback sends no pause or resume reports. Pausing closes the current
                // heart-beat interval with a report; resuming restarts the ticker.
                if (mReportManager != null && !isDisplayingAd()) {
                    mReportManager.reportPlayerPause(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                    uploadPlayerHeartBeat(true, false, true);
                }
                mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.PAUSE);
                uploadCdePlayDate(1);
            }
            if (mPlayPauseLayout == null) {
                // Inflating with the UI layout as root attaches the pause layout at once; later
                // shows add it again only if it was removed.
                mPlayPauseLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_pause, mPlayerUILayout)
                        .findViewById(R.id.play_pause_layout);
            } else {
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayPauseLayout)) {
                    mPlayerUILayout.addView(mPlayPauseLayout);
                }
            }
            mPlayPauseLayout.setVisibility(View.VISIBLE);
            // Action codes uploaded here: "2" on pause, "3" on resume.
            uploadUserAction("2");
        } else {
            handlePayTipShow(false);
            if (!isAutoControl) {
                mPlayerView.start();
                if (mReportManager != null && !isDisplayingAd()) {
                    mReportManager.reportPlayerResume(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                    uploadPlayerHeartBeat(false, true, false);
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

    private void showPlayLoadingView(boolean isShow) {

        mLogger.debug("showPlayLoadingView isShow:" + isShow + " mIsBurrow:" + mIsBurrow);
        // The corner label is the opposite of loading: it shows when loading hides and hides when
        // loading shows.
        showPlayLabelView(!isShow);
        if (isShow) {
            // Set-up runs only when the view is not already visible. The VIP logo and title colour
            // are chosen from login state, and the loading tip shows only when launched with
            // isBurrow.
            if (!isLoadingViewVisible()) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mLoadingLayout)) {
                    mPlayerUILayout.addView(mLoadingLayout, layoutParams);
                }
                if (mIsBurrow) {
                    mLoadingTip.setVisibility(View.VISIBLE);
                } else {
                    mLoadingTip.setVisibility(View.GONE);
                }
                if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
                    mLoadingImage.setImageResource(R.drawable.ralreren_loading_logo_vip);
                    mLoadingTitleTv.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.player_loading_title_vip_color));
                } else {
                    mLoadingImage.setImageResource(R.drawable.ralreren_loading_logo);
                    mLoadingTitleTv.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.white));
                }
                switchLoadingScale(isFullScreen);
                mLoadingLayout.setVisibility(View.VISIBLE);
                AnimationHelper.getInstance().startAnimation(getContext(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
            }
        } else {
            mLoadingLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLoadingLayout);
        }
    }

    private void showPlayLabelView(boolean isShow) {

        mLogger.debug("showPlayLabelView isShow:" + isShow);
        // Added on first show and then sized by switchLabelScale for the current screen mode.
        if (isShow) {
            if (!isLabelViewVisible()) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT
                        , RelativeLayout.LayoutParams.WRAP_CONTENT);
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mLabelView)) {
                    mPlayerUILayout.addView(mLabelView, layoutParams);
                }
                switchLabelScale(isFullScreen);
                mLabelView.setVisibility(View.VISIBLE);
            }
        } else {
            mLabelView.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mLabelView);
        }
    }

    protected void showPlayerFocusView(boolean isShow) {
        mLogger.debug("showPlayerFocusView isShow:" + isShow);
        // Full-screen overlay shown while the player view holds focus. It is added on show and
        // removed on hide.
        if (isShow) {
            if (!isPlayerFocusViewVisible()) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerFocusLayout)) {
                    mPlayerUILayout.addView(mPlayerFocusLayout, layoutParams);
                }
                mPlayerFocusLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mPlayerFocusLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mPlayerFocusLayout);
        }
    }

    // 显示或隐藏播放错误界面

    protected void showPlayerErrorView(boolean isShowPlayerError, int status, String notice) {
        mLogger.debug("showPlayerErrorView isShowPlayerError = " + isShowPlayerError
                + ", status =" + status + "defaultInfo:" + notice);
        // Loading is hidden first. A status of -1 shows the notice text, any other status selects
        // a predefined error view, and the player is paused behind the error.
        showLoadingView(false);
        if (mPlayerErrorLayout == null) {
            mPlayerErrorLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_player_error_info, null);
            mPlayerErrorView = (DataErrorView) mPlayerErrorLayout.findViewById(R.id.tv_data_error_view);
        }
        if (isShowPlayerError) {

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerErrorLayout)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mPlayerErrorLayout, layoutParams);
            }
            if (status == -1) {
                mPlayerErrorView.setEmptyMessage(notice);
            } else {
                mPlayerErrorView.showStatusView(status);
            }
            if (mPlayerErrorLayout.getVisibility() != View.VISIBLE) {
                mPlayerErrorLayout.setVisibility(View.VISIBLE);
            }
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

    protected void showPlayEndTipView(boolean isShow) {
        if (isShow) {
            // The end tip shows only when no other overlay, ad, recommend content, guide or exit
            // view is up and it has not been blocked. The next video's title is refreshed each
            // time, and showing it dismisses the guide.
            if (!isPlaybillViewVisible() && !isMenuViewVisible() && !mNeverShowPlayEndTip && !isDisplayingAd() && !isLoadingViewVisible()
                    && !isDisplayingRecommendAd() && !isGuideShown() && !isExitViewShow()) {
                if (mPlayEndTipView == null) {
                    mPlayEndTipView = new PlayEndTipView(getContext());
                }
                mPlayEndTipView.setVideoTitle(getNextVideoTitle());
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayEndTipView)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mPlayerUILayout.addView(mPlayEndTipView, layoutParams);
                }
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
            if (mPlayerUILayout != null && mPlayEndTipView != null) {
                mPlayEndTipView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mPlayEndTipView);
            }
        }
    }

    protected boolean isPlayEndTipViewVisiable() {
        return mPlayEndTipView != null && mPlayEndTipView.getVisibility() == View.VISIBLE;
    }

    protected boolean handlePlayEndTipView() {
        // Returns true only when it hid a visible end tip, so key handlers can treat the key as
        // consumed.
        boolean result = false;
        mLogger.info("handlePlayEndTipView");
        if (mPlayEndTipView != null && mPlayEndTipView.getVisibility() == View.VISIBLE) {
            showPlayEndTipView(false);
            result = true;
        }
        return result;
    }

    protected void showLoadingView(boolean isShow) {
        mLogger.debug("showLoadingView isShow:" + isShow);
        if (isShow) {
            // Queued on the fragment handler, so it runs after messages already queued, such as a
            // pending MSG_HIDE_ALL_UI_LAYOUT from the same caller.
            getHander().sendEmptyMessage(MSG_SHOW_PLAY_LOADING);

        } else {
            getHander().sendEmptyMessage(MSG_HIDE_PLAY_LOADING);
        }
    }

    protected synchronized void showBuffer(boolean isShowBuffer, int progress) {
        mLogger.debug("Play:showBuffer: isShowBuffer = " + isShowBuffer + ", progress ="
                + progress + " mIsLiveTimeShift:" + mIsLiveTimeShift);
        // The buffer layout is inflated once and attached on first show. Time-shift play shows
        // only the spinner; other plays show the percent text. Sizes are reapplied each time and
        // the spinner starts if it is idle.
        if (isShowBuffer) {
            if (mPlayBufferLayout == null) {
                mPlayBufferLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_buffer, null);
                mPlayBufferProgressText = (TextView) mPlayBufferLayout.findViewById(R.id.play_progress_view);
                mPlayBufferProgress = (ImageView) mPlayBufferLayout.findViewById(R.id.play_buffer_view);
                mPlayBufferDownloadSpeed = (TextView) mPlayBufferLayout.findViewById(R.id.play_download_speed);
                mPlayBufferTip = mPlayBufferLayout.findViewById(R.id.play_tip_view);
                mPlayProgress = (RelativeLayout) mPlayBufferLayout.findViewById(R.id.play_progress);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                mPlayerUILayout.addView(mPlayBufferLayout, layoutParams);
            }
            if (mPlayBufferLayout.getVisibility() != View.VISIBLE) {
                mPlayBufferLayout.setVisibility(View.VISIBLE);
            }
            if (mIsLiveTimeShift) {
                showOnlyBufferProgress(true);
            } else {
                updateBufferProgress(progress);
            }
            switchBufferViewScale(isFullScreen, mPlayerType);
            if (!AnimationHelper.getInstance().isAnimating(mPlayBufferProgress)) {
                AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mPlayBufferProgress);
            }
        } else {
            if (mPlayBufferLayout != null && mPlayBufferLayout.getVisibility() != View.GONE) {
                mPlayBufferLayout.setVisibility(View.GONE);
            }
            // The media player's buffering flag is cleared along with the view, and the spinner
            // animation is stopped.
            setIsBufferingFalse();
            if (AnimationHelper.getInstance().isAnimating(mPlayBufferProgress)) {
                AnimationHelper.getInstance().cancelAnimation(mPlayBufferProgress);
            }
        }
    }

    private void showOnlyBufferProgress(boolean isShow) {
        // true hides percent, speed and tip so only the spinner remains; false shows them again.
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

    protected void updateBufferProgress(int bufferProgress) {
        showOnlyBufferProgress(false);
        // Fills the R.string.player_loading format with the percent, for example 12 for a seeded
        // start value.
        if (mPlayBufferProgressText != null) {
            mPlayBufferProgressText.setText(getString(R.string.player_loading, bufferProgress));
        }
    }

    // 显示或隐藏客服二维码
    protected void showCustomServiceView(boolean isShow) {
        mLogger.debug("showCustomServiceView isShow = " + isShow);
        // The reference is replaced by the barrage_layout view from the inflated layout. That view
        // is what gets attached bottom right with 34dp margins, and later removed.
        if (mCustomServiceView == null) {
            mCustomServiceView = getActivity().getLayoutInflater().inflate(R.layout.ralreren_qrcode_layout, null);
            mCustomServiceView = mCustomServiceView.findViewById(R.id.barrage_layout);
            mCustomSercieQRImage = (ImageView) mCustomServiceView.findViewById(R.id.barrage_qr_code_img);
            ((TextView) mCustomServiceView.findViewById(R.id.barrage_qr_tips_info)).setVisibility(View.GONE);
            ((TextView) mCustomServiceView.findViewById(R.id.barrage_qr_bottom_tips)).setText(R.string.custom_service_message);

        }
        if (isShow) {
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mCustomServiceView)) {
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.barrage_code_layout_width),
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.dimen_34dp);
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.dimen_34dp);
                mPlayerUILayout.addView(mCustomServiceView, layoutParams);
            }
            mCustomServiceView.setVisibility(View.VISIBLE);
            mCustomSercieQRImage.setImageResource(R.drawable.ralreren_connect_user);
            // The pay tip is hidden while the QR view is up and restored when it closes.
            if (mCanShowPayTip) {
                if (mPayTipManager != null) {
                    mPayTipManager.hide(false);
                }
            }
        } else {
            if (mCustomServiceView != null) {
                mPlayerUILayout.removeView(mCustomServiceView);
            }
            handlePayTipShow(false);
        }
    }

    @Override
    public void onFirstFrame() {
        mLogger.info("onFirstFrame");
        // Loading hides on every first frame. Then one of three paths runs: ad, recommend video,
        // or normal content.
        showPlayLoadingView(false);
        if (!isDisplayingAd()) {
            if (isDisplayingRecommendAd()) {
                // Recommend video: the control bar and try-look countdown are stopped, the startup
                // time is reported net of mAdTime, and the recommend manager is told playback is
                // ready.
                if (isControlViewVisible()) {
                    getHander().sendEmptyMessage(MSG_AUTO_HIDE_CONTROL);
                }
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }

                if (mReportManager != null) {
                    mReportManager.reportPlaySuceess((System.currentTimeMillis() - mAdTime - mStartTime) + "", "advert");
                }
                mPlayRecommendManager.onPrepared();
            } else {
                // Normal content: timing is logged and reported, then the pay tip, daily guide and
                // a brief top control bar are handled.
                setLogAppendString(null, "set normal video data source time:");
                if (mStartPlayLog != null) {
                    mStartPlayLog.append("playing total time:");
                    mStartPlayLog.append(System.currentTimeMillis() - mStartTime - mAdTime);
                    mStartPlayLog.append("ms\n");
                }
                mLogger.debug(mStartPlayLog.toString() + "   play Ad time:" + mAdTime);
                if (mReportManager != null) {
                    mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "video");
                }
                checkToShowPayTip();
                if (!isExitViewShow()) {
                    checkFirstEnterPlayer();
                }
                if (!mCanShowPayTip) {
                    if (getHander().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                        getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
                    }
                    getHander().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
                }
                // Start reports and a fresh heart-beat cycle only happen for a new play. After a
                // stream change or in time-shift mode, the existing ticker is simply restarted.
                if (!mIsStreamChanged && !mIsLiveTimeShift) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerEndInit(mRatio, mIsBurrow, vFrom);
                        mReportManager.reportPlayerStartPlay(VideoPlay.PlayStart.Manual, mRatio, mPlayerType, mCdePlayUrlStartTime, mIsPay, mIsBurrow, vFrom);
                    }
                    mHeartBeatCount = 0;
                    mEachPlayerHeartBeat = 0;
                    getHander().sendEmptyMessageDelayed(MSG_PLAYER_HEART_BEAT_TICK, 1000);
                    uploadCdePlayDate(0);
                } else {
                    uploadPlayerHeartBeat(false, true, false);
                }
                if (mReportManager != null && !mIsLiveTimeShift) {
                    mReportManager.reportPlayerSetBitStream(getSelectStreamType(mCurrentStreamName), mCurVedioStreamUrl, mRatio, mIsBurrow, vFrom);
                }

                // End-tip flags reset for the new content. A saved resume point shows the continue
                // tip.
                mCanShowPlayEndTip = false;
                mNeverShowPlayEndTip = false;
                if (mContinueTime > 0) {
                    showPlayContinueView(true);
                }
            }
        } else {
            if (mReportManager != null) {
                mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "advert");
            }
            if (isControlViewVisible()) {
                getHander().sendEmptyMessage(MSG_AUTO_HIDE_CONTROL);
            }

            if (mAdApi != null) {
                mAdApi.getDisplayApi().onPrepared();
            }
            // The ad's length from onPrepared is remembered so later timings can subtract it.
            mAdTime = mDuration;
            setLogAppendString(null, "set Ad data source time:");
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            if (mReportManager != null) {
                mReportManager.reportPlayerStartAD(mRatio, mIsBurrow, vFrom);
            }


        }

        // Logged-in users get a "5" upload now and every five minutes after. The "1" upload below
        // also requires login, inside uploadUserAction.
        if (LoginUtils.isLoggedIn()) {
            uploadUserAction("5");
            getHander().sendEmptyMessageDelayed(MSG_UPLOAD_USER_ACTION_INFO, UPLOAD_USER_ACTION_TIME_GAP);
        }
        uploadUserAction("1");
        // Mutes a play that starts while audio focus is lost, since the focus listener only acts
        // on a player already playing.
        if (!mIsAudioFocusGain) {
            mPlayerView.setVolume(0.0f, 0.0f);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mLogger.info("onPrepared()");
        mNormalComplete = false;
        // Duration is read before start. The stored ratio is reapplied to each new source. On SDK
        // 16 and below onFirstFrame is invoked here directly.
        mDuration = mp.getDuration();
        switchScale(mRatio);
        mp.start();
        if (Build.VERSION.SDK_INT <= 16) {
            onFirstFrame();
        }
    }

    protected void checkToShowPayTip() {
        // The promotion title comes from the recommend manager. The tip type follows login state,
        // and a VIP outside carousel also gets the renewal check, which may set mCanShowPayTip
        // with type 6 or 7.
        mPromotionTitle = mPlayRecommendManager.mPromotionTitle;
        mLogger.debug("mPromotionTitle:" + mPromotionTitle);
        if (LoginUtils.isLoggedIn()) {
            if (LoginUtils.isSportVip()) {
                mPayGuideTipType = 4;
                if (!(this instanceof CarouselFragment)) {
                    checkReNewTipShow();
                }
            } else if (LoginUtils.isPresent()) {
                mPayGuideTipType = 1;
            } else {
                mPayGuideTipType = 0;
            }
        }
        mLogger.debug("checkToShowPayTip canShowPayTip:" + mCanShowPayTip);
        mLogger.debug("checkToShowPayTip mPayGuideTipType:" + mPayGuideTipType);
        mLogger.debug("checkToShowPayTip mPlayTopTipType:" + mPlayTopTipType);
        if (mCanShowPayTip) {
            // 续费提示不走试看流程
            if (mPayTipManager == null || mPlayTopTipType != 7 && mPlayTopTipType != 6) {
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }
                // The tip message is posted, then try-look timing restarts for this player type
                // with mTryLookTime.
                getHander().sendEmptyMessage(MSG_SHOW_TRY_LOOK_TIP);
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
        mLogger.debug("onCompletion");
        // Marks normal completion so onDestroyView does not report a cancel. Non-ad plays report
        // finish and close the heart-beat interval. Action "4" is uploaded.
        mNormalComplete = true;
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerFinish(mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        uploadUserAction("4");
    }

    protected void checkFirstEnterPlayer() {
        // Once per day the guide is scheduled 30 s after play starts. It needs full screen, a
        // playing player and no guide already pending; the handler stores today's date when it
        // shows.
        if (SpRalreRenApp.getInstance().isFirstPlayToday()) {
            if (isFullScreen && mPlayerView.isPlaying() && !getHander().hasMessages(MSG_SHOW_USER_GUIDE)) {
                getHander().sendEmptyMessageDelayed(MSG_SHOW_USER_GUIDE, 30 * 1000);
            }
        }
    }

    protected boolean handleUILayoutBackPressed() {
        // Closes the first visible overlay in this order and returns true; returns false when none
        // was open, so the caller can exit.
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

    protected void executeHideAllUILayout() {

        // Hides every overlay in place. The pause view is cleared in overlay-only mode so the
        // player is not restarted. The last three hides run without checks and do nothing when the
        // view is absent.
        if (isMenuViewVisible()) {
            showPlayerMenu(false);
        }

        if (isGuideShown()) {
            showGuideView(false);
        }
        if (isCustomServiceShown()) {
            showCustomServiceView(false);
        }
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }
        if (isPlaybillViewVisible()) {
            setPlaybillView(false, true);
        }
        if (isControlViewVisible()) {
            showControlUI(false);
        }
        if (isPlayBufferVisible()) {
            showBuffer(false, 0);
        }
        if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(false);
        }

        if (isPlayerErrorViewVisible()) {
            showPlayerErrorView(false, -1, null);
        }
        if (isPlayBufferVisible()) {
            showBuffer(false, 0);
        }
        if (isExitViewShow()) {
            showExitView(false);
        }
        showPlayEndTipView(false);
        showPlayContinueView(false);
        showSwitchStreamView(false);
    }

    protected void hideAllUILayout() {
        // Goes through the handler so it runs in order with other queued UI messages.
        getHander().sendEmptyMessage(MSG_HIDE_ALL_UI_LAYOUT);
    }

    public void onBackPressed() {
        if (!handleUILayoutBackPressed()) {
            exitCommon();
        }
    }


    protected void exitCommon() {
        // The first back press shows a toast; a second within 3000 ms finishes. For example,
        // presses at 10000 and 12500 ms close the player, but 10000 then 14000 only shows the
        // toast again.
        if (System.currentTimeMillis() - mExitTime > EXIT_TIME) {
            RalreRenToast.getInstance().makeText(R.string.exit_player_tips, Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }


    protected int getPlayBeginPosition() {
        // 仅点播从上次位置开始播放
        int seekPos = 0;
        // Only on-demand play resumes from mLastPosition; live and carousel always start at 0.
        if (mLastPosition > 0 && mPlayerType == VIDEO_PLAYER) {
            seekPos = mLastPosition;
        }
        mLogger.debug("seekPos:" + seekPos);
        return seekPos;
    }

    protected int getRandomForBuffer() {
        mLogger.debug("getRandomForBuffer");
        Random random = new Random();
        // nextInt(15) gives 0-14 and values below 10 are shifted up by 5, so the seed is 5-14. For
        // example, 0 becomes 5, 9 becomes 14, 12 stays 12, and 10-14 come up twice as often.
        int nextInt = random.nextInt(15);
        return nextInt < 10 ? nextInt + 5 : nextInt;
    }

    @Override
    public void onNeedBuffer() {
        mLogger.debug("onNeedBuffer()");
        // Only the pause overlay is cleared, without touching the player. The buffer view stays
        // hidden while loading is visible, so the two never stack.
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }
        mBufferProgress = getRandomForBuffer();
        if (isLoadingViewVisible()) {
            showBuffer(false, 0);
        } else {
            showBuffer(true, mBufferProgress);
        }
        // CDE is told buffering began (code 5). The report cause is a drag if the control bar
        // flagged a seek, and that static flag is reset here.
        uploadCdePlayDate(5);
        if (mReportManager != null && !isDisplayingAd()) {
            if (BasePlayerControlView.sIsSeeked) {//seek
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.Drag, mRatio, mIsBurrow, vFrom);
                BasePlayerControlView.sIsSeeked = false;
            } else {
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.BlockNormalPlay, mRatio, mIsBurrow, vFrom);
            }
            uploadPlayerHeartBeat(true, false, true);
        }
        // The old speed poller is stopped before a new one is started on the pool, writing into
        // mPlayBufferDownloadSpeed.
        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
        mDownloadSpeedRequest = new RequestDownloadSpeedRunnable(mLinkshellUrl, mPlayBufferDownloadSpeed, cdeManager);
        ThreadPoolManager.execute(mDownloadSpeedRequest);
    }

    @Override
    public void onHideBuffer() {
        mLogger.debug("onHideBuffer");
    }

    @Override
    public void onBufferUpdating(int process) {
        mLogger.debug("Play:onBufferUpdating,progress:" + process);
        // The shown percent never drops: starting at 12, an update of 8 keeps 12 and an update of
        // 40 shows 40. When the buffer view is hidden the view stays hidden, so updates cannot
        // reopen it.
        mBufferProgress = process < mBufferProgress ? mBufferProgress : process;
        if (isPlayBufferVisible()) {
            showBuffer(true, mBufferProgress);
        } else {
            showBuffer(false, 0);
        }
    }

    @Override
    public void onBufferUpdating(int process, int speed) {
        mLogger.debug("onBufferUpdating progress:" + process + " currentspeed:" + speed);
    }

    @Override
    public void onBufferOver() {
        mLogger.debug("Play:onBufferOver");
        // Hides the buffer view, notifies CDE (code 6), clears the buffering flag, reports the end
        // for non-ad plays, restarts the heart-beat ticker and stops the speed poller.
        showBuffer(false, 0);
        uploadCdePlayDate(6);
        setIsBufferingFalse();
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerEndBuffer(mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(false, true, false);
        }
        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
    }

    @Override
    public void onTimeDB(String content) {
        mLogger.debug("onTimeDB content:" + content);
    }


    /**
     * 根据缓冲进度更新二级进度
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Feeds the download percent and duration to the control bar's secondary progress.
        if (mPlayControlLayout != null) {
            mPlayControlLayout.setSecondProgress(mDuration, percent);
        }
    }

    protected void combineLetvMenuViewData() {
        mLogger.debug("combineLetvMenuViewData");
        // Built only when the list is empty. The stream column appears only when PlayMenuUtil
        // returns one; scale and connect columns always do.
        if (menuData == null) {
            mLogger.debug("menu data is not null");
            menuData = new ArrayList<>();
        }
        if (menuData.size() == 0) {
            mLogger.debug("menu data size is zero");
            Column streamsColumn = PlayMenuUtil.getStreamsColumn(getResources(), mAvailableStreamList);
            if (streamsColumn != null) {
                menuData.add(streamsColumn);
            }
            Column scaleColumn = PlayMenuUtil.getScaleColumn(getResources());
            menuData.add(scaleColumn);
            Column connectColumn = PlayMenuUtil.getConnectColumn(getResources());
            menuData.add(connectColumn);
            int size = menuData.size();
            // Three columns means stream, scale and connect; two means scale and connect. Each
            // array gets listeners and initial selections in column order.
            if (size == 3) {
                statusArray = new int[size];
                mMenuViewClickListeners = new OnMenuItemClickListener[size];
                mMenuViewClickListeners[0] = new StreamColumnListener();
                mMenuViewClickListeners[1] = new ScaleColumnListener();
                mMenuViewClickListeners[2] = new ConnectColumnListener();
                StreamModel model = null;
                int selectedIndex = 0;
                // Finds the first stream named mCurrentStreamName. For example, list [A, B, C]
                // with current B gives 1, and no match falls back to 0.
                while (true) {
                    if (selectedIndex >= mAvailableStreamList.size()) {
                        selectedIndex = 0;
                        break;
                    }
                    mLogger.info("play stream code ： " + model);
                    model = mAvailableStreamList.get(selectedIndex);
                    if (model != null && model.getName().equals(mCurrentStreamName)) {
                        break;
                    }
                    selectedIndex++;
                }
                statusArray[0] = selectedIndex;
                statusArray[1] = mRatio;
                statusArray[2] = 0;
            } else if (size == 2) {
                statusArray = new int[size];
                mMenuViewClickListeners = new OnMenuItemClickListener[size];
                mMenuViewClickListeners[0] = new ScaleColumnListener();
                mMenuViewClickListeners[1] = new ConnectColumnListener();
                statusArray[0] = mRatio;
                statusArray[1] = 0;
            }
            // The data source is set only after a rebuild. recovery then applies statusArray on
            // every open, and the returned stream row updates the VIP mark.
            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        if (mLetvMenuView != null) {
            mLetvMenuView.recovery(statusArray);
        }
        handlerSelectStream(mLetvMenuView.setClumnSelectedItem("码流", mCurrentStreamName));
    }

    @Override
    public void onMenuViewItemClicked(int row, int col) {
        mLogger.debug("onMenuViewItemClicked row:" + row + " col:" + col);
        // Closes the menu, stores the chosen row for that column, then runs the column's listener.
        showPlayerMenu(false);
        statusArray[col] = row;
        if (mMenuViewClickListeners != null && mMenuViewClickListeners[col] != null) {
            mMenuViewClickListeners[col].onClicked(row);
        }
    }

    @Override
    public void onMenuViewItemSelected(float startX, float startY, int w, int h) {
        mLogger.debug("onMenuViewItemSelected startX = " + startX + "  startY = " + startY
                + " width = " + w + "  height = " + h);
        new Rect((int) startX, (int) startY, (int) startX + w, (int) startY + h);
    }

    @Override
    public void onMenuViewItemSelectedHandler(int row, int col) {

        mLogger.info("onMenuViewItemSelectedHandler row:" + row + " col:" + col);
        // Runs as focus moves in the menu. With three columns, column 0 holds the streams; with
        // four, column 0 is the live signal and column 1 the streams. Stream hints run only when
        // the build config allows high-stream try-look.
        if (menuData != null) {
            if (menuData.size() == 3) {
                switch (col) {
                    case 0:
                        if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                            handlerSelectStream(row);
                        }
                        break;
                    default:
                        break;
                }
            } else if (menuData.size() == 4) {
                switch (col) {
                    case 0:
                        handleLiveSignalVip(row);
                        break;
                    case 1:
                        if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                            handlerSelectStream(row);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

    }

    /**
     * Hook for subclasses with a live-signal column; empty here.
     */
    protected void handleLiveSignalVip(int position) {

    }

    protected void handlerSelectStream(int position) {
        mLogger.debug("handlerSelectStream row:" + position);
        if (mAvailableStreamList != null && menuData != null) {
            // 码流所在的列
            int streamColumn = menuData.size() == 3 ? 0 : menuData.size() == 4 ? 1 : 0;
            if (position >= 0 && position < mAvailableStreamList.size()) {
                StreamModel model = mAvailableStreamList.get(position);
                ImageView vipMark = (ImageView) ((LinearLayout) mLetvMenuView.getContainer().getChildAt(streamColumn))
                        .getChildAt(2);
                if (vipMark != null) {
                    if (model.isNeedCharge()) {
                        mLogger.info("handlerSelectStream vip visible");
                        vipMark.setVisibility(View.VISIBLE);
                    } else {
                        mLogger.info("handlerSelectStream vip gone");
                        vipMark.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onMenuViewShow() {
        mLogger.debug("onMenuViewShow");
    }

    @Override
    public void onMenuViewHide() {
        mLogger.debug("onMenuViewHide");
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTO_HIDE_CONTROL:// 关闭控制器界面
                showControlUI(false);
                break;
            case MSG_AUTO_HIDE_MENU:
                showPlayerMenu(false);
                break;
            case MSG_AUTO_SHOW_TOP_CONTROL:
                // Shows the top bar alone and arms its own 8 s hide, replacing any pending one.
                showControlUI(true);
                mPlayControlLayout.hideBottomLayoutControl(true);
                if (getHander().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                    getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                }
                getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDE_TOP_CONTROL, MENUVIEW_TIME_DELAY);
                break;
            case MSG_AUTO_HIDE_TOP_CONTROL:
                // The bottom part is made visible again before hiding, so the next full show is
                // not left without it.
                mPlayControlLayout.hideBottomLayoutControl(false);
                showControlUI(false);
                break;
            case MSG_SHOW_PLAY_LOADING:
                showPlayLoadingView(true);
                break;
            case MSG_HIDE_PLAY_LOADING:
                showPlayLoadingView(false);
                break;
            case MSG_SHOW_USER_GUIDE:
                showGuideView(true);
                // Today's date is stored once the guide shows, which checkFirstEnterPlayer reads
                // through isFirstPlayToday.
                SpRalreRenApp.getInstance().setPlayDate(TimeFormatUtil.getCurrentDateString());
                break;
            case MSG_HIDE_USER_GUIDE:
                showGuideView(false);
                break;
            case MSG_PLAY_NO_VERSION:
                showPlayerErrorView(true, 201, "");
                break;
            case MSG_PLAY_FAILED:
                showPlayerErrorView(true, -1, (String) msg.obj);
                break;
            case MSG_SHOW_PLAYBILL:
                if (mPlaybillView != null) {
                    mPlaybillView.clearAnimation();
                }
                // msg.obj is the Boolean placed by showPlaybillView.
                setPlaybillView(true, (boolean) msg.obj);
                break;
            case MSG_HIDE_PLAYBILL:
                if (mPlaybillView != null) {
                    mPlaybillView.clearAnimation();
                }
                setPlaybillView(false, true);
                break;
            case MSG_AUTO_HIDE_PLAYBILL:
                autoHidePlaybill();
                break;

            case MSG_HIDE_ALL_UI_LAYOUT:
                executeHideAllUILayout();
                break;
            case MSG_UPLOAD_USER_ACTION_INFO:
                // Uploads "5" and arms the next upload in five minutes, dropping duplicates.
                uploadUserAction("5");
                getHander().removeMessages(MSG_UPLOAD_USER_ACTION_INFO);
                getHander().sendEmptyMessageDelayed(MSG_UPLOAD_USER_ACTION_INFO, UPLOAD_USER_ACTION_TIME_GAP);
                break;
            case MSG_SHOW_TRY_LOOK_TIP:
                if (mCanShowPayTip && !mIsCardViewMode && mPayTipManager != null) {
                    mPayTipManager.show();
                }
                break;
            case MSG_PLAYER_HEART_BEAT_TICK:
                // One tick per second: the count grows, and uploadPlayerHeartBeat reports when a
                // threshold is hit and rearms the tick.
                mEachPlayerHeartBeat++;
                uploadPlayerHeartBeat(true, true, false);
                break;

            case MSG_CDE_READY:
                // 等待cde和linkshell准备好后再播放
                if (cdeManager != null && cdeManager.isCdeReady() && cdeManager.isLinkshellReady()) {
                    playByLinkshellAndCde(mPlayUrl);
                } else {
                    getHander().sendEmptyMessageDelayed(MSG_CDE_READY, 1000);
                }
                break;
            case MSG_HIDE_SWITCH_STREAM_SMOOTH:
                showSwitchStreamView(false);
                break;
            // Seeks to the resume position from getPlayBeginPosition.
            case 1000:
                mPlayerView.seekTo(getPlayBeginPosition());
                break;
            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    protected int handleExitViewKeyEvent(int keyCode, KeyEvent event) {
        mLogger.debug("handleExitViewKeyEvent, keyCode=" + keyCode);
        // Returns -1 for D-pad keys, 1 for Menu and 0 otherwise; the caller decides what each
        // value means.
        int result = 0;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = -1;
                break;
            case KeyEvent.KEYCODE_MENU:
                result = 1;
                break;
            default:
                break;
        }
        return result;
    }

    protected boolean isPlaybillViewVisible() {
        return mPlaybillView != null && mPlaybillView.getVisibility() == View.VISIBLE;
    }

    protected void showPlaybillView(boolean isShow) {
        showPlaybillView(isShow, true);
    }

    protected void showPlaybillView(boolean isShow, boolean changeAnimation) {

        mLogger.debug("showPlaybillView isShow:" + isShow + " isAutoHide:" + changeAnimation);
        // Pending show and hide messages are dropped so only the latest request runs. Showing also
        // raises the top bar and hides the continue tip; hiding drops the top bar.
        getHander().removeMessages(MSG_SHOW_PLAYBILL);
        getHander().removeMessages(MSG_HIDE_PLAYBILL);
        if (isShow) {
            if (getHander().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
            }
            getHander().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
            Message message = getHander().obtainMessage();
            message.what = MSG_SHOW_PLAYBILL;
            message.obj = changeAnimation;
            getHander().sendMessage(message);

            if (isPlayContinueViewShow()) {
                showPlayContinueView(false);
            }
        } else {
            if (getHander().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                getHander().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
            }
            getHander().sendEmptyMessage(MSG_HIDE_PLAYBILL);
            getHander().sendEmptyMessage(MSG_AUTO_HIDE_TOP_CONTROL);
        }

    }

    //设置播单隐藏
    protected void autoHidePlaybill() {
        mLogger.debug("autoHidePlaybill");
        // Hides only when the play bill allows auto-hide.
        if (mPlaybillView != null && mPlaybillView.isAutoHide()) {
            mPlaybillView.clearAnimation();
            setPlaybillView(false, true);
        }
    }

    /**
     * Hook that builds and shows or hides the play bill; empty here.
     */
    protected void setPlaybillView(boolean isShow, boolean changeAnimation) {

    }

    protected int handlePlaybillViewEvent(int keyCode, KeyEvent event) {
        int result = 0;
        mLogger.debug("handlePlaybillViewEvent, keyCode=" + keyCode);
        // Each key restarts the 8 s auto-hide. Back and Escape close the bill and return 1, DOWN,
        // LEFT, RIGHT and CENTER return -1, and others return 0.
        getHander().removeMessages(MSG_AUTO_HIDE_PLAYBILL);
        getHander().sendEmptyMessageDelayed(MSG_AUTO_HIDE_PLAYBILL, MENUVIEW_TIME_DELAY);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                showPlaybillView(false);
                result = 1;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                result = -1;
                break;
            default:
                break;
        }
        return result;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While loading, every key but Back is swallowed. Ads and recommend content get the key
        // next, and an open QR view closes on any key. false means nothing here took the key, so
        // subclasses continue.
        if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (handleAdKeyEvent(keyCode, event) || handleRecommendAdKeyEvent(keyCode, event)) {
            return true;
        }

        if (isCustomServiceShown()) {
            showCustomServiceView(false);
            return true;
        }

        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.info("BasePlayerFragment onKeyDown isFullScreen =" + isFullScreen);
        // Same filtering as onKeyUp, applied on key down.
        if (isLoadingViewVisible() && keyCode != KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (handleAdKeyEvent(keyCode, event) || handleRecommendAdKeyEvent(keyCode, event)) {
            return true;
        }

        if (isCustomServiceShown()) {
            showCustomServiceView(false);
            return true;
        }

        return false;
    }

    public String getCurrentStreamName() {
        mLogger.debug("mCurrentStreamName:" + mCurrentStreamName);
        return mCurrentStreamName;
    }

    private String getSelectStreamType(String streamName) {
        mLogger.debug("getSelectStreamType streamName:" + streamName);
        // Returns the matching stream's type, or "" when the name is empty, the list is null or no
        // name matches.
        if (!TextUtils.isEmpty(streamName) && mAvailableStreamList != null) {
            for (StreamModel stream : mAvailableStreamList) {
                if (stream.getName().equals(streamName)) {
                    return stream.getStreamType();
                }
            }
        }

        return "";
    }


    @Override
    public void onStart() {
        mLogger.debug(this + "onStart");
        super.onStart();
        // Listeners removed in onStop are registered again. Clicks on the UI layout toggle pause.
        if (mLetvMenuView != null) {
            mLetvMenuView.setMenuViewListener(this);
        }
        mPlayerView.setOnPreparedListener(this);
        mPlayerView.setOnSeekCompleteListener(this);
        mPlayerView.setOnCompletionListener(this);
        mPlayerView.setOnBufferChangeListener(this);
        mPlayerView.setOnReleaseMediaPlayerListener(this);
        mPlayerView.setOnErrorListener(this);
        mPlayerView.setOnSoonPlayEndListener(this);
        mPlayerView.setOnBufferingUpdateListener(this);
        mPlayerView.setOnFirstFrameListener(this);
        mPlayerView.setOnDataSourceSwitchCompleteListener(this);
        mPlayerUILayout.setOnClickListener(this);
        mPlayerUILayout.setOnHoverListener(new View.OnHoverListener() {


            @Override
            public boolean onHover(View v, MotionEvent event) {
                float y = event.getY();
                // The control bar shows when the pointer is in the top band (0 up to the top bar's
                // bottom) or the bottom band (from the bottom bar's top down to the layout
                // height), in full screen with no exit view. For example, with a 1080-pixel
                // layout, a bottom bar at 900 and y 950 it shows.
                if (((mPlayerUILayout != null && mPlayControlLayout != null && y >= 0 && y <= mPlayControlLayout.getTopLayoutBottom())
                        || (mPlayControlLayout.getBottomLayoutY() > 0 && y <= mPlayerUILayout.getHeight()
                        && y >= mPlayControlLayout.getBottomLayoutY())) && !isControlViewVisible() && isFullScreen && !isExitViewShow()) {
                    showPlayControlAutoHide();
                }
                return false;
            }
        });
        // The login observer is added here and removed in onStop.
        LoginUtils.addObserver(this);
    }

    @Override
    public void onStop() {
        mLogger.debug(this + "onStop");
        super.onStop();
        mPlayRecommendManager.onStop();
        if (isGuideShown()) {
            showGuideView(false);
        }
        if (mLetvMenuView != null) {
            mLetvMenuView.setMenuViewListener(null);
        }
        // Player callbacks are detached so a stopped fragment receives no events.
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

        // Clearing the handler stops the CDE poll, heart-beat tick, auto-hide timers and
        // user-action uploads together.
        getHander().removeCallbacksAndMessages(null);
        LoginUtils.removeObserver(this);
        // The player is paused if it was set up; pausePlayer skips this when the pause overlay
        // already stopped it.
        if (SpRalreRenApp.getInstance().isInitPlayer()) {
            pausePlayer();
        }
        RalreRenToast.getInstance().cancel();
        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
    }

    @Override
    public void onDestroyView() {
        mLogger.debug(this + "onDestroyView");
        super.onDestroyView();
        // Teardown: audio focus is released, tagged requests are cancelled, the player is
        // suspended and detached, and the CDE channel is stopped.
        abandonAudioFocus();
        RalreRenApplication.getApplication().cancelRequest(TAG);

        if (mLetvMenuView != null) {
            mLetvMenuView.setMenuViewListener(null);
        }
        if (mPlayerView != null) {
            mPlayerView.setOnFocusChangeListener(null);
            mPlayerView.suspend();
            mPlayerLayout.removeView(mPlayerView);
        }

        LoginUtils.removeObserver(this);
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        // A cancel is reported only when playback did not complete, no stream switch was under
        // way, the player is not a carousel, and no ad is playing.
        if (!mNormalComplete && !mIsStreamChanged && !(this instanceof CarouselFragment)) {
            if (mReportManager != null && !isDisplayingAd()) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                uploadPlayerHeartBeat(true, false, true);
            }
        }
        if (mPlayControlLayout != null) {
            mPlayControlLayout.stopAutoUpdateProgess();
            mPlayControlLayout.setOnSeekBarChangeListener(null);
            mPlayControlLayout.setOnMouseHandleProgress(null);
        }
        // Shuts down the shared ThreadPoolManager pool used by execute.
        ThreadPoolManager.shutdown();
    }

    @Override
    public void onDestroy() {
        mLogger.debug(this + "onDestroy");
        super.onDestroy();
        // Any message queued after onStop is cleared, "6" is uploaded, and the ad API is
        // destroyed.
        getHander().removeCallbacksAndMessages(null);
        uploadUserAction("6");
        destroyAdApi();
    }

    protected String getCid() {
        return String.valueOf(mCid);
    }

    protected void uploadUserAction(String type) {
        mLogger.info("uploadUserAction type : " + type);
        // Uploads only when logged in, tagged with TAG so onDestroyView can cancel it. Codes used
        // here: "1" first frame, "2" pause, "3" resume, "4" completion, "5" periodic, "6" destroy.
        if (LoginUtils.isLoggedIn()) {
            String vid = getVId();
            String isLive = isLive();
            UserTVApi.getInstance().uploadUserAction(TAG, vid, isLive, type, new ApiCallback<ApiBeans.UserActionBean>() {

                @Override
                public void onLoading() {
                    mLogger.info("onLoading");
                }

                @Override
                public void onResponse(ApiBeans.UserActionBean response) {
                    UserActionModel userAction = response.data;
                    if (userAction != null && userAction.isSuccess()) {
                        mLogger.info("success");
                    } else {
                        mLogger.info("fail");
                    }
                }

                @Override
                public void onError() {
                    mLogger.info("Error");
                }

                @Override
                public void onEmptyData() {
                    mLogger.info("empty Data");
                }
            });
        }
    }


    @Override
    public void onLoadMoreData() {
        TvLogger.debug("PAGE", "load more data");
        // Requests the next page only if the play bill reports more data than page * 20 rows. The
        // page counter moves forward before the request.
        if (mPlaybillView != null && mPlaybillView.ifHaseMore(mPlayBillDataList, mCurrentPlayBillPage * DEFAULT_REQUEST_COUNT)) {
            mCurrentPlayBillPage++;
            requestMorePlayBillList();
        }
    }

    protected void setLastPosition() {
        mLogger.debug("mIsBackFromOtherFlag:" + mIsBackFromOtherFlag + " mLastPosition:" + mLastPosition);
        // Clears the resume position unless the user came back from another activity.
        if (!mIsBackFromOtherFlag && mLastPosition > 0) {
            mLastPosition = 0;
        }
    }


    protected boolean hasPlayOrTryLookAuthority(int isPreView, int isPayVideo, int countdown) {
        boolean isHasRight = true;
        mLogger.info("hasPlayOrTryLookAuthority isPre:" + isPreView + " code:" + isPayVideo + " duration:" + countdown);
        // A VIP never gets the tip and has rights. Paid preview turns the tip on with type 3 and a
        // countdown in ms, for example 90 s giving 90000. Paid without preview turns it off. Free
        // content returns false and leaves the tip state unchanged.
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            mCanShowPayTip = false;
        } else if (isPayVideo == 1) {
            if (isPreView == 1) {//试看
                mCanShowPayTip = true;
                mPlayTopTipType = 3;
                if (!mIsLiveSignalChnaged) {
                    mTryLookTime = countdown * 1000;
                }
                mIsLiveSignalChnaged = false;
            } else {
                mCanShowPayTip = false;
            }
        } else {
            isHasRight = false;
        }
        return isHasRight;
    }

    @Override
    public void releaseMediaPlayer() {
        mLogger.debug("releaseMediaPlayer");
        // When the player releases its media player, try-look timing is stopped.
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }


    //////////////////////ad control begin///////////////////////////////////

    protected boolean isDisplayingAd() {
        // True only when an ad API exists, has a display API, and reports it is displaying.
        return mAdApi != null && mAdApi.getDisplayApi() != null
                && mAdApi.getDisplayApi().isDisplaying();
    }

    protected void destroyAdApi() {
        if (mAdApi != null) {
            // Nulled after destroy so later isDisplayingAd calls see no ad.
            mAdApi.destroy();
            mAdApi = null;
        }
    }

    protected boolean handleAdKeyEvent(int keyCode, KeyEvent event) {
        // The ad handles the key only while it is displaying; otherwise false lets normal handling
        // continue.
        return isDisplayingAd() && mAdApi.getDisplayApi().handleKeyEvent(keyCode, event);
    }

    protected boolean handleAdClickEvent() {
        return isDisplayingAd() && mAdApi.getDisplayApi().handleClickEvent();
    }


    //////////////////////recommend playing control begin///////////////////////////////////

    protected boolean isDisplayingRecommendAd() {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend();
    }

    protected boolean handleRecommendAdClickEvent() {
        // Recommend content gets the click or key only while it is showing.
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend()
                && mPlayRecommendManager.handleClickEvent();
    }

    protected boolean handleRecommendAdKeyEvent(int keyCode, KeyEvent event) {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend()
                && mPlayRecommendManager.handleKeyEvent(keyCode, event);
    }


    //////////////////////ad control end///////////////////////////////////

    protected void requestAudioFocus() {
        // Requests long focus for the music stream; the flag changes only when it is granted.
        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mLogger.info("request audio focus");
            mIsAudioFocusGain = true;
        }
    }

    protected void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    protected void gotoPayGuide(int type) {
        // Hides the control bar, then opens the pay guide with the jump type and cid.
        // onActivityResult reads jump type 0 as coming from an ad and anything else as coming from
        // the video.
        mLogger.debug("gotoPayGuide jumpType:" + type);
        showControlUI(false);
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", type);
        intent.putExtra("cid", getCid());
        startActivityForResult(intent, PAY_GUIDE_REQUEST_CODE);
    }

    protected void gotoMemberStretchActivity(String url) {
        mLogger.debug("gotoMemberStretchActivity()");
        showControlUI(false);
        // Hides the control bar before opening the H5 page at the given URL.
        H5CommonActivity.gotoH5CommonActivity(getActivity(), url);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mLogger.debug("onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
        // The flag stays set until onResume clears it, so setLastPosition in between keeps the
        // resume position.
        mIsBackFromOtherFlag = true;
        if (requestCode == PAY_GUIDE_REQUEST_CODE || requestCode == PAY_GUIDE_TRYLOOK_REQUEST_CODE) {
            // resultCode 1 restarts play with try-look cancelled. Jump type 0 destroys the ad
            // first; other types apply the wanted stream once. The resume flags are then cleared
            // so onResume does not reload the old URL.
            if (resultCode == 1) {
                mPlayTryLookManager.cancelTryLook();
                int jumpType = 0;
                if (data != null) {
                    jumpType = data.getIntExtra("jump_type", 0);
                }
                mLogger.debug("onActivityResult jumpType:" + jumpType);
                if (jumpType == 0) {
                    mLogger.debug("from ad jump out");
                    destroyAdApi();
                    requestPlayUrl();
                } else {
                    if (mUserWantedStream != null) {
                        mCurrentStreamName = mUserWantedStream;
                        mLogger.debug("from video jump out mCurrentStreamName:" + mCurrentStreamName);
                        mIsSyncStreamWithSetting = false;
                        mUserWantedStream = null;
                    }
                    requestPlayUrl();
                }
                mIsNeedCallResumePlayer = false;
                BaseLetvPlayView.oPenVideoFlag = false;
            } else {
                // Declining the pay guide opened at the end of try-look closes the player.
                if (requestCode == PAY_GUIDE_TRYLOOK_REQUEST_CODE) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                }
            }

        } else if (requestCode == MEMBERSTRETCH_REQUEST_CODE) {
            // Returning from the member page starts normal play and stops onResume from reloading.
            mIsNeedCallResumePlayer = false;
            startNormalPlay();
        }
    }

    protected void cancelTryLook() {
        mLogger.debug("cancelTryLook");
        // Hides the pay tip if it is showing and stops try-look timing.
        if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(false);
        }
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }

    protected void submitPlayRecords(long playVid, String title, int position) {
        // The server submit ignores its result. For logged-in users a local record is also stored
        // in seconds: position 125400 ms gives htime 125, and the duration is converted the same
        // way.
        UserTVApi.getInstance().submitVideoPlayerRecord(playVid, title, position, new ApiCallback<ApiBeans.FeedbackBean>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.FeedbackBean response) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }
        });
        if (LoginUtils.isLoggedIn()) {
            PlayRecord record = new PlayRecord();
            record.setFrom("4");
            record.setTitle(mVideoTitleName);
            record.setHtime(position / 1000);
            record.setVid(playVid);
            record.setUtime(System.currentTimeMillis() / 1000);
            record.setVtime(mDuration / 1000);
            addPlayRecordToDB(record);
        }
    }

    protected void showKickOutEachOtherDialog() {
        mLogger.debug("showKickOutEachOtherDialog");
        //退出登录相关操作
        LoginUtils.kickOut();
        final KickOutDialog.Builder builder = new KickOutDialog.Builder(getContext());
        builder.setTitle(R.string.ralreren_player_kick_out_dialog_title)
                .setPositiveButton(R.string.ralreren_player_kick_out_dialog_login_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder != null && builder.getDialog() != null) {
                            builder.getDialog().dismiss();
                        }
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).backHomeTab();
                        } else {
                            getActivity().finish();
                        }
                        //重新登录
                        LoginUtils.login();
                    }
                })
                .setNegativeButton(R.string.ralreren_player_kick_out_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (builder != null && builder.getDialog() != null) {
                            builder.getDialog().dismiss();
                        }
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).backHomeTab();
                        } else {
                            getActivity().finish();
                        }
                    }
                })
                .show();
    }


    //切换码流
    protected void changeStreamCode(String curStreamCode) {

        mLogger.debug("switch stream code : " + mCurrentStreamName);
        // The player is paused unless a seamless switch is possible, meaning switching is
        // supported and the player is on-demand.
        if ((mPlayerView != null && mPlayerView.isPlaying() && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource()
                && mPlayerType != VIDEO_PLAYER)) {
            mPlayerView.pause();
        }

        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerSwitchBitStream(mCurrentStreamName, mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        // The position is saved so a full reload resumes here, and renewal tips (6, 7) are turned
        // off for the new stream.
        mLastPosition = mPlayerView.getCurrentPosition();
        if (mPayTipManager != null && (mPlayTopTipType == 6 || mPlayTopTipType == 7)) {
            mCanShowPayTip = false;
        }
        // A full reload clears the overlays and shows loading; a seamless switch shows only the
        // small switch tip.
        if ((mPlayerView != null && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource() && mPlayerType != VIDEO_PLAYER)) {
            hideAllUILayout();
            showLoadingView(true);
        } else {
            showSwitchStreamView(true);
        }
        channgeStream(curStreamCode);
        // Non-paid content on the 1080P stream shows the member toast after switching.
        if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
            showMemberToast();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Any player error is reported with its what code, then shown through handlePlayerError,
        // which closes non-carousel players.
        if (isDisplayingAd()) {
            mLogger.info("play ad error what ： " + what);
        } else {
            mLogger.info("play normal video error what ： " + what);
        }
        if (mReportManager != null) {
            mReportManager.reportBottomPlayerError("" + what, "");
        }
        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
        return false;
    }


    public void showMemberToast() {
        // Only logged-in VIPs see these toasts: one for paid content, another for the 1080P stream
        // on free content.
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            if (mIsPay == 1) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_video), Toast.LENGTH_SHORT).show();
            } else if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_stream), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //////////////////////////////cde control begin///////////////////////////////////

    protected void uploadCdePlayDate(int playStatus) {
        mLogger.info("uploadCdePlayDate playStatus:" + playStatus);
        if (cdeManager != null) {
            // Status codes map to CDE notices for the current channel: 0 first play, 1 pause, 2
            // resume, 3 seek start, 4 seek end, 5 buffer start, 6 buffer end. Other values are
            // ignored.
            switch (playStatus) {
                case 0:
                    cdeManager.notifyCdeFirstPlay(mLinkshellUrl);
                    break;
                case 1:
                    cdeManager.notifyCdePlayPause(mLinkshellUrl);
                    break;
                case 2:
                    cdeManager.notifyCdePlayResume(mLinkshellUrl);
                    break;
                case 3:
                    cdeManager.notifyCdeSeekStart(mLinkshellUrl);
                    break;
                case 4:
                    cdeManager.notifyCdeSeekEnd(mLinkshellUrl);
                    break;
                case 5:
                    cdeManager.notifyCdeBufferStart(mLinkshellUrl);
                    break;
                case 6:
                    cdeManager.notifyCdeBufferEnd(mLinkshellUrl);
                    break;
                default:
                    break;
            }
        }
    }

    /////////////////////////cde control end///////////////////////////////////

    /////////////////////////report control///////////////////////////////////

    protected void uploadPlayEvent() {
        if (mReportManager != null) {
            // If a report session is open, its cancel is sent first (with a heart beat when no ad
            // is playing), then launch and init are reported for the new play.
            if (mReportManager.getAgnesVideoPlay() != null) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                if (!isDisplayingAd()) {
                    uploadPlayerHeartBeat(true, false, true);
                }
            }
            mReportManager.reportPlayerLaunch(mRatio, mIsBurrow, vFrom);
            mReportManager.reportPlayerStartInit(mPlayerType, mRatio, getVId(), mIsBurrow, vFrom);
        }
    }

    protected void uploadPlayerHeartBeat(boolean stopTimer, boolean startTimer, boolean isReport) {
        // With stopTimer and isReport, any counted seconds are reported. Otherwise a report goes
        // out only at the cadence: 15 ticks for the first, 60 for the second, then every 180. The
        // tick is always removed and rearmed only when startTimer is true.
        if (stopTimer && mReportManager != null) {
            if (isReport && mEachPlayerHeartBeat != 0) {
                mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                mHeartBeatCount++;
                mEachPlayerHeartBeat = 0;
            } else if (mHeartBeatCount == 0 && mEachPlayerHeartBeat == UPLOAD_PLAYER_HEART_BEAT_FIRST) {
                mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                mHeartBeatCount++;
                mEachPlayerHeartBeat = 0;
            } else if (mHeartBeatCount == 1 && mEachPlayerHeartBeat == UPLOAD_PLAYER_HEART_BEAT_SECOND) {
                mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                mHeartBeatCount++;
                mEachPlayerHeartBeat = 0;
            } else if (mHeartBeatCount >= 2 && mEachPlayerHeartBeat == UPLOAD_PLAYER_HEART_BEAT_THIRD) {
                mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                mHeartBeatCount = 2;
                mEachPlayerHeartBeat = 0;
            }
        }
        if (getHander().hasMessages(MSG_PLAYER_HEART_BEAT_TICK)) {
            getHander().removeMessages(MSG_PLAYER_HEART_BEAT_TICK);
        }
        if (startTimer) {
            getHander().sendEmptyMessageDelayed(MSG_PLAYER_HEART_BEAT_TICK, 1000);
        }
    }

    /////////////////////////report control end///////////////////////////////////

    /////////////////////////drm auth///////////////////////////////////

    protected void makeLiveParamsAndPlay(long liveId, final int isPay, final int isDrm, final String path, String screenings,
            final String encodeId, String streamName) {
        mLogger.info("makeLiveParamsAndPlay liveId:" + liveId + ", isPay" + isPay + ", isDrm:" + isDrm + ", path:" + path
                + ", screenings:" + screenings + ", encodeId:" + encodeId + ", streamName:" + streamName);
        // Parameters are saved before the request so resumePlayer can repeat it. A response with
        // data goes to playPayVideo; empty data, HTTP errors and empty responses are reported and
        // end playback through handlePlayerError.
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = LIVE_DRM_PLAYER;
        saveDrmAuthInfo(path, screenings, encodeId, streamName, isDrm, isPay, liveId, null);
        PlayerTVApi.getInstance().getDrmLiveAuth(TAG, liveId, screenings, encodeId, streamName, isDrm,
                new ApiCallback<ApiBeans.PlayerDrmModel>() {
                    @Override
                    public void onLoading() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("start", "");
                        }
                    }

                    @Override
                    public void onResponse(ApiBeans.PlayerDrmModel response) {
                        setLogAppendString(null, "request live drm auth time:");
                        DrmPlayAuthModel authModel = response.data;
                        if (authModel != null) {
                            playPayVideo(authModel, isPay, path, encodeId, isDrm);
                        } else {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "error");
                            }
                            handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                        }
                    }

                    @Override
                    public void onError() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("error", "httpError");
                        }
                        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                    }

                    @Override
                    public void onEmptyData() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("error", "httpError");
                        }
                        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                    }
                });
    }

    protected void makeVodParamsAndPlay(final int isPay, final int isDrm, final String path, long vid, final String encodeId,
            String storepath) {
        mLogger.info("makeVodParamsAndPlay isPay:" + isPay + ", isDrm" + isDrm + ", path:" + path + ", vid:" + vid
                + ", encodeId:" + encodeId + ", storepath:" + storepath);
        // Same flow as the live version for on-demand content, with storepath in place of
        // screenings and stream name.
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = VIDEO_DRM_PLAYER;
        saveDrmAuthInfo(path, null, encodeId, null, isDrm, isPay, vid, storepath);
        PlayerTVApi.getInstance().getDrmVodAuth(TAG, vid, encodeId, storepath, isDrm,
                new ApiCallback<ApiBeans.PlayerDrmModel>() {
                    @Override
                    public void onLoading() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("start", "");
                        }
                    }

                    @Override
                    public void onResponse(ApiBeans.PlayerDrmModel response) {
                        setLogAppendString(null, "request video drm auth time:");
                        DrmPlayAuthModel authModel = response.data;
                        if (authModel != null) {
                            playPayVideo(authModel, isPay, path, encodeId, isDrm);
                        } else {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "error");
                            }
                            handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                        }
                    }

                    @Override
                    public void onError() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("error", "httpError");
                        }
                        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                    }

                    @Override
                    public void onEmptyData() {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("error", "httpError");
                        }
                        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                    }
                });
    }

    // 保存鉴权参数，用于恢复播放时重新鉴权
    private void saveDrmAuthInfo(String path, String screenings, String encodeId, String streamName, int isDrm,
            int isPay, long vid, String storepath) {
        // Overwrites the fields resumePlayer passes back; the live call stores a null storepath
        // and the on-demand call null screenings and stream name.
        this.path = path;
        this.screenings = screenings;
        this.encodeId = encodeId;
        this.streamName = streamName;
        this.isDrm = isDrm;
        this.isPay = isPay;
        this.vid = vid;
        this.storepath = storepath;
    }

    protected void playPayVideo(DrmPlayAuthModel model, int isPay, String streamUrl, String encodeId, int isDrm) {
        mLogger.info("playPayVideo data:" + model.toString());
        // The previous CDE channel is stopped first. Status 1 means full rights and 0 try-look; -1
        // shows the generic error, and any other status shows the message for model.getCode().
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (model != null) {
            if (model.getStatus() != 1 && model.getStatus() != 0) {
                if (model.getStatus() == -1) {
                    if (mReportManager != null) {
                        mReportManager.reportAuthorityRequest("error", "autorityfail");
                    }
                    handlePlayerError(getString(R.string.ralreren_media_player_error));
                } else {
                    if (mReportManager != null) {
                        mReportManager.reportAuthorityRequest("error", "autorityfail");
                    }
                    handlePlayerError(ErrInfoUtil.getPlayerErrorInfo(getContext(), model.getCode()));
                }
            } else {
                this.mCurVedioStreamUrl = streamUrl;
                String playUrl = PlayUtil.makePlayUrl(getContext(), streamUrl, String.valueOf(getVId()),
                        mReportManager, mPlayerType, mLiveTimeShift);
                mLogger.debug("path:" + playUrl);
                mLogger.info("makeVodParamsAndPlay isPay:" + isPay);
                if (isPay == 1) {
                    String token = model.getToken();
                    // Token and uid are appended to the URL, using the device id when there is no
                    // user id.
                    String authUrl = playUrl
                            + "&token=" + (StringUtils.isBlank(token) ? "" : token)
                            + "&uid=" + (TextUtils.isEmpty(LoginUtils.getUid()) ? DeviceUtil.getDeviceId() : LoginUtils.getUid());
                    setStartPlayTime(System.currentTimeMillis());
                    if (model.getStatus() == 1) {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        hasPlayOrTryLookAuthority(0, 1, 0);
                    } else if (model.getStatus() == 0) {
                        // Try-look needs try info with time left. The countdown in seconds is (end
                        // - server) / 1000: for example, an end of 1000600000 and a server time of
                        // 1000000000 give 600 s, so mTryLookTime becomes 600000 ms.
                        if (model.getTryInfo() == null) {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "autorityfail");
                            }
                            if (mPlayTryLookListener != null) {
                                mPlayTryLookListener.tryLookEnd();
                            }
                            return;
                        }
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        TryLookInfo tryInfo = model.getTryInfo();
                        if (tryInfo.getTryEndTime() - tryInfo.getTryStartTime() <= 0
                                || tryInfo.getTryEndTime() - tryInfo.getServerTime() <= 0) {
                            if (mPlayTryLookListener != null) {
                                mPlayTryLookListener.tryLookEnd();
                            }
                            return;
                        }
                        hasPlayOrTryLookAuthority(1, 1,
                                (int) ((tryInfo.getTryEndTime() - tryInfo.getServerTime()) / 1000));
                    }
                    if (mReportManager != null) {
                        mReportManager.reportPlayadressAntiTheftChain("start", "");
                    }
                    // The authorized URL waits in mPlayUrl for the same CDE readiness poll that
                    // setVideoPath uses.
                    mPlayUrl = authUrl;
                    getHander().sendEmptyMessage(MSG_CDE_READY);
                }
            }
        }
    }


    ///////////////////////// statics data and utilities///////////////////////////////////

    public boolean canShowLocalRecommend(ArrayList<String> adsList) {
        // True when the ad list contains that id and the user is not a logged-in VIP.
        return adsList.contains("100004008") && (!LoginUtils.isLoggedIn() || LoginUtils.isLoggedIn() && !LoginUtils.isSportVip());
    }
    ///////////////////////// end ///////////////////////////////////

    @Override
    public void playSoonEnd(boolean isEnd) {
        // Near the end, on-demand full-screen play with a next title shows the end tip and
        // remembers it so it can return. When the end-soon state clears, a visible tip is hidden
        // and forgotten.
        if (isEnd) {
            if (isFullScreen && getNextVideoTitle() != null && !isPlayEndTipViewVisiable() && mPlayerType == VIDEO_PLAYER) {
                showPlayEndTipView(true);
                mCanShowPlayEndTip = true;
            }
        } else {
            if (isPlayEndTipViewVisiable()) {
                showPlayEndTipView(false);
                mCanShowPlayEndTip = false;
            }
        }
    }


    private void handlePlayerError(String errorMsg) {
        mLogger.info("handlePlayerError msg:" + errorMsg);
        // Shows the message, then finishes every player except carousel.
        RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
        if (!(this instanceof CarouselFragment)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public void handlePayTipShow(boolean isShow) {
        // Acts only when a tip is allowed. It always hides first, and shows again only if no
        // subclass overlay is up. Weak renewal (6) returns as an auto-hiding tip and only when
        // isShow; other types show whatever isShow is.
        if (mPayTipManager != null && mCanShowPayTip) {
            mPayTipManager.hide(false);
            if (!isOtherViewShown()) {
                if (mPlayTopTipType == 6) {
                    if (isShow) {
                        mPayTipManager.showAutoHide();
                    }
                } else {
                    mPayTipManager.show();
                }
            }
        }
    }


    protected void checkReNewTipShow() {
        mLogger.debug("当前视频是否需要收费:"
                + mIsPayVideo);
        // Needs paid content and a logged-in VIP with a uid; otherwise the tip is turned off. The
        // end time comes from the recommend manager's currentTime, and parseLong falls back to 0.
        if (mIsPayVideo == 1
                && LoginUtils.isLoggedIn()
                && !TextUtils.isEmpty(LoginUtils.getUid())
                && LoginUtils.isSportVip()) {
            if (!TextUtils.isEmpty(mPlayRecommendManager.currentTime)) {
                long endTime = NumberUtils.parseLong(mPlayRecommendManager.currentTime, 0l);

                // The day count is negated for logging only; the expire type picks strong (7) or
                // weak (6) and isShowVipRenewal decides whether to show.
                int days = LoginUtils.getRemainingDays(endTime) * -1;
                mLogger.debug("续费剩余天数：" + days);
                if (getVipExpireType(endTime) == EXPIRE_TYPE_TWO) {//strong
                    mLogger.debug("续费：强提示");
                    mCanShowPayTip = isShowVipRenewal(endTime, true);
                    if (mCanShowPayTip) {
                        mPlayTopTipType = 7;
                    }
                } else if (getVipExpireType(endTime) == EXPIRE_TYPE_ONE) {//weak
                    mLogger.debug("续费：弱提示");
                    mCanShowPayTip = isShowVipRenewal(endTime, false);
                    if (mCanShowPayTip) {
                        mPlayTopTipType = 6;
                    }
                }
                // When a renewal tip may show, the control bar and its top part are hidden so the
                // tip is not covered, unless the exit view is open.
                mPayTipManager.expiredDays = days;
                if (mCanShowPayTip) {
                    showControlUI(false);
                    mPlayControlLayout.hideTopLayoutControl(true);
                }
                if (mCanShowPayTip && mPayTipManager != null && !isExitViewShow()) {
                    if (mPlayTopTipType == 6) {
                        mPayTipManager.showAutoHide();
                    } else {
                        mPayTipManager.show();
                    }
                }

            }
        } else {
            mCanShowPayTip = false;
        }
    }

    private boolean isShowVipRenewal(long endTime, boolean isStrong) {
        boolean isShow = false;
        // The stored value is "endTime###type" for the current uid. With no record, one is written
        // and the tip shows.
        String expireInfo = SharedPrefsHelper.getInstance()
                .getString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid());
        if (TextUtils.isEmpty(expireInfo)) {
            SharedPrefsHelper.getInstance().putString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid(), endTime + "###" + getVipExpireType(endTime));
            isShow = true;
        } else {
            String[] times = expireInfo.split("###");
            long lastShowVipRenewalDate = Long.valueOf(times[0]).longValue();
            int lastSaveExpireType = Integer.valueOf(times[1]).intValue();
            int currentExpireType = getVipExpireType(endTime);
            mLogger.info("lastShowVipRenewalDate：" + lastShowVipRenewalDate);
            if (isStrong) {
                mLogger.info("---強提示---");
                if (lastSaveExpireType == currentExpireType) {
                    mLogger.info("---(0,7)天后即将过期---");
                    // Day gaps use integer division by 86400000 ms. For the strong tip, a gap of 2
                    // or more rewrites the record and shows; 0 days shows again; 1 day does not.
                    // For example, a stored 1000000000 against 1259200000 is 3 days, so the tip
                    // shows.
                    if (Math.abs(endTime - lastShowVipRenewalDate) / (24 * 3600 * 1000) >= 2) {
                        mLogger.info("---2天内没有显示,需要强提示---");
                        SharedPrefsHelper.getInstance().putString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid(), endTime + "###" + getVipExpireType(endTime));
                        isShow = true;
                    } else {
                        if ((Math.abs(endTime - lastShowVipRenewalDate) / (24 * 3600 * 1000)) == 0) {
                            isShow = true;
                        } else {
                            mLogger.info("---2天内已经显示了一次,不需要强提示---");
                            isShow = false;
                        }
                    }
                } else {
                    // A change of expire type since the last record always rewrites it and shows.
                    mLogger.info("---2次SaveExpireType不一致,需要强提示---");
                    SharedPrefsHelper.getInstance().putString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid(), endTime + "###" + getVipExpireType(endTime));
                    isShow = true;
                }
            } else {
                mLogger.info("---弱提示---");

                if (currentExpireType == lastSaveExpireType) {
                    // The weak tip uses the same rule with a 5-day gap in place of 2.
                    if (Math.abs(endTime - lastShowVipRenewalDate) / (24 * 3600 * 1000) >= 5) {
                        mLogger.info("---7天内没有显示,需要弱提示---");
                        SharedPrefsHelper.getInstance().putString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid(), endTime + "###" + getVipExpireType(endTime));
                        isShow = true;
                    } else {
                        if ((Math.abs(endTime - lastShowVipRenewalDate) / (24 * 3600 * 1000)) == 0) {
                            isShow = true;
                        } else {
                            mLogger.info("---7天内已經显示,不需要弱提示---");
                            isShow = false;
                        }
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要弱提示---");
                    SharedPrefsHelper.getInstance().putString(PLAYER_RENEWAL_SPNAME, LoginUtils.getUid(), endTime + "###" + getVipExpireType(endTime));
                    isShow = true;
                }
            }
        }
        return isShow;
    }

    public int getVipExpireType(long endTime) {
        int type;
        // Classifies by LoginUtils.getRemainingDays: -31 to -8 gives ONE, -7 to 0 gives TWO,
        // anything else -1. For example, -10 gives 1, -3 gives 2, and 5 gives -1.
        int days = LoginUtils.getRemainingDays(endTime);
        if (days >= -31 && days < -7) {
            type = EXPIRE_TYPE_ONE;
        } else if (days >= -7 && days <= 0) {
            type = EXPIRE_TYPE_TWO;
        } else {
            type = -1;
        }
        return type;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for the login observer's check in update.
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public void update(Observable o, Object data) {
        mLogger.info("login update status and mIsVisibleToUser: " + mIsVisibleToUser + " isDisplayingAd() : " + isDisplayingAd());
        if (mIsVisibleToUser && LoginUtils.isLoggedIn()) {
        }
    }

    protected void showGuideView(boolean isShow) {
        mLogger.info("showGuideView isShow:" + isShow + " mIsCardViewMode:" + mIsCardViewMode);
        if (isShow) {
            // Shown only in full screen, outside card mode, when no other overlay, ad, recommend
            // content, end tip or exit view is up. The image follows the player type, and the
            // guide hides itself after 5 s.
            if (!isPlaybillViewVisible() && !isMenuViewVisible() && !isDisplayingAd() && !isLoadingViewVisible()
                    && !isDisplayingRecommendAd() && !isPlayEndTipViewVisiable() && !isExitViewShow() && isFullScreen
                    && !mIsCardViewMode) {
                if (mGuideView == null) {
                    mGuideView = new ScaleImageView(getContext());
                }
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mGuideView)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            getResources().getDimensionPixelSize(R.dimen.dimen_522dp),
                            getResources().getDimensionPixelSize(R.dimen.dimen_205_33dp));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                    layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                    mPlayerUILayout.addView(mGuideView, layoutParams);
                    // The whole UI layout is scaled again after the guide is added, so it gets
                    // screen pixels.
                    DesignScaler.getInstance().scaleView(mPlayerUILayout);
                }
                mGuideView.setVisibility(View.VISIBLE);
                mGuideView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (mPlayerType == LIVE_PLAYER) {
                    mGuideView.setImageResource(R.drawable.ralreren_player_live_guide);
                } else if (mPlayerType == VIDEO_PLAYER) {
                    mGuideView.setImageResource(R.drawable.ralreren_player_video_guide);
                }
                getHander().sendEmptyMessageDelayed(MSG_HIDE_USER_GUIDE, 5000);
            }
        } else {
            if (mPlayerUILayout != null && mGuideView != null) {
                mGuideView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mGuideView);
            }
        }
    }

    protected boolean isGuideShown() {
        return mGuideView != null && mGuideView.getVisibility() == View.VISIBLE;
    }


    protected void getContinueTime() {
        // Logged out means no resume point. Otherwise the local record for this video id is read
        // on a pool thread, and mContinueTime is written there after this method returns.
        if (!LoginUtils.isLoggedIn()) {
            mContinueTime = 0;
        } else {
            ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PlayRecord playRecord = GreenDaoManager.getInstance().getSession().getPlayRecordDao().queryBuilder()
                            .where(PlayRecordDao.Properties.Vid.eq(getVId())).build().unique();
                    if (playRecord != null) {
                        mContinueTime = playRecord.getHtime();
                        // Near the end counts as no resume: a 1800 s video with 1750 s watched
                        // leaves 50 s, which is under 60, so the value becomes 0.
                        if (playRecord.getVtime() - mContinueTime < 60) {
                            mContinueTime = 0;
                        }
                    } else {
                        mContinueTime = 0;
                    }
                }

            });
        }
    }

    protected void addPlayRecordToDB(final PlayRecord playRecord) {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Oldest records by update time are deleted while more than 100 exist, then this
                // one is inserted or replaced. For example, 103 rows drop to 100 and the insert
                // makes 101, or stays 100 on replace.
                if (getPlayRecordDao().queryBuilder().list() != null) {
                    while (getPlayRecordDao().queryBuilder().list().size() > 100) {
                        List<PlayRecord> list = getPlayRecordDao().queryBuilder().orderAsc(PlayRecordDao.Properties.Utime).list();
                        getPlayRecordDao().delete(list.get(0));
                    }
                }
                getPlayRecordDao().insertOrReplace(playRecord);
            }
        });

    }

    private PlayRecordDao getPlayRecordDao() {
        return GreenDaoManager.getInstance().getSession().getPlayRecordDao();
    }

    protected void showPlayContinueView(boolean show) {
        mLogger.info("showPlayContinueView isShow:" + show);
        if (show) {
            // Shown only in full screen, outside card mode, with no other overlay up. The view is
            // created and scaled once, then anchored bottom right.
            if (!isPlaybillViewVisible() && !isMenuViewVisible() && !isDisplayingAd() && isFullScreen && !mIsCardViewMode
                    && !isDisplayingRecommendAd() && !isPlayEndTipViewVisiable() && !isGuideShown() && !isExitViewShow()) {
                if (mPlayContinueTipView == null) {
                    mPlayContinueTipView = new PlayContinueTipView(getContext(), 5);
                    DesignScaler.getInstance().scaleView(mPlayContinueTipView);
                }
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayContinueTipView)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.rightMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_40dp));
                    layoutParams.bottomMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_60dp));
                    mPlayerUILayout.addView(mPlayContinueTipView, layoutParams);
                }
                mPlayContinueTipView.setVisibility(View.VISIBLE);
                mPlayContinueTipView.show(5);
            }
        } else {
            if (mPlayerUILayout != null && mPlayContinueTipView != null) {
                mPlayContinueTipView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mPlayContinueTipView);
            }
        }

    }

    protected boolean isPlayContinueViewShow() {
        return mPlayContinueTipView != null && mPlayContinueTipView.getVisibility() == View.VISIBLE;
    }

    protected void showSwitchStreamView(boolean show) {
        TvLogger.info(TAG, "showSwitchStreamView show:" + show);
        if (show) {
            // Created and scaled once, anchored bottom left, and labelled with the stream being
            // switched to.
            if (mSwitchStreamSmoothView == null) {
                mSwitchStreamSmoothView = new SwitchStreamSmoothView(getContext());
                DesignScaler.getInstance().scaleView(mSwitchStreamSmoothView);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mSwitchStreamSmoothView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.leftMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_25dp));
                layoutParams.bottomMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
                mPlayerUILayout.addView(mSwitchStreamSmoothView, layoutParams);
            }
            mSwitchStreamSmoothView.setVisibility(View.VISIBLE);
            mSwitchStreamSmoothView.setStreamName(getString(R.string.switch_stream, mCurrentStreamName));
        } else {
            if (mPlayerUILayout != null && mSwitchStreamSmoothView != null) {
                mSwitchStreamSmoothView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mSwitchStreamSmoothView);
            }
        }
    }

    protected void setSwitchStreamTip(String string) {
        TvLogger.info(TAG, "setSwitchStreamTip tip:" + string);
        // Only updates text; it does nothing until showSwitchStreamView has created the view.
        if (mSwitchStreamSmoothView != null) {
            mSwitchStreamSmoothView.setStreamName(string);
        }
    }

    protected void handleTryLookEnd() {
        // Playback stops and the control bar hides, then the pay guide opens with jump type 2
        // under the try-look request code. Declining it closes the player in onActivityResult.
        if (mPlayerView != null) {
            mPlayerView.stop();
        }

        showControlUI(false);
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", 2);
        intent.putExtra("cid", getCid());
        startActivityForResult(intent, PAY_GUIDE_TRYLOOK_REQUEST_CODE);
    }

    @Override
    public void onDataSourceSwitchComplete(boolean success, int streamIndex) {
        TvLogger.info(TAG, "onDataSourceSwitchComplete var1:" + success + " var2:" + streamIndex);
        // Success keeps the new stream name in the tip; failure restores the previous name. Either
        // way the switch flag clears and the tip hides after 1000 ms.
        if (success) {
            setSwitchStreamTip(getString(R.string.switch_stream_success, mCurrentStreamName));
        } else {
            setSwitchStreamTip(getString(R.string.switch_stream_fail));
            mCurrentStreamName = mPreStreamName;
        }
        mIsStreamChanged = false;

        getHander().sendEmptyMessageDelayed(MSG_HIDE_SWITCH_STREAM_SMOOTH, 1000);
    }

    @Override
    public void onVideoInserted(int index, long timestamp) {
        TvLogger.info(TAG, "onVideoInserted var1:" + index + " var2:" + timestamp);

    }

    /**
     * Rows 0 and 1 of the connect column both open the customer-service QR view.
     */
    public class ConnectColumnListener implements OnMenuItemClickListener {
        @Override
        public void onClicked(int row) {
            mLogger.debug("connect onClicked row:" + row);
            switch (row) {
                case 0:
                case 1:
                    showCustomServiceView(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The row index is used as the scale ratio 0-2 for switchScale.
     */
    public class ScaleColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.debug("scale onClicked row:" + row);
            switchScale(row);
        }
    }

    public class StreamColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.debug("stream onClicked row:" + row);
            // The previous stream is saved for rollback, and choosing the current stream does
            // nothing. Code 0 marks a charged stream: if a tip is up, a toast shows; otherwise the
            // stream is remembered for after payment and an auto-hiding tip of type 2 appears.
            // Other codes switch at once.
            mPreStreamName = mCurrentStreamName;
            if (mAvailableStreamList != null) {
                StreamModel model = mAvailableStreamList.get(row);
                if (TextUtils.isEmpty(mCurrentStreamName) || !mCurrentStreamName.equals(model.getName())) {
                    if (model != null) {
                        mLogger.debug("code:" + model.getCode());
                    }
                    mLogger.debug("isLogin:" + LoginUtils.isLoggedIn() + " isRalreRenVip:" + LoginUtils.isSportVip());
                    // 收费码流，提示开通会员
                    if (model.getCode() == 0) {
                        if (mPayTipManager != null && mPayTipManager.isShowing()) {
                            RalreRenToast.getInstance().makeText(R.string.tips_charge_stream, Toast.LENGTH_SHORT).show();
                        } else {
                            mUserWantedStream = model.getName();
                            mPlayTopTipType = 2;
                            if (mPayTipManager != null) {
                                mPayTipManager.setmStreamName(model.getName());
                                mPayTipManager.showAutoHide();
                            }
                        }
                    } else {
                        mCurrentStreamName = model.getName();
                        changeStreamCode(mCurrentStreamName);
                    }
                }
            }
        }
    }
}
