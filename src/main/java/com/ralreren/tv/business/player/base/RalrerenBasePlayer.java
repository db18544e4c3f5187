package com.ralreren.tv.business.player.base;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.ralreren.common.device.DeviceInfo;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.ad.FetchAdCallback;
import com.ralreren.tv.business.ad.display.prevideo.PreVideoAdDisplayCallback;
import com.ralreren.tv.business.carousel.view.CarouselWindowTipView;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnMenuItemClickListener;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.thread.RequestDownloadSpeedRunnable;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.view.PlayPlug.PlayPlugView;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.business.player.view.playEndTip.PlayEndTipView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontinuetipview.PlayContinueTipView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.business.player.view.switchstreamsmooth.SwitchStreamSmoothView;
import com.ralreren.tv.widgets.DataErrorView;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.letv.tv.player.core.util.PlayerUtils;
import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.prefs.SharedPrefsHelper;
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
import com.ralreren.tv.R;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.member.activity.MemberStretchActivity;
import com.ralreren.tv.business.player.activity.PayGuideActivity;
import com.ralreren.tv.business.player.dialog.KickOutDialog;
import com.ralreren.tv.business.player.model.CdePlayUrlModel;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.TryLookInfo;
import com.ralreren.tv.business.player.model.UserActionModel;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.utils.PlayMenuUtil;
import com.ralreren.tv.business.player.utils.PlayUtil;
import com.ralreren.tv.business.player.view.playcontrol.AbsPlayerControlView;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;
import java.util.Observable;
import java.util.Random;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
        OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener, BufferListener, FirstFrameListener,
        MediaPlayerReleaser, SoonEndListener, BaseLetvPlayView.DataSourceSwitchCompleteListener, BaseLetvPlayView.SurfaceChangeListener, Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    /**
     * Request codes for startActivityForResult. gotoPayGuide passes the literal 1,
     * handleTryLookEnd passes 3 and gotoMemberStretchActivity passes 4, matching the values here,
     * and onActivityResult tells the returns apart by them. FEED_BACK_REQUEST_CODE (2) is not
     * matched in onActivityResult.
     */
    protected static final int FEED_BACK_REQUEST_CODE = 2;

    protected static final int PAY_GUIDE_REQUEST_CODE = 1;

    protected static final int MEMBERSTRETCH_REQUEST_CODE = 4;

    protected final static int PAY_GUIDE_TRYLOOK_REQUEST_CODE = 3;

    /**
     * 播放普通视频
     */
    public static final int VIDEO_PLAYER = 0;

    private static final int VIDEO_DRM_PLAYER = 0;

    /**
     * 播放直播视频
     */
    public static final int LIVE_PLAYER = 1;

    private static final int LIVE_DRM_PLAYER = 1;

    /**
     * 播放轮播视频
     */
    public static final int CAROUSEL_PLAYER = 2;

    protected String TAG = "RalrerenBasePlayer";

    /**
     * Holds the same text as the preferences file name that isShowVipRenewal passes as a literal
     * when it reads and writes the last renewal-tip record.
     */
    private static final String PLAYER_RENEWAL_SPNAME = "PLAYER_RENEWAL";

    /**
     * 控制面板和点播菜单自动隐藏的时间
     */
    public static final long MENUVIEW_TIME_DELAY = 8000;

    /**
     * Message codes form a chain that starts at MSG_BASE = 1, each code being the previous plus
     * one. MSG_AUTO_HIDE_CONTROL is therefore 2 and MSG_HIDE_SWITCH_STREAM_SMOOTH is 21. The
     * literals 18 and 20 used elsewhere equal MSG_SHOW_TRY_LOOK_TIP and MSG_CDE_READY, so
     * inserting a constant in the middle of the chain would shift every later value and break
     * those literals.
     */
    protected static final int MSG_BASE = 1;

    /**
     * 隐藏控制面板
     */
    protected static final int MSG_AUTO_HIDE_CONTROL = MSG_BASE + 1;

    /**
     * 自动隐藏点播视频菜单
     */
    public static final int MSG_AUTO_HIDE_MENU = MSG_AUTO_HIDE_CONTROL + 1;

    /**
     * 显示播放上方控制
     */
    protected static final int MSG_AUTO_SHOW_TOP_CONTROL = MSG_AUTO_HIDE_MENU + 1;

    /**
     * 自动隐藏播放上方控制
     */
    protected static final int MSG_AUTO_HIDE_TOP_CONTROL = MSG_AUTO_SHOW_TOP_CONTROL + 1;

    /**
     * 显示播放loading
     */
    protected static final int MSG_SHOW_PLAY_LOADING = MSG_AUTO_HIDE_TOP_CONTROL + 1;
    /**
     * 隐藏播放loading
     */
    protected static final int MSG_HIDE_PLAY_LOADING = MSG_SHOW_PLAY_LOADING + 1;

    /**
     * 显示翻页的用户教程
     */
    protected static final int MSG_SHOW_USER_GUIDE = MSG_HIDE_PLAY_LOADING + 1;
    /**
     * 隐藏翻页用户教程
     */
    protected static final int MSG_HIDE_USER_GUIDE = MSG_SHOW_USER_GUIDE + 1;

    /**
     * 提示无可用的版本
     */
    protected static final int MSG_PLAY_NO_VERSION = MSG_HIDE_USER_GUIDE + 1;

    /**
     * 播放失败
     */
    protected static final int MSG_PLAY_FAILED = MSG_PLAY_NO_VERSION + 1;

    /**
     * 显示播放单
     */
    public static final int MSG_SHOW_PLAYBILL = MSG_PLAY_FAILED + 1;

    /**
     * 隐藏播放单
     */
    public static final int MSG_HIDE_PLAYBILL = MSG_SHOW_PLAYBILL + 1;

    /**
     * 自动隐藏播放单
     */
    public static final int MSG_AUTO_HIDE_PLAYBILL = MSG_HIDE_PLAYBILL + 1;

    /**
     * 自动隐藏播放相关UI布局
     */
    protected static final int MSG_HIDE_ALL_UI_LAYOUT = MSG_AUTO_HIDE_PLAYBILL + 1;

    /**
     * 更新用户信息
     */
    protected final static int MSG_UPLOAD_USER_ACTION_INFO = MSG_HIDE_ALL_UI_LAYOUT + 1;

    /**
     * 显示试看倒计时
     */
    protected final static int MSG_TRY_LOOK_TIME_TICK = MSG_UPLOAD_USER_ACTION_INFO + 1;

    /**
     * 显示购买提示
     */
    protected final static int MSG_SHOW_TRY_LOOK_TIP = MSG_TRY_LOOK_TIME_TICK + 1;

    /**
     * 显示播放心跳时长
     */
    protected final static int MSG_PLAYER_HEART_BEAT_TICK = MSG_SHOW_TRY_LOOK_TIP + 1;

    /**
     * CDE准备好
     */
    protected final static int MSG_CDE_READY = MSG_PLAYER_HEART_BEAT_TICK + 1;

    /**
     * 隐藏码流平滑切换
     */
    protected final static int MSG_HIDE_SWITCH_STREAM_SMOOTH = MSG_CDE_READY + 1;

    /**
     * First code past the chain (22). handleFragmentMessage in this class has no case for it or
     * for anything above, apart from the literal 1000.
     */
    protected final static int MSG_PLAYER_BASE = MSG_HIDE_SWITCH_STREAM_SMOOTH + 1;

    /**
     * 试看时长更新
     */
    protected static final int TRY_LOOK_TIME_TICK = 1000;

    /**
     * Page size of the play bill; onLoadMoreData multiplies the current page by the same value,
     * 20, written as a literal.
     */
    protected static final int DEFAULT_REQUEST_COUNT = 20;

    /**
     * 首次心跳间隔
     */
    protected static final int UPLOAD_PLAYER_HEART_BEAT_FIRST = 15;

    /**
     * 第二次心跳间隔
     */
    protected static final int UPLOAD_PLAYER_HEART_BEAT_SECOND = 60;

    /**
     * 第三次心跳间隔
     */
    protected static final int UPLOAD_PLAYER_HEART_BEAT_THIRD = 180;

    /**
     * Five minutes in milliseconds (300000). This is the same interval that onFirstFrame and the
     * MSG_UPLOAD_USER_ACTION_INFO case write as the literal 300000L when they reschedule the
     * periodic user-action upload.
     */
    private static final int UPLOAD_USER_ACTION_TIME_GAP = 5 * 60 * 1000;

    /**
     * Handler that forwards every message to handleFragmentMessage. It holds the player only
     * through a WeakReference, so delayed messages queued for up to several seconds do not keep a
     * discarded player reachable.
     */
    static class BaseHandler extends Handler {

        private final WeakReference<RalrerenBasePlayer> mOuterClassRef;

        BaseHandler(RalrerenBasePlayer obj) {
            mOuterClassRef = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the player has already been collected, the message is dropped silently instead of
            // being dispatched.
            RalrerenBasePlayer outerObj = mOuterClassRef.get();

            if (outerObj != null) {
                outerObj.handleFragmentMessage(msg);
            }

        }

    }

    /**
     * Process-wide CDE manager, fetched in initPlayViewAndListener. It resolves linkshell URLs,
     * reports play state through uploadCdePlayDate and stops channels in setVideoPath,
     * playPayVideo, onStop and onDestroy.
     */
    private  CdeManager cdeManager;

    /**
     * Callback stored by setOnPlayChangeListener; this class only keeps the reference.
     */
    public interface OnPlayChangeListener {
        void onPlayChange(int progress);
    }

    /**
     * Failure callback stored by setOnPlayFailListener; this class only keeps the reference.
     */
    public interface OnPlayFailListener {

        public void handlePlayError();
    }

    /**
     * Hosting activity. The constructor sets it from its Context argument and onDestroy sets it
     * back to null, so code running after destroy gets null from getActivity.
     */
    public Activity mActivity;

    /**
     * Background task that polls the download speed for the buffer view. onNeedBuffer replaces it
     * on each buffer start, and onBufferOver and onDestroy stop it.
     */
    private RequestDownloadSpeedRunnable mDownloadSpeedRequest;
    /**
     * UI Layout
     */
    /**
     * 视频界面
     */
    protected BaseLetvPlayView mPlayerView;

    /**
     * 播放器加载界面
     */
    protected PlayerLayout mPlayerLayout;

    /**
     * Layout params of the player container, read once in initPlayViewAndListener. The width,
     * height and margins copied from it define the small-window geometry that
     * switchFullScreen(false) restores.
     */
    protected FrameLayout.LayoutParams mPlayerLayoutParams;

    /**
     * 视频播放UI界面 非视频界面，是放置UI的界面
     */
    protected RelativeLayout mPlayerUILayout;

    /**
     * 菜单界面.
     */
    protected RelativeLayout mPlayerMenuLayout;

    /**
     * 视频播放背景 放置视频区
     */
    protected RelativeLayout mPlayerViewBackgroundLayout;

    /**
     * 视频界面封装，PlayerView的父布局
     */
    protected RelativeLayout mPlayerViewLayout;

    /**
     * Bottom menu and its click listeners, one per menu column. Both are built lazily: the menu
     * view in initMenuView, the listener array in combineLetvMenuViewData.
     */
    protected LetvMenuView mLetvMenuView;
    protected OnMenuItemClickListener[] mMenuViewClickListeners;
    /**
     * Plug hint view, built on first use in showPlayerPlug.
     */
    protected PlayPlugView mPlayPlugView;
    /**
     * Play bill overlay. This class only checks its visibility and clears its animation;
     * setPlaybillView, which subclasses override, decides how it is shown.
     */
    protected PlayListView mPlaybillView;

    /**
     * 消息处理
     */
    private BaseHandler mHandler;

    /**
     * 暂停按钮界面
     */
    protected View mPlayPauseLayout;
    /**
     * 最上方的控制界面
     */
    protected BasePlayerControlView mPlayControlLayout;

    /**
     * 退出提示界面
     */
    protected PlayerExitView mExitView;
    /**
     * 试看相关
     */
    protected PlayTryLookManager mPlayTryLookManager;

    /**
     * 播放顶部支付相关
     */
    protected PlayTopPayTipManager mPayTipManager;

    /**
     * 推荐视频相关
     */
    protected PlayRecommendManager mPlayRecommendManager;
    /**
     * 广告相关的接口
     */
    protected AdApi mAdApi;

    /**
     * Reporting helper that receives the play, buffer, pause, error and heartbeat events. Nearly
     * every call site checks it for null first.
     */
    protected ReportManager mReportManager;
    /**
     * 播放单总数据
     */
    protected List<VideoModel> mPlayBillDataList;

    /**
     * 当前在第几页播放单
     */
    protected int mCurrentPlayBillPage = 1;
    /**
     * Adapter and title of the play bill; this class declares them but does not read them.
     */
    protected BasePlayBillAdapter mPlayBillAdapter;
    protected String mPlayBillTitle;
    /**
     * 控制设备界面
     */
    protected View mCustomServiceView;
    /**
     * QR image inside mCustomServiceView, set each time showCustomServiceView(true) runs.
     */
    protected ImageView mCustomSercieQRImage;

    /**
     * Set by the constructor and by onStart, cleared by onDestroy.
     */
    protected boolean isInit = false;

    /**
     * 类别
     */
    protected ArrayList<Column> menuData = null;

    /**
     * Mirrors the last argument given to showPlayerMenu.
     */
    protected boolean isShowMenu = false;

    /**
     * Play bill visibility flag; the visibility checks in this class read the view itself rather
     * than this field.
     */
    protected boolean isShowPlaybillView = false;

    /**
     * Shared design scaler that converts dimension resources to the current screen size for the
     * label view and the menu layout.
     */
    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    /**
     * 当前期播放总时长
     */
    protected long mDuration = 0;

    /**
     * 当前期
     */
    protected long videoId = -1L;

    /**
     * Video or live id saved by saveDrmAuthInfo, so that resumePlayer can repeat the same
     * authorization request.
     */
    protected long vid;

    /**
     * 频道id
     */
    protected long mCid = 0L;

    /**
     * 专辑
     */
    protected long mId = -1L;

    /**
     * Episode id passed to requestEpisodesDetail when onStart runs on a RalrerenEpisodePlayer.
     */
    protected long mEpisodeId = -1L;
    /**
     * 当前期标题
     */
    protected String mVideoTitleName = "";

    /**
     * Resume position in milliseconds. changeStreamCode and onStop save it from the player.
     * getPlayBeginPosition uses it only for VIDEO_PLAYER, and setLastPosition clears it unless
     * playback is returning from another screen.
     */
    protected int mLastPosition;

    /**
     * Authorization parameters recorded by saveDrmAuthInfo (isDrm, isPay, storepath, streamName,
     * path, encodeId, screenings). resumePlayer passes them back to makeVodParamsAndPlay or
     * makeLiveParamsAndPlay, so they must stay in step with mVideoType.
     */
    protected int isDrm;

    /**
     * 是否收费
     */
    protected int mIsPayVideo;

    /**
     * 是否需要付费
     */
    protected int isPay;

    protected String storepath;

    protected String streamName;

    protected String path;

    protected String encodeId;

    protected String screenings;

    /**
     * 开始播放时间
     */
    protected long mStartPlay = 0L;

    /**
     * 是否全屏
     */
    public boolean isFullScreen = true;

    /**
     * Time of the last back press that only showed the exit toast. exitCommon compares against it.
     */
    private long mExitTime = 0;

    /**
     * Two back presses within this many milliseconds exit the player.
     */
    private final long EXIT_TIME = 3000L;
    /**
     * 是否可以切换屏幕大小
     */
    public boolean mCanSwitchScreenSize = false;

    /**
     * Picture ratio index (0, 1 or 2). It is loaded from settings in initPlayViewAndListener,
     * updated by switchScale, and attached to every report and to the scale column of the menu.
     */
    protected int mRatio;

    /**
     * 左边距
     */
    protected int mLeftMargin;

    /**
     * 上边距
     */
    protected int mTopmargin;
    /**
     * 屏幕宽
     */
    protected int mWidth;
    /**
     * 屏幕高
     */
    protected int mHeight;

    /**
     * Set true by onCompletion and false by onPrepared. onDestroy skips the cancel report when it
     * is true.
     */
    protected boolean mNormalComplete;

    /**
     * Try-look allowance in milliseconds. The six minute default (360000) is overwritten by
     * hasPlayOrTryLookAuthority with the server window, and the pay tip manager reads it through
     * getTryPlayTime.
     */
    protected int mTryLookTime = 6 * 60 * 1000;

    /**
     * Reset to 0 whenever a new try-look window is set.
     */
    private int mPassTryLookTime = 0;

    /**
     * Whether the top pay tip may be shown. hasPlayOrTryLookAuthority and checkReNewTipShow set
     * it, and changeStreamCode clears it for renewal tips. It gates handlePayTipShow, the MSG 18
     * case and the hiding of the top control row.
     */
    protected boolean mCanShowPayTip = false;

    protected String mPromotionTitle = "";

    protected OnPlayFailListener mOnPlayFailListener;

    /**
     * Pay guide content type chosen in checkToShowPayTip: 4 for a VIP, 1 when
     * LoginUtils.isPresent(), otherwise 0. It stays unchanged for a logged-out user.
     */
    protected int mPayGuideTipType = 0;

    protected OnPlayChangeListener mOnPlayChangeListener;

    /**
     * Pay tip kind read by the tip manager. 3 is set for a try-look window, 2 for a stream that
     * needs paying, 6 for the weak renewal tip and 7 for the strong one. gotoCheckStand maps 7, 6
     * and 3 to cashier entry labels.
     */
    protected int mPlayTopTipType = 0;

    /**
     * Read only by update(), to log and gate its handling of login changes.
     */
    protected boolean mIsVisibleToUser = false;

    /**
     * Selected row per menu column, indexed like mMenuViewClickListeners. combineLetvMenuViewData
     * fills it, onMenuViewItemClicked updates it, and the menu view restores its selection from
     * it.
     */
    protected int[] statusArray;

    /**
     * Stream URL last handed to setVideoPath or playPayVideo. resumePlayer replays it, and it is
     * reported with the chosen bit stream.
     */
    protected String mCurVedioStreamUrl;

    /**
     * 是否可以显示本地广告标识
     */
    protected boolean mCanShowLocalAd;

    protected View mPlayBufferLayout;

    private View mPlayBufferTip;

    private ImageView mPlayBufferProgress;

    private TextView mPlayBufferProgressText;

    private TextView mPlayBufferDownloadSpeed;

    /**
     * Cleared on every first frame of normal video; showPlayEndTipView refuses to show the end tip
     * while it is true.
     */
    protected boolean mNeverShowPlayEndTip;


    /**
     * 播放器的相关参数
     */
    private AudioManager mAudioManager;

    /**
     * Streams offered for the current video. They feed the stream column of the menu, the VIP
     * badge in handlerSelectStream and StreamColumnListener, whose row index points into this
     * list.
     */
    protected List<StreamModel> mAvailableStreamList;

    /**
     * Active stream name. It starts from the saved setting, is changed by stream selection or
     * payment return, and is reverted to mPreStreamName when a seamless switch fails.
     */
    protected String mCurrentStreamName;

    /**
     * 0 after makeVodParamsAndPlay, 1 after makeLiveParamsAndPlay. resumePlayer uses it to choose
     * which authorization to repeat.
     */
    private int mVideoType;

    /**
     * Set through setNeedSmallBufferLayout. Only when true does switchBufferViewScale resize the
     * buffer views for the small window; otherwise they keep their previous sizes.
     */
    private boolean mIsNeedSmallBufferLayout = false;

    private int mOtherDeviceBufferProgress = 0;

    /**
     * Displayed buffer percent. onNeedBuffer seeds it with a random 5 to 14, and onBufferUpdating
     * only raises it.
     */
    protected int mBufferProgress = 0;

    /**
     * 等待广播时间
     */
    protected long mContinueTime;

    private CarouselWindowTipView mCarouselWindowTipView;

    /**
     * Linkshell URL resolved for the current play. It identifies the CDE channel in every notify
     * and stop call and in the download-speed task.
     */
    private String mLinkshellUrl;

    /**
     * 标签视图
     */
    protected ImageView mLabelView;

    /**
     * 暂停界面的图片
     */
    protected ImageView mLoadingImage;
    /**
     * 暂停界面的提供者
     */
    protected TextView mLoadingProvideTitle;

    private PlayContinueTipView mPlayContinueTipView;

    /**
     * End-of-play tip, created on first use in showPlayEndTipView.
     */
    protected PlayEndTipView mPlayEndTipView;

    /**
     * 非正常pipe加载或正常加载界面
     */
    protected View mLoadingLayout;

    /**
     * Values returned by getVipExpireType: ONE for a membership 8 to 31 days from expiry (weak
     * tip), TWO for 0 to 7 days (strong tip).
     */
    private int EXPIRE_TYPE_ONE=1;
    private int EXPIRE_TYPE_TWO=2;
    protected TextView mLoadingTitleTv;
    /**
     * Swipe guide image, created on first use in showGuideView.
     */
    private ImageView mGuideView;

    /**
     * 播放的影片名称的布局
     */
    protected View mLoadingTitleLayout;

    /**
     * 底部的进度条的提示
     */
    protected TextView mLoadingTip;

    /**
     * 底部的进度条
     */
    protected ImageView mLoadingProgressBar;

    /**
     * Set by playSoonEnd when the end tip was shown, so that closing the menu or exit view, or
     * returning to full screen, shows the tip again. Cleared on each first frame.
     */
    protected boolean mCanShowPlayEndTip;

    /**
     * Stream name before the last selection; onDataSourceSwitchComplete restores it on failure.
     */
    protected String mPreStreamName;

    /**
     * Tracks audio focus. When it is false, playback is muted on the first frame instead of being
     * paused.
     */
    private boolean mIsAudioFocusGain = true;

    /**
     * 开始播放前缓存列表
     */
    protected StringBuffer mStartPlayLog = new StringBuffer();

    /**
     * Start time of the current play attempt, set by initTime. First-frame timings subtract it,
     * and the ad length, to report startup time.
     */
    protected long mStartTime = 0L;

    /**
     * 播放的url
     */
    private String mPlayUrl;

    /**
     * 用户预选码率
     */
    private String mUserWantedStream;
    /**
     * Container of the buffer percent text; the download-speed label is placed below it by id.
     */
    private RelativeLayout mPlayProgress;

    /**
     * 页面数据错误界面
     */
    protected DataErrorView mPlayerErrorView;

    /**
     * 没有网络等错误界面
     */
    protected View mPlayerErrorLayout;

    /**
     * 是否是试看标示
     */
    protected int mIsPay;
    /**
     * 广告的总时长
     */
    private long mAdTime = 0L;
    /**
     * Cleared after a payment return applies the stream the user wanted. This class does not read
     * it.
     */
    protected boolean mIsSyncStreamWithSetting = true;
    /**
     * Time-shift value passed through to PlayUtil.makePlayUrl when the play URL is built.
     */
    protected int mLiveTimeShift;
    /**
     * Start time returned with the CDE play URL, forwarded in the start-play report.
     */
    private long mCdePlayUrlStartTime;

    /**
     * Consumed by onStart after returning from another screen. True means resumePlayer, and
     * onStart sets it back to true every time. Payment callbacks clear it when the user is now a
     * VIP.
     */
    protected boolean mIsNeedCallResumePlayer = false;

    /**
     * When onStart runs after a return and mIsNeedCallResumePlayer is false, this selects
     * startNormalPlay. It is set after the member stretch page or after a recommend payment.
     */
    protected boolean mIsNeedStartNormalPlay = false;

    /**
     * Written by the pay tip manager through setClickFlag and reset in onStart.
     */
    private boolean mBeVipIsClicked = false;

    private SwitchStreamSmoothView mSwitchStreamSmoothView;

    /**
     * 渠道
     */
    protected String vFrom = "";

    /**
     * 是否请求过播放单，否的话继续按键时要请求
     */
    protected boolean mIsRequestEpisodeDetail = false;

    /**
     * 是否从普通播放转向轮播
     */
    protected boolean mIsBackFromOtherFlag = false;

    /**
     * When true, the next try-look grant keeps the current mTryLookTime instead of reloading it;
     * hasPlayOrTryLookAuthority then clears the flag.
     */
    protected boolean mIsLiveSignalChnaged = false;

    /**
     * Card view mode suppresses the pay tip shown by message 18, the guide and the continue tip.
     */
    protected boolean mIsCardViewMode = false;

    /**
     * True while a stream change is in progress. It selects seamless switching in
     * playByLinkshellAndCde, skips the start reports on first frame and skips the cancel report in
     * onDestroy. onDataSourceSwitchComplete clears it.
     */
    protected boolean mIsStreamChanged=false;

    /**
     * 普通的点播播放，
     * 轮播播放
     */
    protected int mPlayerType = 0;

    /**
     * 是否直播时移
     */
    protected boolean mIsLiveTimeShift;

    /**
     * 直播上报时长：15S =》60S =》180s =》180s 。。。
     */
    protected int mEachPlayerHeartBeat=0;

    /**
     * Number of heartbeats already reported in this play. 0 means the next threshold is 15 s, 1
     * means 60 s, and 2 or more means 180 s.
     */
    protected int mHeartBeatCount=0;

    /**
     * Whether the ad fetch found an ad to show. The recommend manager reads it through hasAd.
     */
    protected boolean mHasAd=false;

    /**
     * Try-look end from PlayTryLookManager stops playback and opens the pay guide through
     * handleTryLookEnd. playPayVideo also calls it directly when the server grants no usable
     * window.
     */
    protected final PlayTryLookManager.PlayTryLookListener mPlayTryLookListener = new PlayTryLookManager.PlayTryLookListener() {

        @Override
        public void tryLookEnd() {
            handleTryLookEnd();
        }

    };

    /**
     * Adapter through which the top pay tip manager reads player state and triggers navigation.
     * Most queries return the flags held in this class; a few answers are fixed (false, true or
     * null).
     */
    private final PlayTopPayTipManager.PlayTopPayTipManagerListener mTopPayTipManagerListener = new PlayTopPayTipManager.PlayTopPayTipManagerListener() {

        @Override
        public long getTryPlayTime() {
            mLogger.e("tryLookTime:" + mTryLookTime);
            return mTryLookTime;
        }

        @Override
        public boolean shouldShowPayTip() {
            return false;
        }

        @Override
        public void showSinglePayTip() {
        }

        @Override
        public boolean canShowPayTipNow() {
            return mCanShowPayTip;
        }

        @Override
        public boolean shouldAutoShowAfterHide() {
            return true;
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
        public void gotoSinglePay() {
        }

        @Override
        public void gotoCheckStand() {
            // 根据提示类型决定收银台的入口来源
            String from = mPlayTopTipType == 7 ? "StrongVipRenewliveActivity"
                    : mPlayTopTipType == 6 ? "WeakVipRenewliveActivity"
                    : mPlayTopTipType == 3 ? "preview" : "1080P";
            PayUtils.payVip(from, new PayCallback() {
                @Override
                public void callback(int code, String message) {
                    // On return, onStart sees the flag and, if payment made the user a VIP,
                    // applies the stream they had picked and skips resumePlayer, so the next start
                    // falls through to a fresh request. Otherwise resumePlayer replays the current
                    // URL.
                    mIsBackFromOtherFlag = true;
                    if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
                        if (mUserWantedStream != null) {
                            mCurrentStreamName = mUserWantedStream;
                            mLogger.e("from video jump out mCurrentStreamName:" + mCurrentStreamName);
                            mIsSyncStreamWithSetting = false;
                            mUserWantedStream = null;
                        }
                        mIsNeedCallResumePlayer = false;
                        // Clears the play view's static oPenVideoFlag together with the resume
                        // flag, as onActivityResult does after a successful payment.
                        BaseLetvPlayView.oPenVideoFlag = false;
                    } else {
                        mIsNeedCallResumePlayer = true;
                    }
                }
            });
        }

        @Override
        public void gotoLogin() {
            // Both login and the receive entry open the pay guide with jump type 1, which
            // onActivityResult treats as a return from video rather than from an ad.
            gotoPayGuide(1);
        }

        @Override
        public RelativeLayout getContainerView() {
            return mPlayerUILayout;
        }

        @Override
        public void prepareForShow() {
        }

        @Override
        public int getTipType() {
            mLogger.e("playTopTipType:" + mPlayTopTipType);
            return mPlayTopTipType;
        }

        @Override
        public void gotoReceiveStand() {
            gotoPayGuide(1);
        }

        @Override
        public void setClickFlag(boolean clicked) {
            mBeVipIsClicked = clicked;
        }

        @Override
        public boolean getIsFullScreen() {
            return isFullScreen;
        }

        @Override
        public boolean getIsPay() {
            return mIsPay == 1;
        }

        @Override
        public String getPromotionTitle() {
            return mPromotionTitle;
        }
    };
    private double mSinglePay = -1.0;

    /**
     * Bridge for the recommend manager, which shows a picture or video before the main play. It
     * can play a recommend URL, fall back to the main play, or open a member or pay page.
     */
    protected final PlayRecommendManager.PlayRecommendListener mPlayRecommendListener = new PlayRecommendManager.PlayRecommendListener() {

        @Override
        public void startPlayRecommendVideo(String videoPath) {
            setVideoPath(videoPath);
        }

        @Override
        public void playOriginUrl() {
            startNormalPlay();
        }

        @Override
        public void gotoRecommendPage(String jumpType, String jumpValue, String contentType) {
            // Content type "0" selects the photo-recommend entry label and any other value the
            // video-recommend label. A jump type "0" with a non-empty value opens the member
            // stretch page with that image URL instead of paying.
            String from = "0".equals(contentType) ? "photoRecommend" : "videoRecommend";
            if ("0".equals(jumpType) && !TextUtils.isEmpty(jumpValue)) {
                gotoMemberStretchActivity(jumpValue);
            } else {
                PayUtils.payVip(from, new PayCallback() {
                    @Override
                    public void callback(int code, String message) {
                        // After paying from a recommendation, onStart skips resume and calls
                        // startNormalPlay.
                        mIsBackFromOtherFlag = true;
                        mIsNeedCallResumePlayer = false;
                        mIsNeedStartNormalPlay = true;
                    }
                });
            }
        }

        @Override
        public void hideLoadingView() {
            showPlayLoadingView(false);
            if (mReportManager != null) {
                // Startup time reported here excludes the ad: now minus mAdTime minus mStartTime.
                // For example, a start at 10000 ms, a 5000 ms ad and a recommend shown at 18000 ms
                // reports 3000.
                mReportManager.reportPlaySuceess("" + (System.currentTimeMillis() - mAdTime - mStartTime), "photo");
            }
        }

        @Override
        public void showLoadingView() {
            showPlayLoadingView(true);
        }

        @Override
        public boolean isFullScreen() {
            return RalrerenBasePlayer.this.isFullScreen;
        }

        @Override
        public boolean hasAd() {
            return mHasAd;
        }
    };

    /**
     * Intent extra isBurrow, read in the constructor. It shows the loading tip and is attached to
     * every report.
     */
    protected boolean mIsBurrow;

    /**
     * Original device info taken from the PlayerLayout in initPlayViewAndListener.
     */
    protected DeviceInfo mOriginalDevice;


    /**
     * 广告api相关接口
     **/
    protected final FetchAdCallback mFetchAdCallback = new FetchAdCallback() {

        // The ad request marks the start time, so the ad timing line appended in onFinishFetchAd
        // measures from here.
        @Override
        public void onStartFetchAd(AdApi api) {
            setStartPlayTime(System.currentTimeMillis());
            mLogger.d("onStartFetchAd");
        }

        @Override
        public void onFinishFetchAd(AdApi api, boolean hasAdToShow) {
            mLogger.d("onFinishFetchAd hasAdToShow : " + hasAdToShow + " mCanShowLocalAd:" + mCanShowLocalAd);
            setLogAppendString(null, "request Ad url time:");
            // If an ad exists, its display API starts and takes over playback through playAd.
            // Otherwise the ad time is zeroed, the ad API is destroyed and playback moves on to
            // the local recommendation when allowed, or to normal play. Nothing happens if mAdApi
            // was already destroyed.
            mHasAd = hasAdToShow;
            if (mAdApi != null) {
                if (hasAdToShow) {
                    mAdApi.getDisplayApi().start();
                    if (mReportManager != null) {
                        mReportManager.reportShowVipRenewEvent("skipAD");
                    }
                } else {
                    mAdTime = 0L;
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
     * Display callbacks for a pre-roll ad. The ad is played in the same player view through
     * setVideoPath, and control returns to the recommend manager or to normal play when the ad
     * finishes.
     */
    protected final PreVideoAdDisplayCallback mPreVideoDisplayCallback = new PreVideoAdDisplayCallback() {

        @Override
        public int getPlayerTotalTime() {
            mLogger.d("getPlayerTotalTime");
            return mPlayerView != null ? mPlayerView.getDuration() : 0;
        }

        @Override
        public RelativeLayout getViewContainer() {
            mLogger.d("getViewContainer");
            return mPlayerUILayout;
        }

        @Override
        public void playAd(String adUrl) {
            mLogger.d("playAd");
            setVideoPath(adUrl);
        }

        @Override
        public int getPlayerPosition() {
            return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
        }

        @Override
        public void playOriginUrl() {
            mLogger.d("playOriginUrl");
            if (mCanShowLocalAd) {
                mPlayRecommendManager.handleShowPicOrPlayVideo();
            } else {
                startNormalPlay();
            }
        }

        @Override
        public void gotoPayGuideByAd() {
            // Logged-in VIPs skip the ad and play at once. Anyone else goes to the pay guide with
            // jump type 0, which onActivityResult treats as a return from an ad and answers by
            // destroying the ad API.
            mLogger.d("gotoPayGuideByAd : " + LoginUtils.getLoginDelegate().getUserInfo());
            if (LoginUtils.isLoggedIn()) {
                if (!LoginUtils.isSportVip()) {
                    gotoPayGuide(0);
                } else {
                    destroyAdApi();
                    startNormalPlay();
                }
            } else {
                gotoPayGuide(0);
            }
        }
    };
    /**
     * Audio focus changes only change volume. Any loss mutes a playing video and a gain restores
     * full volume. The flag keeps the state so that a video starting later is muted by
     * onFirstFrame.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            mLogger.d("onAudioFocusChange focusChange:" + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    mIsAudioFocusGain = false;
                    if (mPlayerView != null && mPlayerView.isPlaying()) {
                        mPlayerView.setVolume(0.0F, 0.0F);
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    mIsAudioFocusGain = true;
                    if (mPlayerView != null && mPlayerView.isPlaying()) {
                        mPlayerView.setVolume(1.0F, 1.0F);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 节目标识
     */
    protected String mScreenings;


    /**
     * Builds the controller around an existing PlayerLayout. The Context must be an Activity,
     * because it is cast and stored before initPlayViewAndListener, which already needs
     * getActivity for the loading view and the audio service.
     */
    public RalrerenBasePlayer(Context context, PlayerLayout playerLayout,
                              boolean canSwitchScreenSize, boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        mPlayerLayout = playerLayout;
        mCanSwitchScreenSize = canSwitchScreenSize;
        setActivity((Activity) context);
        initPlayViewAndListener();
        if(getActivity() != null) {
            Intent intent = getActivity().getIntent();
            if(intent != null) {
                // Entry flags from the launching intent: isBurrow controls the loading tip, and
                // vfrom tags every report. vFrom becomes null when the extra is absent.
                mIsBurrow = intent.getBooleanExtra("isBurrow", false);
                vFrom = intent.getStringExtra("vfrom");
            }
        }
        isInit = true;
   }


    /**
     * Pulls the views out of the PlayerLayout, records the small-window geometry, registers this
     * object for every player callback and creates the helper managers. It must run before any
     * show or switch method, since they dereference the views and managers set here.
     */
    public void initPlayViewAndListener() {
        mPlayerView = mPlayerLayout.getPlayView();
        mPlayerViewLayout = mPlayerLayout.getPlayerLayout();
        mPlayerUILayout = mPlayerLayout.getPlayerUILayout();
        mPlayerViewBackgroundLayout = mPlayerLayout.getPlayerViewBackgroundLayout();
        mOriginalDevice = mPlayerLayout.getOriginalDevice();
        mPlayerLayoutParams = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
        // These four values are the non-full-screen size and position. switchFullScreen(false)
        // writes them back, so they must be captured before any switch to full screen changes the
        // layout params.
        mWidth = mPlayerLayoutParams.width;
        mHeight = mPlayerLayoutParams.height;
        mLeftMargin = mPlayerLayoutParams.leftMargin;
        mTopmargin = mPlayerLayoutParams.topMargin;
        // onStart registers the same listeners again and onStop clears them, so the registration
        // here only covers the time before the first onStart.
        mPlayerView.setOnPreparedListener(this);
        mPlayerView.setOnSeekCompleteListener(this);
        mPlayerView.setOnCompletionListener(this);
        mPlayerView.setOnBufferChangeListener(this);
        mPlayerView.setOnReleaseMediaPlayerListener(this);
        mPlayerView.setOnErrorListener(this);
        mPlayerView.setOnSoonPlayEndListener(this);
        mPlayerView.setOnBufferingUpdateListener(this);
        mPlayerView.setOnFirstFrameListener(this);
        mPlayerView.setOnSurfaceChangedListener(this);
        mPlayerView.setOnDataSourceSwitchCompleteListener(this);
        // 小窗模式下，确认键或播放键切换到全屏
        mPlayerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // In the small window, center, enter and the media play or pause keys enlarge the
                // player to full screen and consume the key. In full screen, every key falls
                // through to the normal handling.
                if (!isFullScreen && event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            switchFullScreen(true);
                            if (!isDisplayingAd() && !isDisplayingRecommendAd()) {
                                return true;
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        initLoadingView();
        initLabelView();
        initPlayControl();
        mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        mPlayTryLookManager = new PlayTryLookManager(mPlayTryLookListener, mPlayerView);
        mPlayRecommendManager = new PlayRecommendManager(mPlayerView, mPlayerUILayout, mPlayRecommendListener);
        // Tells the shared preferences that a player exists; onStop pauses playback only while
        // this flag is set.
        SpRalreRenApp.getInstance().setInitPlayer(true);
        cdeManager = CdeManager.getInstance();
        // The initial stream comes from the saved setting, and the initial picture ratio is loaded
        // from the same settings below.
        mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
        mPayTipManager = new PlayTopPayTipManager(mTopPayTipManagerListener);
        mReportManager = new ReportManager();
        mRatio = SpRalreRenApp.getInstance().getScaleRatio();
    }


    /**
     * 切换全屏和非全屏
     *
     * @param isFull
     */
    public void switchFullScreen(boolean isFull) {
        // Full screen stretches the container, UI layer and background to the scaled full-screen
        // dimensions on black, hides the main tab bar and takes the focus off the player view.
        // Small mode writes back the geometry captured at init on a transparent background. Both
        // paths then rescale overlays and, unless loading is visible, toggle the small-window tip.
        isFullScreen = isFull;
        mLogger.info("switchFullScreen isFullScreen " + isFullScreen);
        if (isFullScreen) {
            FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (parentParam != null) {
                parentParam.leftMargin = 0;
                parentParam.rightMargin = 0;
                parentParam.topMargin = 0;
                parentParam.bottomMargin = 0;
                parentParam.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                parentParam.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerLayout.setBackgroundColor(Color.BLACK);
                mPlayerLayout.setLayoutParams(parentParam);
            }

            RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerParam != null) {
                playerParam.leftMargin = 0;
                playerParam.rightMargin = 0;
                playerParam.topMargin = 0;
                playerParam.bottomMargin = 0;
                playerParam.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                playerParam.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerUILayout.setLayoutParams(playerParam);
            }

            RelativeLayout.LayoutParams parram1 = (RelativeLayout.LayoutParams) mPlayerViewBackgroundLayout.getLayoutParams();
            if (parram1 != null) {
                parram1.leftMargin = 0;
                parram1.rightMargin = 0;
                parram1.topMargin = 0;
                parram1.bottomMargin = 0;
                parram1.width = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_width));
                parram1.height = DesignScaler.getInstance().scaleHeight(
                        (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.ralreren_player_full_screen_height));
                mPlayerViewBackgroundLayout.setLayoutParams(parram1);
            }

            if(getActivity() instanceof MainActivity){
                ((MainActivity) getActivity()).displayTabLayout(false);
            }


            // In full screen the player view gives up focus and has no up neighbour, so key
            // handling is not stolen by focus moves.
            mPlayerView.setFocusable(false);
            mPlayerView.clearFocus();
            mPlayerView.setNextFocusUpId(-1);

            // The stored ratio is applied again after the resize, which also shows the ratio
            // toast.
            switchScale(mRatio);

        } else {
            // The switch listener, if any, is told before the layout shrinks.
            if (null != mPlayerLayout.getSwitchListener())
                mPlayerLayout.getSwitchListener().zoomOutPlayer(this);

            FrameLayout.LayoutParams parentParam = (FrameLayout.LayoutParams) mPlayerLayout.getLayoutParams();
            if (parentParam != null) {
                parentParam.leftMargin = mLeftMargin;
                parentParam.rightMargin = 0;
                parentParam.topMargin = mTopmargin;
                parentParam.bottomMargin = 0;
                parentParam.width = mWidth;
                parentParam.height = mHeight;
                mPlayerLayout.setBackgroundColor(Color.TRANSPARENT);
                mPlayerLayout.setLayoutParams(parentParam);
            }

            RelativeLayout.LayoutParams playerParam = (RelativeLayout.LayoutParams) mPlayerUILayout.getLayoutParams();
            if (playerParam != null) {

                playerParam.leftMargin = 0;
                playerParam.rightMargin = 0;
                playerParam.topMargin = 0;
                playerParam.bottomMargin = 0;
                playerParam.width = mWidth;
                playerParam.height = mHeight;
                // Removes any ALIGN_PARENT_RIGHT rule on the UI layer so that it lines up with the
                // small container.
                playerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                mPlayerUILayout.setLayoutParams(playerParam);
            }

            RelativeLayout.LayoutParams parram1 = (RelativeLayout.LayoutParams) mPlayerViewBackgroundLayout.getLayoutParams();
            if (parram1 != null) {
                parram1.leftMargin = 0;
                parram1.rightMargin = 0;
                parram1.topMargin = 0;
                parram1.bottomMargin = 0;
                parram1.width = mWidth;
                parram1.height = mHeight;
                mPlayerViewBackgroundLayout.setLayoutParams(parram1);
            }

            // From the small window, pressing up moves focus to the carousel tab.
            mPlayerView.setNextFocusUpId(R.id.ralreren_tab_carousel);
            if(getActivity() instanceof MainActivity){
                ((MainActivity) getActivity()).displayTabLayout(true);
            }
        }

        switchScaleAndFocus(isFullScreen);
        // The small-window tip is not added over the loading screen.
        if (!isLoadingViewVisible()) {
            showWindowTip(!isFullScreen);
        }
    }


    @Override
    public void onClick(View v) {
        // Every click on the UI layer goes through handlePlayerClickEvent.
        handlePlayerClickEvent();
        return;
    }


    /**
     * Resolves a click in priority order. Loading, an ad, a recommend item or the exit view
     * consume it outright. Otherwise at most one overlay closes (menu, then custom service, then
     * pay tip, then play bill) and playback toggles: a playing video pauses, a paused one resumes.
     */
    protected void handlePlayerClickEvent() {
        if (isLoadingViewVisible()) {
            //正在显示loading界面，不相应点击事件
            return;
        }
        if (handleAdClickEvent()) {
            //如果是在播放广告，则不处理
            return;
        }

        if (handleRecommendAdClickEvent()) {
            return;
        }

        if (isExitViewShow()) {
            //正在显示退出界面，则不处理
            return;
        }

        if (isMenuViewVisible()) {
            showPlayerMenu(false);
        } else if (isCustomServiceShown()) {
            showCustomServiceView(false);
        } else if (null != mPayTipManager && mPayTipManager.isShowing()) {
            mPayTipManager.hide(true);
        } else if (isPlaybillViewVisible()) {
            showPlaybillView(false);
        }

        // Passes the current playing state as the pause flag, so the click acts as a play/pause
        // toggle.
        showPauseView(mPlayerView.isPlaying(), false);
    }


    /**
     * Applies picture ratio 0, 1 or 2 to the player and remembers it. Any other value leaves the
     * picture and mRatio unchanged, but the toast below is still shown.
     */
    protected void switchScale(int ratio) {
        mLogger.info("switchScale ratio:" + ratio);
        mLogger.info("switchScale isFullScreen:" + isFullScreen);
        // setKeep(true) is set before adjusting.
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
        }
        RalreRenToast.makeText(RalreRenApplication.getApplication(),"调整画面比例", Toast.LENGTH_SHORT,R.layout.ralreren_toast,
                R.id.ralreren_toast_text,true).show();
    }


    /**
     * 切换播放时label 标签的缩放
     *
     * @param isFull
     */
    protected void switchLabelScale(boolean isFull) {
        // Full screen gives the label a larger scaled box and larger margins. The width is also
        // scaled with scaleHeight, so the label keeps its aspect ratio whatever the screen's
        // width-to-height ratio.
        if (mLabelView != null) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mLabelView.getLayoutParams();
            if (isFull) {
                rlp.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_135_3dp));
                rlp.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_57_3dp));
                rlp.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_30dp));
                rlp.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_50dp));
            } else {
                rlp.width = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_60dp));
                rlp.height = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
                rlp.topMargin = mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_15dp));
                rlp.rightMargin = mScaleCalculator.scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_25dp));
            }

            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mLabelView.setLayoutParams(rlp);
        }
    }


    /**
     * The label is only created here. showPlayLabelView adds it to the UI layer when loading hides
     * and removes it when loading shows.
     */
    private void initLabelView() {
        mLabelView = new ImageView(getActivity());
        mLabelView.setBackgroundResource(R.drawable.player_label);
        RelativeLayout.LayoutParams lpl = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLabelView.setLayoutParams(lpl);
    }


    /**
     * 根据横竖屏，切换不同的填充模式，以及焦点的切换
     *
     * @param isFull
     */
    protected void switchScaleAndFocus(boolean isFull) {

        mLogger.error("switchScaleAndFocus  isFullScreen:" + isFull);
        mLogger.error("switchScaleAndFocus  mCanShowPayTip:" + mCanShowPayTip);

        // Passing true lets a weak renewal tip (type 6) show again with auto-hide after the
        // resize.
        handlePayTipShow(true);
        switchLoadingScale(isFull);
        handlePlayEndTip(isFull);
        if (isLabelViewVisible()) {
            switchLabelScale(isFull);
        }

        // Recommend items can take focus only in full screen, so the small window does not grab
        // keys meant for the page behind it.
        if (null != mPlayRecommendManager) {
            if (isFull) {
                mPlayRecommendManager.setFocusable(true);
            } else {
                mPlayRecommendManager.setFocusable(false);
            }
        }

        switchBufferViewScale(isFull, mPlayerType);
        AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mPlayBufferProgress);
    }


    /**
     * 切换缓冲界面的缩放
     *
     * @param isFull
     */
    private void switchBufferViewScale(boolean isFull, int mPlayerType) {
        if (null != mPlayBufferProgress && null != mPlayBufferProgressText && null != mPlayBufferDownloadSpeed) {
            if (isFull) {
                mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Puts the speed text under the progress container by id, so the container must
                // have been looked up first in showBuffer.
                layoutParams.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = DesignScaler.getInstance().scaleWidth(
                        (int) RalreRenApplication.getApplication().getResources()
                                .getDimension(R.dimen.dimen_17dp));
                mPlayBufferDownloadSpeed.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams bufferViewLayoutParams = new RelativeLayout.LayoutParams(
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)),
                        DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
                mPlayBufferProgress.setLayoutParams(bufferViewLayoutParams);

            } else {
                if (mIsNeedSmallBufferLayout) {
                    mPlayBufferProgressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
                    mPlayBufferDownloadSpeed.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.BELOW, mPlayProgress.getId());
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.topMargin = DesignScaler.getInstance().scaleWidth(
                            (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_10dp));
                    mPlayBufferDownloadSpeed.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams bufferViewLayoutParams = new RelativeLayout.LayoutParams(
                            DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)),
                            DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
                    mPlayBufferProgress.setLayoutParams(bufferViewLayoutParams);
                }
            }
        }
        showBufferloadTip(isFull);
    }


    /**
     * 全屏显示buffer提示
     *
     * @param isFull
     */
    private void showBufferloadTip(boolean isFull) {
        // The textual buffer tip only appears in full screen.
        if (mPlayBufferTip != null) {
            if (isFull) {
                mPlayBufferTip.setVisibility(View.VISIBLE);
            } else {
                mPlayBufferTip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 全屏时按需显示播放结束提示，非全屏时隐藏
     *
     * @param isFull
     */
    private void handlePlayEndTip(boolean isFull) {
        // Full screen brings the end tip back only if playSoonEnd had shown it; the small window
        // always removes it.
        if (isFull) {
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        } else {
            showPlayEndTipView(false);
        }
    }


    /**
     * 状态界面的缩放
     *
     * @param isFullScreen
     */
    protected void switchLoadingScale(boolean isFullScreen) {
        if (isFullScreen) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.ralreren_player_loading_logo_margin_bottom));
            mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29);
            mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.3f);
            mLoadingImage.setLayoutParams(lp);

            LinearLayout.LayoutParams loadingProgressBarParams = new LinearLayout.LayoutParams(
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)),
                    DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_92dp)));
            loadingProgressBarParams.topMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_13_3dp));
            mLoadingProgressBar.setLayoutParams(loadingProgressBarParams);
            AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.height = DesignScaler.getInstance().scaleHeight(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.dimen_40dp));
            lp.bottomMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources()
                            .getDimension(R.dimen.dimen_13_3dp));
            mLoadingImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mLoadingTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            mLoadingTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            mLoadingProvideTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.33f);
            mLoadingImage.setLayoutParams(lp);

            LinearLayout.LayoutParams loadingProgressBarParams = new LinearLayout.LayoutParams(
                    DesignScaler.getInstance().scaleWidth((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)),
                    DesignScaler.getInstance().scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_56dp)));
            loadingProgressBarParams.topMargin = DesignScaler.getInstance().scaleWidth(
                    (int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_14dp));
            mLoadingProgressBar.setLayoutParams(loadingProgressBarParams);
            AnimationHelper.getInstance().startAnimation(RalreRenApplication.getApplication(), R.anim.ralreren_anim_progress, mLoadingProgressBar);
        }
    }


    /**
     * Inflates the loading layout without attaching it. showPlayLoadingView adds it to the UI
     * layer on demand, and every other loading method assumes these fields are set.
     */
    private void initLoadingView() {
        mLoadingLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_loading_layout, null);
        mLoadingTitleLayout = mLoadingLayout.findViewById(R.id.ralreren_loading_title_layout);
        mLoadingTitleTv = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_title);
        mLoadingTip = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_tip);
        mLoadingImage = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_loading_logo);
        mLoadingProvideTitle = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_provider);
        mLoadingProgressBar = (ImageView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_progress);
    }


    /**
     * Creates the bottom control bar. Seek start and end are forwarded to CDE as states 3 and 4,
     * with the new position handed to the CDE channel. While a mouse drags the progress bar the
     * auto-hide is cancelled, and it is rescheduled 8 s after the drag ends.
     */
    protected void initPlayControl() {
        mPlayControlLayout = new BasePlayerControlView(RalreRenApplication.getApplication());
        mPlayControlLayout.setPlayerView(mPlayerView);
        mPlayControlLayout.setOnSeekBarChangeListener(new BasePlayerControlView.OnSeekBarChangeListener() {
            @Override
            public void onSeekBarSeekStart() {
                uploadCdePlayDate(3);
            }
            @Override
            public void onSeekBarSeekEnd(int progress) {
                if (cdeManager != null)
                    cdeManager.setChannelSeekPosition(mLinkshellUrl, progress);
                uploadCdePlayDate(4);
            }
        });

        mPlayControlLayout.setOnMouseHandleProgress(new AbsPlayerControlView.OnMouseHandleProgressListener() {
            @Override
            public void onStartTrackingTouch() {
                if (getHandler() != null && getHandler().hasMessages(MSG_AUTO_HIDE_CONTROL)) {
                    getHandler().removeMessages(MSG_AUTO_HIDE_CONTROL);
                }
            }

            @Override
            public void onStopTrackingTouch() {
                if (getHandler() != null) {
                    getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDE_CONTROL, MENUVIEW_TIME_DELAY);
                }
            }
        });
    }


    /**
     * Builds the bottom menu container, scaled to the 306dp design height and aligned to the
     * bottom, and registers this object as the menu listener. It runs once, from showPlayerMenu.
     */
    private void initMenuView() {
        mPlayerMenuLayout = new ScaleRelativeLayout(getActivity().getApplicationContext());
        RelativeLayout.LayoutParams menuLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                mScaleCalculator.scaleHeight((int) RalreRenApplication.getApplication().getResources().getDimension(R.dimen.dimen_306dp)));
        menuLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mPlayerMenuLayout.setLayoutParams(menuLayoutParams);

        mLetvMenuView = new LetvMenuView(RalreRenApplication.getApplication());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLetvMenuView.setLayoutParams(layoutParams);
        mLetvMenuView.setSelectedColumnBgResId(R.drawable.menu_selected_wheelview_bg);
        mLetvMenuView.setBannerBgResId(R.drawable.menu_banner);
        mLetvMenuView.setBackgroundResource(R.drawable.ralreren_player_menu_bg);
        mLetvMenuView.setFocusResId(R.color.color_009deb);
        mLetvMenuView.setMenuViewListener(this);
        mPlayerMenuLayout.addView(mLetvMenuView);
    }



    /**
     * Resets timing before a new play: clears mStartPlay, records mStartTime and drops a non-empty
     * startup log so that setLogAppendString starts a fresh buffer.
     */
    protected void initTime() {
        mLogger.debug("initTime");
        mStartPlay = 0;
        mStartTime = System.currentTimeMillis();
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
        // Arguments (0, 1, 0) are a playable non-preview grant, which clears mCanShowPayTip for
        // every user.
        hasPlayOrTryLookAuthority(0, 1, 0);

        // The previous CDE channel is stopped before a new URL is built, so channels are not left
        // open when switching videos.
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
            mCurVedioStreamUrl = videoStreamUrl;
            // The URL is only prepared here. MSG_CDE_READY then retries every second until CDE and
            // the linkshell are ready, and only then is the URL resolved and played.
            mPlayUrl = PlayUtil.makePlayUrl(RalreRenApplication.getApplication(), videoStreamUrl, String.valueOf(getVId()), mReportManager,
                    mPlayerType, mLiveTimeShift);

            getHandler().sendEmptyMessage(MSG_CDE_READY);
        }
    }



    /**
     * Resolves the linkshell URL, then asks the CDE for the real play URL. The loading callback is
     * ignored; error and empty-data callbacks show the CDE error.
     */
    private void playByLinkshellAndCde(String url) {
        // Converts the prepared play URL into a linkshell URL and asks CDE for the final play URL.
        // On success, a stream change in a VIDEO_PLAYER with source switching support swaps the
        // source in place. Otherwise the video opens at the resume position, else at the continue
        // time, else at 0. Error code -2 is shown only while CDE is not ready.
        mLinkshellUrl = cdeManager.getLinkshellUrl(url);

        PlayerTVApi.getInstance().getCdePlayUrl(cdeManager, mLinkshellUrl, new ApiCallback<CdePlayUrlModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(CdePlayUrlModel playUrlBean) {
                mLogger.info("cde play url bean:" + playUrlBean);
                if (playUrlBean != null) {
                    if (playUrlBean.getErrCode() == 0 && playUrlBean.getPlayUrl() != null) {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("success", "");
                        }
                        //更新请求Cde播放地址的时间
                        mCdePlayUrlStartTime = playUrlBean.getStartTime();
                        if (isDisplayingAd()) {
                            setLogAppendString(null, "request Ad anti-leech time:");
                        } else {
                            setLogAppendString(null, "request normal video anti-leech time:");
                        }
                        // setIsSeekToLastPosReOpenVideo(true) is set before the video is opened.
                        mPlayerView.setIsSeekToLastPosReOpenVideo(true);
                        setStartPlayTime(System.currentTimeMillis());
                        if (mPlayerView.isSupportSwithDataSource() && mPlayerType == VIDEO_PLAYER && mIsStreamChanged) {
                            mPlayerView.switchDataSource(playUrlBean.getPlayUrl(), PlayerUtils.getStreamIndexByName(mCurrentStreamName),
                                    PlayerUtils.getStreamIndexByName(mCurrentStreamName));
                        } else {
                            // Start offset choice. A VIDEO_PLAYER with mLastPosition 42000 opens
                            // at 42000 ms. If that gives 0 and mContinueTime is 125 seconds, it
                            // opens at 125000 ms. Otherwise it opens at 0.
                            if (getPlayBeginPosition() != 0) {
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), getPlayBeginPosition());
                            } else if (0 != mContinueTime) {
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), (int) mContinueTime * 1000);
                            } else {
                                mPlayerView.setVideoPath(playUrlBean.getPlayUrl(), getPlayBeginPosition());
                            }
                        }
                        // Clearing the menu data makes combineLetvMenuViewData rebuild the columns
                        // from the stream list of this play the next time the menu opens.
                        if (menuData != null) {
                            menuData.clear();
                        }
                    } else {
                        if (mReportManager != null) {
                            mReportManager.reportPlayadressAntiTheftChain("error", playUrlBean.getErrCode() + "");
                        }
                        // With code -2 and CDE already ready, no error is shown and nothing is
                        // played.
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
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.play_cde_error));
            }

            @Override
            public void onEmptyData() {
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.play_cde_error));
            }
        });
    }


    /**
     * Start of the timing window that setLogAppendString measures against.
     */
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

        // A non-null content is appended as a line. With null content, the elapsed time since
        // mStartPlay is appended after the label. For example, label "x" 350 ms after the start
        // gives "x350ms".
        if (mStartPlayLog != null) {
            if (content != null) {
                mStartPlayLog.append(content);
                mStartPlayLog.append("\n");
            } else {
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
        // Returns 0 when there is no player view.
        return mPlayerView != null ? mPlayerView.getCurrentPosition() : 0;
    }



    /**
     * Shows or hides the bottom menu. Showing also shows the top control for 8 s, schedules the
     * menu to hide after 8 s and refreshes the columns. It closes the pay tip, the guide and the
     * continue tip, which would otherwise overlap the menu. Hiding cancels those timers, hides the
     * top control and lets the pay tip and end tip come back.
     */
    protected void showPlayerMenu(boolean show) {
        mLogger.debug("showPlayerMenu isShow:" + show);
        isShowMenu = show;
        // The menu is created on first use, so both branches can dereference it.
        if (mPlayerMenuLayout == null) {
            initMenuView();
        }
        if (isShowMenu) {

            if (getHandler().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
            }
            getHandler().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
            getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDE_MENU, MENUVIEW_TIME_DELAY);
            combineLetvMenuViewData();

            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayerMenuLayout)) {
                mPlayerUILayout.addView(mPlayerMenuLayout);
            }
            mPlayerMenuLayout.setVisibility(View.VISIBLE);
            mPlayerMenuLayout.requestFocus();

            // The focus location is read 50 ms after the menu is shown, not in the same pass.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mLetvMenuView.getFocusLocation();
                }
            }, 50);
            // The menu view gets the handler only while open, and hiding sets it back to null.
            mLetvMenuView.setHandler(getHandler());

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
            if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
            }
            if (getHandler().hasMessages(MSG_AUTO_HIDE_MENU)) {
                getHandler().removeMessages(MSG_AUTO_HIDE_MENU);
            }
            getHandler().sendEmptyMessage(MSG_AUTO_HIDE_TOP_CONTROL);
            mPlayerMenuLayout.setVisibility(View.GONE);
            mPlayerUILayout.removeView(mPlayerMenuLayout);
            mLetvMenuView.setHandler(null);
            handlePayTipShow(false);

            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }


    /**
     * Key handling while the menu is open. Back, menu and escape close it, and direction and
     * confirm keys go to the menu view. The return value tells the caller whether the key was
     * used. Key code 229 closes the menu on devices that DeviceUtil.isSonyDevice reports.
     */
    protected boolean handleMenuViewEvent(int keyCode, KeyEvent event) {
        boolean flags = true;
        if (DeviceUtil.isSonyDevice()) {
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
     * While the error view shows, back finishes the activity; other keys are not consumed.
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


    /**
     * Removing the pending hide first makes repeated calls push the hide 8 s past the latest call
     * rather than stacking several hides.
     */
    protected void autoHidePlayControl() {
        mLogger.debug("autoHidePlayControl");
        getHandler().removeMessages(MSG_AUTO_HIDE_CONTROL);
        getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDE_CONTROL, MENUVIEW_TIME_DELAY);
    }


    /**
     * Adds the control bar to the bottom of the UI layer on first show. The top title row is
     * hidden in the small window and whenever the pay tip may use the top. The bottom row is
     * hidden for carousel play, and showing the bar takes down the pay tip. Hiding removes the bar
     * and lets the pay tip return.
     */
    protected void showControlUI(boolean show) {
        mLogger.debug("showControlUI isShow:" + show);
        if (mPlayControlLayout == null) {
            initPlayControl();
        }
        // Title and top-row visibility are refreshed on each call, even when hiding.
        mPlayControlLayout.setVideoTitleName(mVideoTitleName);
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



    /**
     * Shows the plug hint at the bottom-right of the UI layer, creating it on first use, or hides
     * and removes it.
     */
    public void showPlayerPlug(boolean show) {
        if (mPlayPlugView == null) {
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


    /**
     * The exit view is added full size over the UI layer. Its exit button reports the click,
     * detaches the play bill listener, clears its data and finishes the activity. Hiding it lets
     * the first-play guide, the pay tip and the end tip come back.
     */
    protected void showExitView(boolean show) {
        if (show) {
            if (mExitView == null) {
                mExitView = new PlayerExitView(getActivity().getApplicationContext());
            }
            mExitView.setOnSelectPlayBillListener(this);
            mExitView.setOnClickExitButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerExitClickEvent("exit");
                    }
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
            // Subclasses fill the exit view through initExitViewData after it is shown.
            initExitViewData();

            if (mCanShowPayTip && mPayTipManager != null) {
                mPayTipManager.hide(false);
            }

            // Any toast on screen is cancelled so that it does not cover the exit view.
            RalreRenToast.getInstance().cancel();

        } else {
            if (mExitView != null) {
                mExitView.setOnSelectPlayBillListener(null);
                mExitView.show(false);
                mPlayerUILayout.removeView(mExitView);
            }
            // Closing the exit view may schedule the first-play guide, which the first frame
            // skipped while the exit view was open.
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


    /**
     * Bottom-right hint for the small window, added once and removed when hidden. switchFullScreen
     * shows it when the player shrinks.
     */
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
     * showPauseView true pauses and shows the pause overlay; false resumes and removes it. With
     * onlyHandleView the overlay changes but playback, control bar, reports and CDE state are left
     * alone, which is how buffering and hide-all clear a stale overlay. A user action is uploaded
     * either way: "2" when pausing, "3" when resuming.
     */
    protected void showPauseView(boolean showPauseView, boolean onlyHandleView) {
        mLogger.debug("showPauseView isPause : " + showPauseView + " onlyHandleView:" + onlyHandleView);
        if (!onlyHandleView)
            showControlUI(showPauseView);
        if (showPauseView) {
            // Pausing removes any pending automatic reshow of the pay tip.
            if (mCanShowPayTip && mPayTipManager != null) {
                mPayTipManager.removeAutoShowMsg();
            }
            if (!onlyHandleView) {
                mPlayerView.pause();
                if (mReportManager != null) {
                    if (!isDisplayingAd()) {
                        mReportManager.reportPlayerPause(getCurrentPlayPosition(), mRatio, mIsBurrow, vFrom);
                        // On pause, the heartbeat time so far is reported and the 1 s tick stops.
                        // On resume, the tick restarts without a report. Ads are excluded from
                        // both.
                        uploadPlayerHeartBeat(true, false, true);
                    }
                }
                mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.PAUSE);
                uploadCdePlayDate(1);
            }

            if (mPlayPauseLayout == null) {
                // The first pause inflates the overlay straight into the UI layer. Later pauses
                // re-add the saved view if a resume removed it.
                mPlayPauseLayout = getActivity().getLayoutInflater().inflate(R.layout.ralreren_play_pause, mPlayerUILayout).findViewById(R.id.play_pause_layout);
            } else if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayPauseLayout)) {
                mPlayerUILayout.addView(mPlayPauseLayout);
            }
            mPlayPauseLayout.setVisibility(View.VISIBLE);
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


    /**
     * The label hides while loading shows and returns when it hides. On first show the loading
     * layout is attached, the tip is shown only for isBurrow starts, the VIP logo and title color
     * apply to logged-in VIPs, and the layout is scaled to the current screen mode.
     */
    private void showPlayLoadingView(boolean isShow) {
        mLogger.e("showPlayLoadingView isShow:" + isShow + " mIsBurrow:" + mIsBurrow + " isFullScreen:" + isFullScreen);
        showPlayLabelView(!isShow);
        if (isShow) {
            if (!isLoadingViewVisible()) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (!LetvViewUtils.containChildView(mPlayerUILayout, mLoadingLayout)) {
                    mPlayerUILayout.addView(mLoadingLayout, params);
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
            }
        } else {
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
            if (status == -1) {
                mPlayerErrorView.setEmptyMessage(defaultInfo);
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


    protected void showPlayEndTipView(boolean isShow) {
        if (isShow) {
            // The end tip appears only while no play bill, menu, ad, loading screen, recommend,
            // guide or exit view is up, and only if mNeverShowPlayEndTip is not set. Each show
            // refreshes the next title and sends a show report.
            if (!isPlaybillViewVisible() && !isMenuViewVisible() && !mNeverShowPlayEndTip
                    && !isDisplayingAd() && !isLoadingViewVisible() && !isDisplayingRecommendAd() && !isGuideShown() && !isExitViewShow()) {
                if (mPlayEndTipView == null) {
                    mPlayEndTipView = new PlayEndTipView(RalreRenApplication.getApplication());
                }

                mPlayEndTipView.setVideoTitle(getNextVideoTitle());

                if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayEndTipView)) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    mPlayerUILayout.addView(mPlayEndTipView, params);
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
            // Hiding before the tip or the UI layer exists is a no-op.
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
     * Hides the end tip if it is visible and returns whether it did, so a key handler can treat
     * the key as used.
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
     * Loading is toggled through the handler, so the change is queued in order with the other
     * timed UI messages instead of running at once.
     */
    protected void showLoadingView(boolean isShow) {
        mLogger.e("showLoadingView isShow:" + isShow);
        if (isShow) {
            getHandler().sendEmptyMessage(MSG_SHOW_PLAY_LOADING);
        } else {
            getHandler().sendEmptyMessage(MSG_HIDE_PLAY_LOADING);
        }
    }


    /**
     * Shows the buffer overlay, inflating and attaching it on first use, or hides it and marks the
     * media player as no longer buffering. Time-shifted live shows only the spinner; otherwise the
     * percent text is updated. The spinner animation is started only if it is not already running.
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
            setIsBufferingFalse();
            if (AnimationHelper.getInstance().isAnimating(mPlayBufferProgress)) {
                AnimationHelper.getInstance().cancelAnimation(mPlayBufferProgress);
            }
        }
    }


    /**
     * Spinner-only mode hides the percent, speed and tip texts; the other mode shows all three.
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


    /**
     * The percent text is filled from the player_loading format string with the progress value.
     */
    protected void updateBufferProgress(int progress) {
        showOnlyBufferProgress(false);
        if (mPlayBufferProgressText != null) {
            mPlayBufferProgressText.setText(RalreRenApplication.getApplication().getString(R.string.player_loading, progress));
        }
    }


    /**
     * Customer-service QR panel, built on first use with its top tip hidden and the bottom tip
     * set. Showing pins it to the bottom-right and hides the pay tip; hiding removes it and lets
     * the pay tip come back.
     */
    protected void showCustomServiceView(boolean isShow) {
        mLogger.e("showCustomServiceView isShow = " + isShow);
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


    @Override
    public void onFirstFrame() {
        mLogger.d("onFirstFrame");
        showPlayLoadingView(false);
        if (!isDisplayingAd()) {
            if (isDisplayingRecommendAd()) {
                if (isControlViewVisible()) {
                    getHandler().sendEmptyMessage(MSG_AUTO_HIDE_CONTROL);
                }
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }
                if (mReportManager != null) {
                    mReportManager.reportPlaySuceess(((System.currentTimeMillis() - mAdTime) - mStartTime) + "", "advert");
                }
                // The ad length is subtracted from the reported startup time.
                mPlayRecommendManager.onPrepared();  // 加载
            } else {
                setLogAppendString(null, "set normal video data source time:");
                if (mStartPlayLog != null) {
                    mStartPlayLog.append("playing total time:");
                    mStartPlayLog.append(System.currentTimeMillis() - mStartTime - mAdTime);
                    mStartPlayLog.append("ms\n");
                }
                // mStartPlayLog is not null here, because setLogAppendString just above recreates
                // it after initTime cleared it.
                mLogger.e(mStartPlayLog.toString() + "   play Ad time:" + mAdTime);
                if (mReportManager != null) {
                    mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "video");
                }
                checkToShowPayTip();
                if (!isExitViewShow()) {
                    checkFirstEnterPlayer();
                }

                if (!mCanShowPayTip) {
                    if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                        getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
                    }
                    getHandler().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
                }
                // Only a fresh start, not a stream change or time shift, reports init and start
                // and restarts heartbeats from zero with the first tick in 1 s. A stream change or
                // time shift just resumes the tick.
                if (!mIsStreamChanged && !mIsLiveTimeShift) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayerEndInit(mRatio, mIsBurrow, vFrom);
                        mReportManager.reportPlayerStartPlay(VideoPlay.PlayStart.Manual, mRatio, mPlayerType, mCdePlayUrlStartTime, mIsPay, mIsBurrow, vFrom);
                    }
                    mHeartBeatCount = 0;
                    mEachPlayerHeartBeat = 0;
                    getHandler().sendEmptyMessageDelayed(MSG_PLAYER_HEART_BEAT_TICK, 1000);
                    uploadCdePlayDate(0);
                } else {
                    uploadPlayerHeartBeat(false, true, false);
                }
                if (mReportManager != null && !mIsLiveTimeShift) {
                    mReportManager.reportPlayerSetBitStream(getSelectStreamType(mCurrentStreamName), mCurVedioStreamUrl, mRatio, mIsBurrow, vFrom);
                }
                mCanShowPlayEndTip = false;
                mNeverShowPlayEndTip = false;
                // mContinueTime > 0 means a saved position from getContinueTime exists, so the
                // continue prompt is offered.
                if (mContinueTime > 0) {
                    showPlayContinueView(true);
                }
            }
        } else {
            if (mReportManager != null) {
                mReportManager.reportPlaySuceess((System.currentTimeMillis() - mStartTime) + "", "advert");
            }
            if (isControlViewVisible()) {
                getHandler().sendEmptyMessage(MSG_AUTO_HIDE_CONTROL);
            }
            if (mAdApi != null) {
                mAdApi.getDisplayApi().onPrepared();
            }
            // mDuration here is the ad's length, set in onPrepared just before. The main video's
            // startup time is later reduced by it.
            mAdTime = mDuration;
            setLogAppendString(null, "set Ad data source time:");
            if (mPayTipManager != null) {
                mPlayTryLookManager.cancelTryLook();
            }
            if (mReportManager != null) {
                mReportManager.reportPlayerStartAD(mRatio, mIsBurrow, vFrom);
            }
        }
        // Logged-in users upload action "5" now and every 5 minutes after; action "1" is uploaded
        // for every user.
        if (LoginUtils.isLoggedIn()) {
            uploadUserAction("5");
            getHandler().sendEmptyMessageDelayed(MSG_UPLOAD_USER_ACTION_INFO, 300000L);
        }

        uploadUserAction("1");
        if (!mIsAudioFocusGain) {
            mPlayerView.setVolume(0, 0);
        }
    }


    /**
     * Resets the completion flag, records the duration that the ad timing and secondary progress
     * use, reapplies the picture ratio and starts playback as soon as the player is prepared.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        mLogger.d("onPrepared()");
        mNormalComplete = false;  //尚未正常结束

        mDuration = mp.getDuration();
        switchScale(mRatio);
        mp.start();
    }


    /**
     * Decides the pay tip for the video now playing. It copies the promotion title, sets
     * mPayGuideTipType from the login state, and lets VIPs outside carousel play (type 2 is
     * CAROUSEL_PLAYER) be evaluated for a renewal tip. A try-look tip then posts message 18 and
     * starts the try-look timer. Without one, the timer is cancelled and any visible tip hidden.
     */
    protected void checkToShowPayTip() {
        mPromotionTitle = mPlayRecommendManager.mPromotionTitle;
        mLogger.e("mPromotionTitle:" + mPromotionTitle);
        if (LoginUtils.isLoggedIn()) {
            if (LoginUtils.isSportVip()) {
                mPayGuideTipType = 4;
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
            // Renewal tips (6 and 7) were already shown by checkReNewTipShow, so only other tip
            // types start the try-look timer. 18 is MSG_SHOW_TRY_LOOK_TIP.
            if (mPayTipManager == null || (mPlayTopTipType != 7 && mPlayTopTipType != 6)) {
                if (mPayTipManager != null) {
                    mPlayTryLookManager.cancelTryLook();
                }
                getHandler().sendEmptyMessage(18);
                mPlayTryLookManager.startTryLookTime(mPlayerType);
                // The timer is started for the player type, then given the allowance in
                // milliseconds from hasPlayOrTryLookAuthority, for example 90000 for a 90 s
                // window.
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



    /**
     * Marks a normal finish so that onDestroy does not report a cancel. Outside ads it reports the
     * finish, flushes the heartbeat and stops the tick, then uploads action "4".
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mLogger.e("onCompletion");
        mNormalComplete = true;
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerFinish(mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        uploadUserAction("4");//播放完成
    }


    protected void checkFirstEnterPlayer() {
        // The swipe guide is scheduled 30 s ahead only on the day's first play, in full screen
        // while playing, and only if none is already pending. The guide message records today's
        // date when it fires.
        if (SpRalreRenApp.getInstance().isFirstPlayToday() && isFullScreen && mPlayerView.isPlaying() && !getHandler().hasMessages(MSG_SHOW_USER_GUIDE)) {
            getHandler().sendEmptyMessageDelayed(MSG_SHOW_USER_GUIDE, 30 * 1000);
        }
    }


    /**
     * Back closes one overlay per press, in this order: control bar, menu, guide, custom service,
     * pay tip. It returns false when none was open, so the caller moves on to exiting.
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


    /**
     * Menu scale column: the clicked row is used directly as the ratio index.
     */
    public class ScaleColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.e("scale onClicked row:" + row);
            switchScale(row);
        }
    }


    /**
     * Menu connect column: rows 0 and 1 both open the customer-service QR panel.
     */
    public class ConnectColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.e("connect onClicked row:" + row);
            switch (row) {
            case 0:
            case 1:
                // custom server
                showCustomServiceView(true);
                break;
            default:
                break;
            }
        }
    }


    /**
     * Hides every overlay this class manages, through each one's own hide path, so their follow-up
     * work (timers, pay tip) still runs. The pause overlay is cleared without resuming playback.
     * Run it through hideAllUILayout so that it is queued on the handler.
     */
    protected void executeHideAllUILayout() {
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
    }


    protected void hideAllUILayout() {
        getHandler().sendEmptyMessage(MSG_HIDE_ALL_UI_LAYOUT);
    }


    /**
     * Back with no overlay to close goes to the two-press exit.
     */
    public void onBackPressed() {
        if (!handleUILayoutBackPressed()) {
            exitCommon();
        }
    }


    /**
     * Same check as onBackPressed, but ends in the exit view instead of the two-press exit.
     */
    public void showExit() {
        if (!handleUILayoutBackPressed()) {
            showExitView(true);
        }
    }


    protected void exitCommon() {
        // Two presses within 3000 ms finish the activity. The first press shows the exit toast and
        // records its time, for example at 10000 ms; a second press at 12500 ms finishes, while
        // one at 14000 ms shows the toast again.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            RalreRenToast.getInstance().makeText(R.string.exit_player_tips,
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }


    /**
     * Only VIDEO_PLAYER resumes at mLastPosition; live and carousel start at 0.
     */
    protected int getPlayBeginPosition() {
        int seekPos = 0;
        if (mLastPosition > 0 && mPlayerType == VIDEO_PLAYER) {
            seekPos = mLastPosition;
        }
        mLogger.e("seekPos:" + seekPos);
        return seekPos;
    }


    /**
     * Starting buffer percent from 5 to 14: nextInt(15) gives 0 to 14, and values below 10 are
     * raised by 5. A draw of 3 gives 8, one of 12 stays 12.
     */
    protected int getRandomForBuffer() {
        mLogger.e("getRandomForBuffer");
        int progress;
        Random random = new Random();
        progress = random.nextInt(15);
        if (progress < 10) {
            progress = progress + 5;
        }
        return progress;
    }


    /** BufferListener */
    @Override
    public void onNeedBuffer() {
        mLogger.e("onNeedBuffer()");
        // 缓冲
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }

        mBufferProgress = getRandomForBuffer();
        if (isLoadingViewVisible()) {
            showBuffer(false, 0);
        } else {
            showBuffer(true, mBufferProgress);
        }

        uploadCdePlayDate(5);

        if (mReportManager != null && !isDisplayingAd()) {
            // The static seek flag set by the control bar marks a seek-caused buffer; it is reset
            // after being reported.
            if (BasePlayerControlView.sIsSeeked) {
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.Drag,
                        mRatio, mIsBurrow, vFrom);
                BasePlayerControlView.sIsSeeked = false;
            } else {
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.BlockNormalPlay,
                        mRatio, mIsBurrow, vFrom);
            }
            uploadPlayerHeartBeat(true, false, true);
        }

        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
        mDownloadSpeedRequest = new RequestDownloadSpeedRunnable(mLinkshellUrl, mPlayBufferDownloadSpeed, cdeManager);
        ThreadPoolManager.execute(mDownloadSpeedRequest);
    }


    /** BufferListener */
    @Override
    public void onHideBuffer() {
        mLogger.e("onHideBuffer");
    }


    /**
     * The shown percent only rises: with mBufferProgress 12, an update of 8 keeps 12 and an update
     * of 40 shows 40. If the overlay is gone it is hidden again instead of reappearing.
     */
    @Override
    public void onBufferUpdating(int progress) {
        mLogger.e("Play:onBufferUpdating,progress:" + progress);
        // 缓冲
        mBufferProgress = progress < mBufferProgress ? mBufferProgress : progress;
        if (isPlayBufferVisible()) {
            showBuffer(true, mBufferProgress);
        } else {
            showBuffer(false, 0);
        }
    }


    @Override
    public void onBufferUpdating(int progress, int currentspeed) {
        mLogger.e("onBufferUpdating progress:" + progress + " currentspeed:" + currentspeed);
    }


    /**
     * A buffer end hides the overlay, tells CDE (state 6), reports the end, resumes the heartbeat
     * tick and stops the speed task.
     */
    @Override
    public void onBufferOver() {
        mLogger.e("Play:onBufferOver");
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
        mLogger.e("onTimeDB content:" + content);
    }


    // / MediaPlayer.OnBufferingUpdateListener

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // SeekBar滑块的第二进度绘制
        if (mPlayControlLayout != null) {
            // Draws the secondary (buffered) progress from the recorded duration and percent.
            mPlayControlLayout.setSecondProgress(mDuration, percent);
        }
    }


    /**
     * Builds the menu columns once, while menuData is empty. With a stream column they are stream,
     * scale and connect (3); without one, scale and connect (2). statusArray starts at the current
     * stream's row, the current ratio and 0. The menu then restores those selections and the
     * stream label's VIP badge is refreshed.
     */
    protected void combineLetvMenuViewData() {
        mLogger.e("combineLetvMenuViewData");
        if (menuData == null) {
            mLogger.e("menu data is not null");
            menuData = new ArrayList<Column>();
        }

        if (menuData.size() == 0) {
            mLogger.e("menu data size is zero");
            Column colStream = PlayMenuUtil.getStreamsColumn(RalreRenApplication.getApplication().getResources(),
                    mAvailableStreamList);
            if (colStream != null) {
                menuData.add(colStream);
            }
            Column colScale = PlayMenuUtil.getScaleColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(colScale);
            Column colConnect = PlayMenuUtil.getConnectColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(colConnect);
            int count = menuData.size();
            if (count == 3) {
                // init status memory array
                statusArray = new int[count];
                mMenuViewClickListeners = new OnMenuItemClickListener[count];

                // init click listeners
                mMenuViewClickListeners[0] = new StreamColumnListener();
                mMenuViewClickListeners[1] = new ScaleColumnListener();
                mMenuViewClickListeners[2] = new ConnectColumnListener();

                // 高清码流
                int position = 0;
                StreamModel info = null;
                // The current stream's row is found by name; when no name matches, row 0 is
                // selected.
                for (int i = 0; i < mAvailableStreamList.size(); i++) {
                    mLogger.d("play stream code \uff1a " + info);
                    info = mAvailableStreamList.get(i);
                    if (info != null) {
                        if (info.getName().equals(mCurrentStreamName)) {
                            position = i;
                            break; // find the right position to initialize
                        }
                    }
                }
                statusArray[0] = position;
                statusArray[1] = mRatio;
                statusArray[2] = 0;
            } else if (count == 2) {
                statusArray = new int[count];
                mMenuViewClickListeners = new OnMenuItemClickListener[count];

                mMenuViewClickListeners[0] = new ScaleColumnListener();
                mMenuViewClickListeners[1] = new ConnectColumnListener();

                statusArray[0] = mRatio;
                statusArray[1] = 0;
            }
            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        if (mLetvMenuView != null) {
            // 恢复
            mLetvMenuView.recovery(statusArray);
        }

        // Looks up the stream column by its label, selects the current stream in it and returns
        // that row, which drives the VIP badge.
        int streamRow = mLetvMenuView.setClumnSelectedItem("\u7801\u6d41", mCurrentStreamName);
        handlerSelectStream(streamRow);
    }


    /**
     * Login observer, registered in onStart and removed in onStop and onDestroy.
     */
    @Override
    public void update(Observable observable, Object data) {
        mLogger.d("login update status and mIsVisibleToUser: " + mIsVisibleToUser + " isDisplayingAd() : "
                + isDisplayingAd());
        if (mIsVisibleToUser) {
            if (LoginUtils.isLoggedIn()) {
            }
        }

    }


    /**
     * Starts a stream change. Without seamless source switching, or outside VIDEO_PLAYER, playback
     * pauses and the full loading screen shows; otherwise only the small switch hint shows. The
     * position is saved as the resume point, renewal tips are turned off and the subclass performs
     * the change.
     */
    protected void changeStreamCode(String streamCode) {
        mLogger.e("switch stream code : " + mCurrentStreamName);
        if ((mPlayerView != null && mPlayerView.isPlaying() && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource() && mPlayerType != VIDEO_PLAYER)) {
            mPlayerView.pause();
        }
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerSwitchBitStream(mCurrentStreamName, mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        mLastPosition = mPlayerView.getCurrentPosition();

        // Renewal tips (types 6 and 7) are not kept across a stream change.
        if (mPayTipManager != null
                && (mPlayTopTipType == 6 || mPlayTopTipType == 7)) {
            mCanShowPayTip = false;
        }
        if ((mPlayerView != null && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource() && mPlayerType != VIDEO_PLAYER)) {
            hideAllUILayout();
            showLoadingView(true);
        } else {
            showSwitchStreamView(true);
        }
        channgeStream(streamCode);

        // 未付费用户切换到1080P码流时，提示开通会员
        if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
            showMemberToast();
        }
    }


    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        if (isDisplayingAd()) {
            mLogger.d("play ad error what \uff1a " + errorCode);
        } else {
            mLogger.d("play normal video error what \uff1a " + errorCode);
        }
        if (mReportManager != null) {
            mReportManager.reportBottomPlayerError(errorCode + "", "");
        }

        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
        return false;
    }


    public void setNeedSmallBufferLayout(boolean isNeed) {
        mIsNeedSmallBufferLayout = isNeed;
    }


    /**
     * Closes the menu, records the chosen row for the column and dispatches to that column's
     * listener. The listener array and statusArray come from combineLetvMenuViewData, so the
     * indexes match by construction.
     */
    @Override
    public void onMenuViewItemClicked(int row, int col) {// row,col
        mLogger.e("onMenuViewItemClicked row:" + row + " col:" + col);
        showPlayerMenu(false);

        statusArray[col] = row;
        if (mMenuViewClickListeners != null) {
            if (mMenuViewClickListeners[col] != null) {
                mMenuViewClickListeners[col].onClicked(row);
            }
        }
    }


    @Override
    public void onMenuViewItemSelected(float x, float y, int width, int height) {
        mLogger.e("onMenuViewItemSelected" + " startX = " + x + "  startY = " + y + " width = " + width + "  height = " + height);
        Rect r = new Rect((int) x, (int) y, (int) x + width, (int) y + height);
    }


    /**
     * Focus moves in the stream column refresh the VIP badge. With 3 columns the stream column is
     * 0. With 4, column 0 is the signal source and column 1 the stream. The badge is refreshed
     * only when the build config supports high-stream try-look.
     */
    @Override
    public void onMenuViewItemSelectedHandler(int row, int col) {
        mLogger.d("onMenuViewItemSelectedHandler row:" + row + " col:" + col);
        if (menuData != null) {
            if (menuData.size() == 3) {
                switch (col) {
                case 0:// 清晰度
                    if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                        handlerSelectStream(row);
                    }
                    break;
                default:
                    break;
                }
            } else if (menuData.size() == 4) {
                switch (col) {
                case 0:// 信号源
                    handleLiveSignalVip(row);
                    break;
                case 1:// 清晰度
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
     * handle live signal VIP icon
     */
    protected void handleLiveSignalVip(int row) {
    }


    /**
     * Shows the VIP badge of the stream column when the focused row's stream needs charging. The
     * badge is the third child of the column's container. Rows outside the stream list and a
     * missing list or menu are ignored.
     */
    protected void handlerSelectStream(int row) {
        mLogger.e("handlerSelectStream row:" + row);
        if (mAvailableStreamList == null || menuData == null) {
            return;
        }
        int column = 0;
        if (menuData != null) {
            if (menuData.size() == 3) {
                column = 0;
            } else if (menuData.size() == 4) {
                column = 1;
            }
        }

        if (row >= 0 && row < mAvailableStreamList.size()) {
            StreamModel temp = mAvailableStreamList.get(row);
            ImageView vipImg = (ImageView) (((LinearLayout) mLetvMenuView.getContainer().getChildAt(column)).getChildAt(2));
            if (vipImg != null) {
                if (temp.isNeedCharge()) {
                    mLogger.d("handlerSelectStream vip visible");
                    vipImg.setVisibility(View.VISIBLE);
                } else {
                    mLogger.d("handlerSelectStream vip gone");
                    vipImg.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void onMenuViewShow() {
        mLogger.e("onMenuViewShow");
    }


    @Override
    public void onMenuViewHide() {
        mLogger.e("onMenuViewHide");
    }


    /**
     * Runs every handler message on the handler's thread. Show and hide pairs reschedule their
     * counterparts, so only the latest request takes effect.
     */
    public void handleFragmentMessage(Message msg) {
        switch (msg.what) {
        case MSG_AUTO_HIDE_CONTROL:
            showControlUI(false);
            break;

        case MSG_AUTO_SHOW_TOP_CONTROL:
            // Showing the top control hides the bottom row and restarts the 8 s top-control hide.
            showControlUI(true);
            mPlayControlLayout.hideBottomLayoutControl(true);
            if (getHandler().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
            }
            getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDE_TOP_CONTROL, MENUVIEW_TIME_DELAY);
            break;

        case MSG_AUTO_HIDE_MENU: // 自动隐藏播放菜单
            showPlayerMenu(false);
            break;

        case MSG_AUTO_HIDE_TOP_CONTROL: // 自动隐藏Player
            mPlayControlLayout.hideBottomLayoutControl(false);
            showControlUI(false);
            break;

        case MSG_SHOW_PLAY_LOADING: // 显示加载动画
            showPlayLoadingView(true);
            break;
        case MSG_HIDE_PLAY_LOADING: // 隐藏加载动画
            showPlayLoadingView(false);
            break;
        case MSG_SHOW_USER_GUIDE:
            showGuideView(true);
            SpRalreRenApp.getInstance().setPlayDate(TimeFormatUtil.getCurrentDateString());
            break;
        case MSG_HIDE_USER_GUIDE:
            showGuideView(false);
            break;
        // 播放目标不存在
        case MSG_PLAY_NO_VERSION:
            showPlayerErrorView(true, 201, "");
            break;
        // 播放错误
        case MSG_PLAY_FAILED:
            // The failure text travels in msg.obj and is shown as the error message (status -1).
            showPlayerErrorView(true, -1, (String) msg.obj);
            break;

        // 下方播出单
        case MSG_SHOW_PLAYBILL:
            if (mPlaybillView != null) {
                mPlaybillView.clearAnimation();
            }
            // msg.obj carries the auto-hide flag boxed by showPlaybillView.
            setPlaybillView(true, (Boolean) msg.obj);
            break;
        case MSG_HIDE_PLAYBILL:
            if (mPlaybillView != null) {
                mPlaybillView.clearAnimation();
            }
            setPlaybillView(false, true);
            break;
        case MSG_AUTO_HIDE_PLAYBILL: // 自动隐藏播出单
            autoHidePlaybill();
            break;
        case MSG_HIDE_ALL_UI_LAYOUT:
            executeHideAllUILayout();
            break;
        case MSG_UPLOAD_USER_ACTION_INFO:
            // 每5分钟上报一次用户行为
            uploadUserAction("5");
            getHandler().removeMessages(MSG_UPLOAD_USER_ACTION_INFO);
            getHandler().sendEmptyMessageDelayed(MSG_UPLOAD_USER_ACTION_INFO, 300000L);
            break;
        // 18 is MSG_SHOW_TRY_LOOK_TIP. The tip shows only if it is still allowed and not in card
        // mode when the message arrives.
        case 18:
            if (mCanShowPayTip && !mIsCardViewMode && mPayTipManager != null) {
                mPayTipManager.show();
            }
            break;
        // The 1 s heartbeat tick: one more second is counted, then uploadPlayerHeartBeat reports
        // it if a threshold is reached and schedules the next tick.
        case MSG_PLAYER_HEART_BEAT_TICK:
            mEachPlayerHeartBeat++;
            uploadPlayerHeartBeat(true, true, false);
            break;
        case MSG_CDE_READY:
            mLogger.e("MSG_CDE_READY");
            // Polling loop for play start: playback starts once CDE and the linkshell are both
            // ready; otherwise the check repeats every second, with no limit on the number of
            // retries.
            if (cdeManager != null && cdeManager.isCdeReady() && cdeManager.isLinkshellReady()) {
                playByLinkshellAndCde(mPlayUrl);
            } else {
                getHandler().sendEmptyMessageDelayed(MSG_CDE_READY, 1000L);
            }
            break;
        case MSG_HIDE_SWITCH_STREAM_SMOOTH:
            showSwitchStreamView(false);
            break;
        // Code 1000 seeks to the same start position getPlayBeginPosition gives.
        case 1000:
            mPlayerView.seekTo(getPlayBeginPosition());
            break;
        default:
            break;
        }
    }


    /**
     * 处理退出页面视图的按键事情
     * 
     * @param keyCode
     *            按键代码
     * @param event
     *            按键事件
     * @return 是否需要额外处理按键事件 -1：不需要额外处理 0：不消耗按键，系统执行下一步框架处理 1：消耗按键，系统不再执行下一步框架处理
     */
    protected int handleExitViewKeyEvent(int keyCode, KeyEvent event) {
        // Menu is consumed (1), arrows are left to the exit view's own focus handling (-1), and
        // any other key returns 0.
        mLogger.e("handleExitViewKeyEvent, keyCode=" + keyCode);
        int result = 0;
        switch (keyCode) {

        case KeyEvent.KEYCODE_MENU:
            result = 1;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            result = -1;
            break;
        default:
            break;
        }

        return result;
    }


    protected boolean isPlaybillViewVisible() {

        return mPlaybillView != null && mPlaybillView.getVisibility() == View.VISIBLE;

    }


    /**
     * Shows with auto-hide, or hides.
     */
    protected void showPlaybillView(boolean isShow) {
        showPlaybillView(isShow, true);
    }


    /**
     * Removes any pending show or hide before queuing the new one, so rapid toggles end in the
     * last request. Showing also shows the top control and closes the continue prompt. Hiding
     * hides the play bill and the top control together.
     */
    protected void showPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.e("showPlaybillView isShow:" + isShow + " isAutoHide:" + isAutoHide);
        getHandler().removeMessages(MSG_SHOW_PLAYBILL);
        getHandler().removeMessages(MSG_HIDE_PLAYBILL);
        if (isShow) {
            if (getHandler().hasMessages(MSG_AUTO_HIDE_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
            }
            getHandler().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);

            Message message = getHandler().obtainMessage();
            message.what = MSG_SHOW_PLAYBILL;
            message.obj = isAutoHide;
            getHandler().sendMessage(message);

            if (isPlayContinueViewShow()) {
                showPlayContinueView(false);
            }

        } else {
            if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
                getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
            }
            getHandler().sendEmptyMessage(MSG_HIDE_PLAYBILL);
            getHandler().sendEmptyMessage(MSG_AUTO_HIDE_TOP_CONTROL);
        }
    }


    /**
     * Hides the play bill only if the view was opened in auto-hide mode.
     */
    protected void autoHidePlaybill() {
        mLogger.e("autoHidePlaybill");
        if (mPlaybillView != null && mPlaybillView.isAutoHide()) {
            mPlaybillView.clearAnimation();
            setPlaybillView(false, true);
        }
    }


    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
    }


    /**
     * 处理播出单的按键事情
     * 
     * @param keyCode
     *            按键代码
     * @param event
     *            按键事件
     * @return 是否需要额外处理按键事件 -1：不需要额外处理 0：不消耗按键，系统执行下一步框架处理 1：消耗按键，系统不再执行下一步框架处理
     */
    protected int handlePlaybillViewEvent(int keyCode, KeyEvent event) {
        mLogger.e("handlePlaybillViewEvent, keyCode=" + keyCode);
        int result = 0;

        getHandler().removeMessages(MSG_AUTO_HIDE_PLAYBILL);
        getHandler().sendEmptyMessageDelayed(MSG_AUTO_HIDE_PLAYBILL, MENUVIEW_TIME_DELAY);

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_CENTER:
            result = -1;
            break;
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            showPlaybillView(false);
            result = 1;
            break;

        default:
            break;
        }

        return result;
    }


    /*************************************************************************
     * 以下为直播点播公共方法
     *************************************************************************/

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isTaken = true;
        if ((!isLoadingViewVisible() || keyCode == KeyEvent.KEYCODE_BACK) && !handleAdKeyEvent(keyCode, event)
                && !handleRecommendAdKeyEvent(keyCode, event)) {
            if (isCustomServiceShown()) {
                showCustomServiceView(false);
            } else {
                isTaken = false;
            }
        }
        return isTaken;
    }


    /**
     * Same rules as onKeyUp, applied to key-down events.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTaken = true;
        mLogger.info("BasePlayerFragment onKeyDown isFullScreen =" + isFullScreen);
        if ((!isLoadingViewVisible() || keyCode == KeyEvent.KEYCODE_BACK) && !handleAdKeyEvent(keyCode, event)
                && !handleRecommendAdKeyEvent(keyCode, event)) {
            if (isCustomServiceShown()) {
                showCustomServiceView(false);
            } else {
                isTaken = false;
            }
        }
        return isTaken;
    }


    public String getCurrentStreamName() {
        mLogger.debug("mCurrentStreamName:" + mCurrentStreamName);
        return mCurrentStreamName;
    }


    /**
     * Maps a stream name to its stream type from the available list, or "" when the name is empty,
     * the list is null or nothing matches.
     */
    private String getSelectStreamType(String steamName) {
        mLogger.debug("getSelectStreamType streamName:" + steamName);
        if (!TextUtils.isEmpty(steamName) && mAvailableStreamList != null) {
            for (StreamModel model : mAvailableStreamList) {
                if (model.getName().equals(steamName)) {
                    return model.getStreamType();
                }
            }
        }
        return "";
    }


    /**
     * 上传uop 操作记录
     *
     * @param type 分享、点赞
     */
    protected void uploadUserAction(String type) {
        mLogger.info("uploadUserAction type : " + type);
        if (LoginUtils.isLoggedIn()) {
            String vId = getVId();
            String isLive = isLive();

            UserTVApi.getInstance().uploadUserAction(TAG, vId, isLive, type, new ApiCallback<ApiBeans.UserActionBean>() {
                @Override
                public void onLoading() {
                    mLogger.info("onLoading");
                }

                @Override
                public void onResponse(ApiBeans.UserActionBean userActionBean) {
                    UserActionModel model = userActionBean.data;
                    if (model != null && model.isSuccess())
                    {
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


    protected String getCid() {
        return String.valueOf(mCid);
    }


    /**
     * Applies a play grant. VIPs get no pay tip. A playable preview sets tip type 3 and, unless
     * the live signal just changed, an allowance of tryTime seconds in milliseconds (90 gives
     * 90000) with the elapsed time reset. A playable full grant hides the tip. canPlay other than
     * 1 returns false and leaves the tip state as it was.
     */
    protected boolean hasPlayOrTryLookAuthority(int preview, int canPlay, int tryTime) {
        mLogger.info("hasPlayOrTryLookAuthority isPre:" + preview
                + " code:" + canPlay + " duration:" + tryTime);
        boolean hasPlayOrTryLookAuthority = true;
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            mCanShowPayTip = false;
        } else if (canPlay == 1) {
            if (preview == 1) {
                //试看临界点
                mCanShowPayTip = true;
                mPlayTopTipType = 3;
                if (!mIsLiveSignalChnaged) {
                    mTryLookTime = tryTime * 1000;
                    mPassTryLookTime = 0;
                }
                mIsLiveSignalChnaged = false;
            } else {
                mCanShowPayTip = false;
            }
        } else {
            hasPlayOrTryLookAuthority = false;
        }
        return hasPlayOrTryLookAuthority;
    }


    @Override
    public void releaseMediaPlayer() {
        mLogger.debug("releaseMediaPlayer");
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }


    protected void requestEpisodesDetail(String chapterId, long vid) {

    }


    /**
     * True only while an ad API exists and its display reports that it is showing.
     */
    protected boolean isDisplayingAd() {
        return mAdApi != null && mAdApi.getDisplayApi() != null && mAdApi.getDisplayApi().isDisplaying();
    }


    /**
     * destroyAdApi nulls the reference, so later ad checks return false and ad callbacks skip
     * their work.
     */
    protected void destroyAdApi() {
        if (mAdApi != null) {
            mAdApi.destroy();
            mAdApi = null;
        }
    }


    protected boolean handleAdKeyEvent(int keyCode, KeyEvent event) {
        return isDisplayingAd() && mAdApi.getDisplayApi().handleKeyEvent(keyCode, event);
    }


    protected boolean handleAdClickEvent() {
        return isDisplayingAd() && mAdApi.getDisplayApi().handleClickEvent();
    }


    protected boolean isDisplayingRecommendAd() {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend();
    }


    protected boolean handleRecommendAdClickEvent() {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend() && mPlayRecommendManager.handleClickEvent();
    }


    protected boolean handleRecommendAdKeyEvent(int keyCode, KeyEvent event) {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend() && mPlayRecommendManager.handleKeyEvent(keyCode, event);
    }


    protected void requestAudioFocus() {
        // Requests lasting music-stream focus. Only a grant sets the flag; a refusal leaves it
        // unchanged.
        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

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


    // 跳转至支付引导
    protected void gotoPayGuide(int payType) {
        // Hides the control bar and opens the pay guide with the given jump type and channel id,
        // using request code 1. Jump type 0 marks an ad entry and 1 a video entry when the result
        // returns.
        mLogger.debug("gotoPayGuide jumpType:" + payType);
        showControlUI(false);
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", payType);
        intent.putExtra("cid", getCid());
        getActivity().startActivityForResult(intent, 1);
    }


    /**
     * Opens the member page for the given image URL with request code 4. On return,
     * onActivityResult sets up startNormalPlay for the next onStart.
     */
    protected void gotoMemberStretchActivity(String imgUrl) {
        mLogger.debug("gotoMemberStretchActivity()");
        showControlUI(false);
        Intent intent = new Intent(getActivity(), MemberStretchActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        getActivity().startActivityForResult(intent, 4);
    }


    /**
     * Any result marks a return from another screen for onStart. A successful pay guide (code 1 or
     * 3 with result 1) cancels try-look. An ad entry destroys the ad API; otherwise the wanted
     * stream is applied. Both resume paths are cleared, so onStart requests a fresh URL. A failed
     * try-look payment (code 3) finishes a standalone activity. A member page return (code 4)
     * selects startNormalPlay.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TvLogger.debug("dev_user", "onActivityResult");
        mLogger.debug("onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
        mIsBackFromOtherFlag = true;
        if (requestCode == 1 || requestCode == 3) {
            if (resultCode == 1) {
                mPlayTryLookManager.cancelTryLook();
                int payType = 0;
                if (data != null) {
                    payType = data.getIntExtra("jump_type", 0);
                }
                mLogger.debug("onActivityResult jumpType:" + payType);
                if (payType == 0) {
                    mLogger.debug("from ad jump out");
                    destroyAdApi();
                } else if (mUserWantedStream != null) {
                    mCurrentStreamName = mUserWantedStream;
                    mLogger.debug("from video jump out mCurrentStreamName:" + mCurrentStreamName);
                    mIsSyncStreamWithSetting = false;
                    mUserWantedStream = null;
                }
                mIsNeedCallResumePlayer = false;
                mIsNeedStartNormalPlay = false;
                BaseLetvPlayView.oPenVideoFlag = false;
            } else if (requestCode == 3) {
                if (getActivity() != null && !(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                }
            }
        } else if (requestCode == 4) {
            mIsNeedCallResumePlayer = false;
            mIsNeedStartNormalPlay = true;
        }
    }


    /**
     * Hides a visible pay tip and cancels the try-look timer.
     */
    protected void cancelTryLook() {
        mLogger.debug("cancelTryLook");
        if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(false);
        }
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }


    /**
     * Sends the play record to the server without acting on the reply, then, for logged-in users,
     * stores a local copy. hisTime arrives in milliseconds, and times are stored in seconds:
     * hisTime 95000 becomes htime 95, with the duration and update time also in seconds.
     */
    protected void submitPlayRecords(long vid, String from, int hisTime) {
        UserTVApi.getInstance().submitVideoPlayerRecord(vid, from, hisTime, new ApiCallback<ApiBeans.FeedbackBean>() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.FeedbackBean result) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        });

        if (LoginUtils.isLoggedIn()) {
            PlayRecord playRecord = new PlayRecord();
            playRecord.setFrom("4");
            playRecord.setTitle(mVideoTitleName);
            playRecord.setHtime(hisTime / 1000);
            playRecord.setVid(vid);
            playRecord.setUtime(System.currentTimeMillis() / 1000);
            playRecord.setVtime(mDuration / 1000);
            addPlayRecordToDB(playRecord);
        }
    }



    /**
     * Logs the user out, then shows a dialog. Both buttons dismiss it and leave the player:
     * MainActivity returns to its home tab, and any other activity finishes. The positive button
     * then starts login.
     */
    protected void showKickOutEachOtherDialog() {
        mLogger.debug("showKickOutEachOtherDialog");
        LoginUtils.kickOut();
        KickOutDialog.Builder builder = new KickOutDialog.Builder(getActivity());
        builder.setTitle(R.string.ralreren_player_kick_out_dialog_title)
                .setPositiveButton(R.string.ralreren_player_kick_out_dialog_login_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (builder != null && builder.getDialog() != null) {
                            builder.getDialog().dismiss();
                        }

                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).backHomeTab();
                        } else {
                            getActivity().finish();
                        }

                        LoginUtils.login();
                    }
                })
                .setNegativeButton(R.string.ralreren_player_kick_out_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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


    /**
     * Loads the next play bill page when the view reports more data beyond page times 20 items.
     * For example, on page 1 with more than 20 items it moves to page 2 and asks the subclass for
     * it.
     */
    @Override
    public void onLoadMoreData() {
        TvLogger.debug("PAGE", "load more data");
        if (mPlaybillView != null && (mPlaybillView.ifHaseMore(mPlayBillDataList, mCurrentPlayBillPage * 20))) {
            mCurrentPlayBillPage++;
            requestMorePlayBillList();
        }
    }



    /**
     * Drops the saved resume position unless playback is returning from another screen, so a new
     * play starts from the beginning.
     */
    protected void setLastPosition() {
        mLogger.debug("mIsBackFromOtherFlag:" + mIsBackFromOtherFlag + " mLastPosition:" + mLastPosition);
        if (!mIsBackFromOtherFlag && mLastPosition > 0) {
            mLastPosition = 0;
        }
    }


    /**
     * 检查是否需要显示会员续费提示
     */

    protected void checkReNewTipShow() {
        mLogger.debug("当前视频是否需要收费:"+mIsPayVideo);

        if (mIsPayVideo == 1) {
            if (LoginUtils.isLoggedIn()) {
                if (!TextUtils.isEmpty(LoginUtils.getUid()) && LoginUtils.isSportVip()) {
                    if (!TextUtils.isEmpty(mPlayRecommendManager.currentTime)) {
                        long judgeTime = NumberUtils.parseLong(mPlayRecommendManager.currentTime, 0);
                        // getRemainingDays gives a negative count before expiry, so it is negated
                        // for display: -5 becomes 5 days left and selects the strong tip.
                        int remainingDays = LoginUtils.getRemainingDays(judgeTime) * -1;
                        mLogger.debug("续费剩余天数："+remainingDays);

                        if (getVipExpireType(judgeTime) == EXPIRE_TYPE_TWO) {
                            mLogger.debug("续费：强提示");
                            mCanShowPayTip = isShowVipRenewal(judgeTime, true);
                            if (mCanShowPayTip) {
                                mPlayTopTipType = 7;
                            }
                        } else if (getVipExpireType(judgeTime) == EXPIRE_TYPE_ONE) {
                            mLogger.debug("续费：弱提示");
                            mCanShowPayTip = isShowVipRenewal(judgeTime, false);
                            if (mCanShowPayTip) {
                                mPlayTopTipType = 6;
                            }
                        }
                        mPayTipManager.expiredDays = remainingDays;
                        if (mCanShowPayTip) {
                            showControlUI(false);
                            mPlayControlLayout.hideTopLayoutControl(true);
                        }
                        if (mCanShowPayTip && mPayTipManager != null && !isExitViewShow()) {
                            if (mPlayTopTipType == 6) {
                                //弱提示自动隐藏
                                mPayTipManager.showAutoHide();
                            } else {
                                mPayTipManager.show();
                            }
                        }
                    }
                } else {
                    mCanShowPayTip = false;
                }
            } else {
                mCanShowPayTip = false;
            }
        } else {
            mCanShowPayTip = false;
        }
    }


    /**
     * 同一天内可重复显示；强提示（0-7天）间隔2天再弹，弱提示（8-31天）间隔5天再弹
     */
    private boolean isShowVipRenewal(long judgeTime, boolean isStrong) {
        // Stores "judgeTime###type" per user id and compares whole days by integer division by
        // 86400000 ms. The first show is always allowed and recorded. A change of tip type shows
        // the tip and records it. With the same type, the same day shows it without recording. A
        // strong tip needs 2 or more days since the stored time, so 1.5 days gives 1 and no tip. A
        // weak tip needs 5.
        String lastShowInfos = SharedPrefsHelper.getInstance().getString("PLAYER_RENEWAL", LoginUtils.getUid());
        if (TextUtils.isEmpty(lastShowInfos)) {
            SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid(), judgeTime + "###" + getVipExpireType(judgeTime));
            return true;
        } else {
            String lastShowVipRenewalDate = lastShowInfos.split("###")[0];
            int saveExpireDateType = Integer.valueOf(lastShowInfos.split("###")[1]);

            long lastShowTime = Long.valueOf(lastShowVipRenewalDate);
            int currentExpireType = getVipExpireType(judgeTime);
            mLogger.info("lastShowVipRenewalDate：" + lastShowTime);

            if (isStrong) {
                mLogger.info("---強提示---");
                if (saveExpireDateType == currentExpireType) {
                    mLogger.info("---(0,7)天后即将过期---");
                    if (Math.abs(judgeTime - lastShowTime) / 86400000 >= 2) {
                        mLogger.info("---2天内没有显示,需要强提示---");
                        SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid(), judgeTime + "###" + getVipExpireType(judgeTime));
                        return true;
                    } else if (Math.abs(judgeTime - lastShowTime) / 86400000 == 0) {
                        return true;
                    } else {
                        mLogger.info("---2天内已经显示了一次,不需要强提示---");
                        return false;
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要强提示---");
                    SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid(), judgeTime + "###" + getVipExpireType(judgeTime));
                    return true;
                }
            } else {
                mLogger.info("---弱提示---");
                if (currentExpireType == saveExpireDateType) {
                    if (Math.abs(judgeTime - lastShowTime) / 86400000 >= 5) {
                        mLogger.info("---7天内没有显示,需要弱提示---");
                        SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid(), judgeTime + "###" + getVipExpireType(judgeTime));
                        return true;
                    } else if (Math.abs(judgeTime - lastShowTime) / 86400000 == 0) {
                        return true;
                    } else {
                        mLogger.info("---7天内已經显示,不需要弱提示---");
                        return false;
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要弱提示---");
                    SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid(), judgeTime + "###" + getVipExpireType(judgeTime));
                    return true;
                }
            }
        }
    }


    /**
     * Maps the remaining days to a tip type: -31 to -8 gives ONE (weak), -7 to 0 gives TWO
     * (strong), and anything else gives -1, for no tip. For example, -20 gives ONE and -3 gives
     * TWO.
     */
    public int getVipExpireType(long judgeTime) {
        int remainingDays = LoginUtils.getRemainingDays(judgeTime);
        if ((remainingDays >= -31) && (remainingDays < -7)) {
            return EXPIRE_TYPE_ONE;
        } else if ((remainingDays >= -7) && (remainingDays <= 0)) {
            return EXPIRE_TYPE_TWO;
        }
        return -1;
    }



    /**
     * Reports heartbeats on a growing schedule: the first after 15 s, then 60 s, then every 180 s.
     * isNetConnected flushes whatever has built up at once, and later thresholds count from that
     * flush. Each call clears any pending tick, and continueNext schedules the next one 1 s ahead.
     * For example, ticks 1 to 15 report 15 s and move to the 60 s stage.
     */
    protected void uploadPlayerHeartBeat(boolean isPlayerCreated, boolean continueNext, boolean isNetConnected) {
        if (isPlayerCreated) {
            if (mReportManager != null) {
                //网络可用时立即上报本轮已累计的心跳时长
                if (isNetConnected && mEachPlayerHeartBeat != 0) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                }

                //首次累计满15s上报
                if (mHeartBeatCount == 0 && mEachPlayerHeartBeat == 15) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    //完成15s输出，开始计算60首次输出
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;

                } else if (mHeartBeatCount == 1 && mEachPlayerHeartBeat == 60) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    //完成60s输出，开始计算180首次输出
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                } else if (mHeartBeatCount >= 2 && mEachPlayerHeartBeat == 180) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    // The count stays at 2 so the 180 s interval repeats without bound.
                    mHeartBeatCount = 2;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                }

            }
        }

        if (getHandler().hasMessages(MSG_PLAYER_HEART_BEAT_TICK)) {
            getHandler().removeMessages(MSG_PLAYER_HEART_BEAT_TICK);
        }

        if (continueNext) {
            getHandler().sendEmptyMessageDelayed(MSG_PLAYER_HEART_BEAT_TICK, 1000L);
        }
    }

    /**
     * success shows the end tip near the end of a VIDEO_PLAYER video in full screen when a next
     * title exists, and remembers it for later redisplay. Failure removes a visible tip and
     * forgets it.
     */
    @Override
    public void playSoonEnd(boolean success){
        mLogger.info("playSoonEnd");
        if (success){
            if (isFullScreen
                    && getNextVideoTitle() != null
                    && !isPlayEndTipViewVisiable() && mPlayerType == VIDEO_PLAYER
                    ) {
                showPlayEndTipView(true);
                mCanShowPlayEndTip = true;
            }
        } else {
            if (isPlayEndTipViewVisiable()){
                showPlayEndTipView(false);
                mCanShowPlayEndTip = false;
            }
        }
    }


    /**
     * Shows the swipe guide at the bottom-right for 5 s, then MSG_HIDE_USER_GUIDE removes it. It
     * is skipped whenever another overlay, an ad, loading, the small window or card mode is
     * active. Live and video players use their own images.
     */
    protected void showGuideView(boolean isShow){
        mLogger.info("showGuideView isShow:"+isShow);
        if (isShow){
            if (isPlaybillViewVisible()||isMenuViewVisible()||isDisplayingAd()||isLoadingViewVisible()||isDisplayingRecommendAd()||
                    isPlayEndTipViewVisiable()||isExitViewShow()||!isFullScreen || mIsCardViewMode) return;

            if (mGuideView == null){
                mGuideView = new ImageView(RalreRenApplication.getApplication());
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mGuideView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_522dp),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_205_33dp));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                params.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                mPlayerUILayout.addView(mGuideView, params);
                // The UI layer's children are rescaled after adding the guide, so its
                // dimension-based size matches the design scale.
                DesignScaler.getInstance().scaleChildren(mPlayerUILayout);
            }
            mGuideView.setVisibility(View.VISIBLE);
            mGuideView.setScaleType(ImageView.ScaleType.FIT_XY);
            if(mPlayerType == LIVE_PLAYER){
                mGuideView.setImageResource(R.drawable.ralreren_player_live_guide);
            }else if(mPlayerType==VIDEO_PLAYER){
                mGuideView.setImageResource(R.drawable.ralreren_player_video_guide);
            }
            getHandler().sendEmptyMessageDelayed(MSG_HIDE_USER_GUIDE,5*1000);
        } else {
            if (mPlayerUILayout!=null&&mGuideView!=null){
                mGuideView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mGuideView);
            }
        }
    }

    protected boolean isGuideShown(){
        return mGuideView!= null&&mGuideView.getVisibility()==View.VISIBLE;
    }

    /**
     * 获取续播时间
     */
    protected void getContinueTime(){
        // Loads the saved position for this video, in seconds, on a background thread; logged-out
        // users get 0. With less than 60 s left it counts as watched: vtime 3600 and htime 3570
        // give 0, while htime 1200 gives 1200. The field is written from the worker thread, so a
        // read straight after this call may still see the old value.
        if (!LoginUtils.isLoggedIn()){
            mContinueTime = 0;
        } else {
            ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PlayRecord playRecord = GreenDaoManager.getInstance().getSession().getPlayRecordDao().queryBuilder()
                            .where(PlayRecordDao.Properties.Vid.eq(getVId())).build().unique();
                    if (playRecord != null) {
                        mContinueTime = playRecord.getHtime();
                        /**剩余时长不足1分钟则视为已看完*/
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


    /**
     * 保存播放记录，最多保留100条，超出时删除最早的记录
     *
     * @param record
     */
    protected void addPlayRecordToDB(final PlayRecord record) {
        // Runs on a background thread. While more than 100 records exist, the oldest by update
        // time is deleted; then the record is inserted, or replaced when one with the same key
        // exists.
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (getPlayRecordDao().queryBuilder().list() != null) {
                    while (getPlayRecordDao().queryBuilder().list().size() > 100) {
                        List<PlayRecord> list = getPlayRecordDao().queryBuilder()
                                .orderAsc(PlayRecordDao.Properties.Utime).list();
                        getPlayRecordDao().delete(list.get(0));
                    }
                }
                getPlayRecordDao().insertOrReplace(record);
            }
        });
    }


    private PlayRecordDao getPlayRecordDao() {
        return GreenDaoManager.getInstance().getSession().getPlayRecordDao();
    }


    /**
     * 显示续播提示界面
     *
     * @param isShow
     */
    protected void showPlayContinueView(boolean isShow) {
        // Shows the continue prompt with a 5 second countdown, unless another overlay, an ad, the
        // small window or card mode blocks it. Hiding makes it invisible and removes it.
        mLogger.info("showPlayContinueView isShow:" + isShow);
        if (isShow) {
            if (isPlaybillViewVisible() ||
                    isMenuViewVisible() ||
                    isDisplayingAd() ||
                    !isFullScreen || mIsCardViewMode ||
                    isDisplayingRecommendAd() ||
                    isPlayEndTipViewVisiable() || isGuideShown() || isExitViewShow()) {
                return;
            }
            if (mPlayContinueTipView == null) {
                mPlayContinueTipView = new PlayContinueTipView(RalreRenApplication.getApplication(), 5);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayContinueTipView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                params.bottomMargin = RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                mPlayerUILayout.addView(mPlayContinueTipView, params);
                DesignScaler.getInstance().scaleChildren(mPlayerUILayout);
                DesignScaler.getInstance().scaleView(mPlayContinueTipView);
            }
            mPlayContinueTipView.setVisibility(View.VISIBLE);
            mPlayContinueTipView.show(5);
        } else {
            if (mPlayerUILayout != null && mPlayContinueTipView != null) {
                mPlayContinueTipView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mPlayContinueTipView);
            }
        }
    }


    /**
     *判断续播提示框是否显示
     * @return
     */
    protected boolean isPlayContinueViewShow(){
        return mPlayContinueTipView!=null&&mPlayContinueTipView.getVisibility() == View.VISIBLE;
    }


    /**
     * 请求直播鉴权并播放
     * @param liveId
     * @param userpay
     * @param drm
     * @param path
     * @param screening
     * @param encodeId
     * @param streamName
     */
    protected void makeLiveParamsAndPlay(long liveId, final int userpay, final int drm, final String path, String screening, final String encodeId, String streamName) {
        mLogger.info("makeLiveParamsAndPlay liveId:"+liveId + ", isPay"+userpay + ", isDrm:"+ drm+", path:"+path
                +", screenings:" + screening + ", encodeId:" + encodeId + ", streamName:" + streamName
        );
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = 1;
        saveDrmAuthInfo(path, screening, encodeId, streamName, drm, userpay, liveId, null);
        PlayerTVApi.getInstance().getDrmLiveAuth(TAG, liveId, screening, encodeId, streamName, drm, new ApiCallback<ApiBeans.PlayerDrmModel>() {
            @Override
            public void onLoading() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("start", "");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerDrmModel playerDrmModel) {
                setLogAppendString(null,"request live drm auth time:");
                DrmPlayAuthModel data = playerDrmModel.data;
                if (data != null) {
                    playPayVideo(data, userpay, path, encodeId, drm);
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


    /**
     * On-demand play entry, the same as the live one with type 0, the video id and store path. A
     * valid authorization reply goes to playPayVideo.
     */
    protected void makeVodParamsAndPlay(final int userpay, final int drm, final String path, long videoId, final String encodeId, String storePath) {
        mLogger.info("makeVodParamsAndPlay isPay:"+userpay + ", isDrm"+ drm+", path:"+path+", vid:"+videoId
                +", encodeId:" + encodeId + ", storepath:" + storePath);
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = 0;
        saveDrmAuthInfo(path, null, encodeId, null, drm, userpay, videoId, storePath);
        PlayerTVApi.getInstance().getDrmVodAuth(TAG, videoId, encodeId, storePath, drm, new ApiCallback<ApiBeans.PlayerDrmModel>() {
            @Override
            public void onLoading() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("start", "");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerDrmModel playerDrmModel) {
                setLogAppendString(null,"request video drm auth time:");
                DrmPlayAuthModel data = playerDrmModel.data;
                if (data != null) {
                    playPayVideo(data, userpay, path, encodeId, drm);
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


    /**
     * Saves the last authorization parameters so that resumePlayer can repeat the identical
     * request after returning from another screen.
     */
    private void saveDrmAuthInfo(String path, String screenings, String encodeId, String streamName, int isDrm,
            int isPay, long vid, String storepath) {
        this.path = path;
        this.screenings = screenings;
        this.encodeId = encodeId;
        this.streamName = streamName;
        this.isDrm = isDrm;
        this.isPay = isPay;
        this.vid = vid;
        this.storepath = storepath;
    }


    /**
     * Shows the message as a toast, then finishes the activity unless the player is embedded in
     * MainActivity, so a failure there leaves the host page open.
     */
    private void handlePlayerError(String message){
        mLogger.info("handlePlayerError msg:"+message);
        RalreRenToast.getInstance().makeText(message,Toast.LENGTH_SHORT).show();
        if (getActivity()!=null&&!(getActivity() instanceof MainActivity)){
            getActivity().finish();
        }
    }


    /**
     * Turns an authorization reply into a play. Status 1 (full) and 0 (try-look) build the URL,
     * then, for paying content, append the token and the user id (the device id when logged out)
     * and post message 20, which is MSG_CDE_READY, to start through CDE. Try-look with no try
     * info, or with a window that is empty or already over, ends the try-look at once. Status -1
     * shows the generic error; others show the message for their error code.
     */
    protected void playPayVideo(DrmPlayAuthModel data,int isPay,String url,String idspath,int drm){
        mLogger.info("playPayVideo data:"+data.toString());
        // release CDE channel
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (data != null) {
            if (data.getStatus() == 1 || data.getStatus() == 0) {
                mCurVedioStreamUrl = url;
                String playUrl = PlayUtil.makePlayUrl(RalreRenApplication.getApplication(), url, String.valueOf(getVId()), mReportManager, mPlayerType, mLiveTimeShift);
                mLogger.debug("path:"+playUrl);
                mLogger.info("makeVodParamsAndPlay isPay:"+ isPay);
                if (isPay == 1) {
                    String token = data.getToken();
                    String payUrl = playUrl + "&token=" + (StringUtils.isBlank(token) ? "" : token) + "&uid="
                            + (TextUtils.isEmpty(LoginUtils.getUid()) ? DeviceUtil.getDeviceId()
                            : LoginUtils.getUid());
                    setStartPlayTime(System.currentTimeMillis());
                    if (data.getStatus() == 1) {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        hasPlayOrTryLookAuthority(0, 1, 0);
                    } else if (data.getStatus() == 0) {
                        if (data.getTryInfo() == null) {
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
                        TryLookInfo tryInfo = data.getTryInfo();
                        // The window is valid only if the end is after the start and after the
                        // server time. The grant uses the time left: an end 90000 ms after the
                        // server time gives 90 s.
                        if((tryInfo.getTryEndTime() - tryInfo.getTryStartTime())<=0||(tryInfo.getTryEndTime() - tryInfo.getServerTime())<=0){
                           if (mPlayTryLookListener != null) {
                                mPlayTryLookListener.tryLookEnd();
                            }
                            return;
                        }
                        hasPlayOrTryLookAuthority(1, 1, (int) ((tryInfo.getTryEndTime() - tryInfo.getServerTime()) / 1000));
                    }
                    if (mReportManager != null) {
                        mReportManager.reportPlayadressAntiTheftChain("start", "");
                    }
                    mPlayUrl = payUrl;
                    getHandler().sendEmptyMessage(20);
                }
            } else if (data.getStatus() == -1) {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            } else {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
                handlePlayerError(ErrInfoUtil.getPlayerErrorInfo(RalreRenApplication.getApplication(), data.getCode()));
            }
        }
    }

    /**
     * Re-shows the pay tip when it is allowed and no subclass overlay is up. A weak renewal tip
     * (6) comes back only when auto-hide is asked for; other types show until closed. The tip is
     * hidden first, so repeated calls do not stack.
     */
    public void handlePayTipShow(boolean needAutoHide){
        if (mPayTipManager != null && mCanShowPayTip) {
            mPayTipManager.hide(false);
            if (!isOtherViewShown()) {
                if (mPlayTopTipType == 6) {
                    if (needAutoHide){
                        mPayTipManager.showAutoHide();
                    }
                }else{
                    mPayTipManager.show();
                }
            }
        }
    }

    /**
     * Only logged-in VIPs see a toast: one for paying content, or, on a free video, one for 1080P.
     */
    public void showMemberToast(){
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            if (mIsPay == 1) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_video), Toast.LENGTH_SHORT).show();
            } else if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_stream), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 上传cde播放状态
     *
     * @param state
     */
    protected void uploadCdePlayDate(int state) {
        // Forwards play state to CDE for the current linkshell channel: 0 first play, 1 pause, 2
        // resume, 3 seek start, 4 seek end, 5 buffer start, 6 buffer end. Other values are
        // ignored.
        mLogger.info("uploadCdePlayDate playStatus:" + state);
        if (cdeManager != null) {
            switch (state) {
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



    /**
     * 上报播放事件
     */
    protected void uploadPlayEvent() {
        // If a play session is already open in the report manager, it is cancelled first (with a
        // heartbeat flush outside ads), then launch and init are reported for the new play.
        if (mReportManager != null) {
            if (mReportManager.getAgnesVideoPlay() != null) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow,vFrom);
                if (!isDisplayingAd()) {
                    uploadPlayerHeartBeat(true, false, true);
                }
            }
            mReportManager.reportPlayerLaunch( mRatio, mIsBurrow,vFrom);
            mReportManager.reportPlayerStartInit(mPlayerType, mRatio, getVId(), mIsBurrow,vFrom);
        }
    }

    /**
     *判断是否可展示本地推荐
     * @param localRecommendList
     * @return
     */
    public boolean canShowLocalRecommend(ArrayList<String> localRecommendList) {
        // True when the list contains the given recommend id and the user is not a logged-in VIP,
        // which includes logged-out users.
        return localRecommendList.contains("100004008")
                &&(!LoginUtils.isLoggedIn()||(LoginUtils.isLoggedIn()&&!LoginUtils.isSportVip()));
    }
//是否是从其他界面返回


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
        mPlayerView.setOnErrorListener(this);
        mPlayerUILayout.setOnClickListener(this);
        mPlayerUILayout.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                float y = event.getY();
                // A hover counts when y is within the top bar, or within the bottom bar once it
                // has a positive top edge. For example, with the bottom bar starting at 900 on a
                // 1080 high layer, y = 1000 shows the controls.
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
                return false;
            }
        });
        LoginUtils.addObserver(this);
        if (mIsBackFromOtherFlag) {// back from home or other
            if (mIsNeedCallResumePlayer) {
                TvLogger.debug("devuser:", "resumePlayer");
                resumePlayer();
            } else if (mIsNeedStartNormalPlay) {
                TvLogger.debug("devuser:", "startNormalPlay");
                startNormalPlay();
            } else {
                TvLogger.debug("devuser:", "requestPlayUrl");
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
        // Defaults for the next start: resuming is the expected path unless a payment or activity
        // result changes it first.
        mIsNeedCallResumePlayer = true;
        mBeVipIsClicked = false;
        mIsNeedStartNormalPlay = false;
        mIsBackFromOtherFlag = false;

    }


    /**
     * Saves the resume position, cancels try-look, stops the CDE channel and control-bar updates,
     * closes the guide, detaches the player and menu listeners, clears every pending handler
     * message, leaves login updates, pauses when a player was initialised, and cancels tagged
     * requests and toasts.
     */
    public void onStop() {
        mLogger.debug(this + "onStop");
        if (mPlayerView != null) {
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
        // callbacks.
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
        // Clearing the queue also stops the heartbeat, the auto-hides and the CDE polling, so none
        // of them fires after stop.
        getHandler().removeCallbacksAndMessages(null);
        LoginUtils.removeObserver(this);
        if (SpRalreRenApp.getInstance().isInitPlayer()) {
            pausePlayer();
        }
        RalreRenApplication.getApplication().cancelRequest(TAG);
        RalreRenToast.getInstance().cancel();
    }


    /**
     * Final teardown. It releases audio focus and cancels requests, suspends and removes the
     * player view, stops the speed task, empties the UI layer, stops CDE and, for an unfinished
     * non-carousel play outside ads, reports a cancel with a heartbeat flush. It then shuts down
     * the thread pool, clears handler messages, uploads action "6", destroys the ad API and drops
     * the activity.
     */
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
            if (mPlayerType != CAROUSEL_PLAYER && mReportManager != null && !isDisplayingAd()) {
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
        ThreadPoolManager.shutdown();
        getHandler().removeCallbacksAndMessages(null);
        uploadUserAction("6");
        destroyAdApi();
        setActivity(null);
    }


    /**
     * Pauses the player unless the pause overlay shows, in which case the user already paused it.
     */
    protected void pausePlayer() {
        mLogger.debug("pausePlayer");
        if (mPlayerView != null) {
            if (!isPauseViewVisible()) {
                mPlayerView.pause();
            }
        }
    }


    // 播放器重新start
    protected void resumePlayer() {
        // Restarts after a return. Paying content repeats the saved authorization, vod or live by
        // mVideoType, with the stream setting sync off. Free content replays the last URL. Both
        // show loading over a cleared UI. Nothing restarts when no URL was played yet, and any
        // pause overlay is cleared with playback resumed.
        mLogger.debug("resumePlayer");
        if (!TextUtils.isEmpty( mCurVedioStreamUrl)) {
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


    /**
     * Creates the handler on first use. Callers may queue messages before anything else touches
     * it.
     */
    public Handler getHandler() {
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



    /**
     * Small bottom-left hint shown during a seamless stream switch, created and scaled on first
     * use. It shows the target stream name, and onDataSourceSwitchComplete later replaces the text
     * with the result.
     */
    protected void showSwitchStreamView(boolean isShow) {
        mLogger.info("showSwitchStreamView show:" + isShow);
        if (isShow) {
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


    /**
     * Stops playback, hides the controls and opens the pay guide with jump type 2 and request code
     * 3. If that payment fails, onActivityResult finishes a standalone activity.
     */
    protected void handleTryLookEnd() {
        if (mPlayerView != null) {
            mPlayerView.stop();
        }
        showControlUI(false);
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", 2);
        intent.putExtra("cid", getCid());
        getActivity().startActivityForResult(intent,
                3);
    }


    /**
     * Steps each concrete player must supply: start the main play, start from an external object,
     * report other overlays, request ad and play URLs, change stream, page the play bill, name the
     * next video, submit records, give the id and live flag, and set the tag.
     */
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


    /**
     * Lets the host mark the next onStart as a return from another screen, which selects resume or
     * normal play there.
     */
    public void setContinuePlayFlag(boolean isContinuePlay) {
        mIsBackFromOtherFlag = isContinuePlay;
    }


    /**
     * Ends a seamless stream switch. Success shows the new stream name; failure shows the fail
     * text and restores the previous stream name. The change flag is cleared and the hint removed
     * 1 s later.
     */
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
            mCurrentStreamName = mPreStreamName;
        }
        mIsStreamChanged = false;
        getHandler().sendEmptyMessageDelayed(MSG_HIDE_SWITCH_STREAM_SMOOTH, 1 * 1000);
    }


    @Override
    public void onVideoInserted(int insertType, long insertTime) {
        mLogger.info(TAG, "onVideoInserted var1:" + insertType + " var2:" + insertTime);
    }


    /**
     * Ties playback to the surface: creation runs onStart, which starts or resumes play, and
     * destruction runs onStop.
     */
    @Override
    public void onSurfaceChange(boolean isCreate) {
        TvLogger.debug("devuser", "created:" + isCreate);
        if(isCreate) {
            onStart();
        } else {
            onStop();
        }
    }


    /**
     * Stream column click. It ignores the current stream. A stream with code 0 is not switched to:
     * it remembers the stream, sets tip type 2 and shows the auto-hiding pay tip, or just toasts
     * when a tip is already up. Any other code switches at once through changeStreamCode. The
     * wanted stream is applied after a later payment return.
     */
    public class StreamColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(final int row) {
            mLogger.debug("stream onClicked row:" + row);
            // The previous name is saved before any change, so a failed seamless switch can
            // restore it.
            mPreStreamName = mCurrentStreamName;
            if (mAvailableStreamList != null) {
                StreamModel model = mAvailableStreamList.get(row);
                if (TextUtils.isEmpty(mCurrentStreamName)
                        || !mCurrentStreamName.equals(model.getName())) {
                    if (model != null) {
                        mLogger.debug("code:" + model.getCode());
                    }
                    mLogger.debug("isLogin:" + LoginUtils.isLoggedIn() + " isRalreRenVip:" + LoginUtils.isSportVip());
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
                        mCurrentStreamName = model.getName();
                        changeStreamCode(mCurrentStreamName);
                    }
                }
            }
        }

    }

}
