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

/**
 * Abstract base for all player types. It receives media player, buffering, first-frame,
 * data-source-switch, surface, menu and playbill callbacks, and it also acts as an Observer.
 */
public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnClickListener,
        OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener, BufferListener, FirstFrameListener,
        MediaPlayerReleaser, SoonEndListener, BaseLetvPlayView.DataSourceSwitchCompleteListener, BaseLetvPlayView.SurfaceChangeListener, Observer {

    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    /**
     * The four request codes are distinct: 1 is the pay guide, 2 is feedback, 3 is the try-look
     * pay guide and 4 is the member stretch. A new code must not reuse any of these values.
     */
    protected static final int FEED_BACK_REQUEST_CODE = 2;

    protected static final int PAY_GUIDE_REQUEST_CODE = 1;

    protected static final int MEMBERSTRETCH_REQUEST_CODE = 4;

    protected final static int PAY_GUIDE_TRYLOOK_REQUEST_CODE = 3;

    /**
     * 播放普通视频
     */
    public static final int VIDEO_PLAYER = 0;

    /**
     * Has the same value as VIDEO_PLAYER, so comparing against these two constants cannot tell a
     * DRM player from a normal one.
     */
    private static final int VIDEO_DRM_PLAYER = 0;

    /**
     * 播放直播视频
     */
    public static final int LIVE_PLAYER = 1;

    /**
     * Has the same value as LIVE_PLAYER, so the two constants cannot be told apart by value.
     */
    private static final int LIVE_DRM_PLAYER = 1;

    /**
     * 播放轮播视频
     */
    public static final int CAROUSEL_PLAYER = 2;

    protected String TAG = "RalrerenBasePlayer";

    private static final String PLAYER_RENEWAL_SPNAME = "PLAYER_RENEWAL";

    /**
     * 控制面板和点播菜单自动隐藏的时间
     */
    public static final long MENUVIEW_TIME_DELAY = 8000;

    /**
     * Each base message code is the previous one plus one. A new code inserted in the middle
     * shifts every later value, and it also shifts MSG_PLAYER_BASE.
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
     * First free message code for subclasses. Their codes should start here so they never collide
     * with the base codes, which run consecutively from MSG_BASE + 1 up to
     * MSG_HIDE_SWITCH_STREAM_SMOOTH.
     */
    protected final static int MSG_PLAYER_BASE = MSG_HIDE_SWITCH_STREAM_SMOOTH + 1;

    /**
     * 试看时长更新
     */
    protected static final int TRY_LOOK_TIME_TICK = 1000;

    /**
     * Number of items requested in each page load.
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
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private static final int UPLOAD_USER_ACTION_TIME_GAP = 5 * 60 * 1000;

    /**
     * Handler bound to the player's message loop. It keeps only a weak reference to the player, so
     * a queued or delayed message never keeps the player alive after its screen is gone.
     */
    static class BaseHandler extends Handler {

        private final WeakReference<RalrerenBasePlayer> mOuterClassRef;

        BaseHandler(RalrerenBasePlayer obj) {
            mOuterClassRef = new WeakReference<>(obj);
        }

        @Override
        public void handleMessage(Message msg) {
            // The player may already have been collected by the time a delayed message arrives. In
            // that case the message is dropped without any error.
            RalrerenBasePlayer outerObj = mOuterClassRef.get();

            if (outerObj != null) {
                // Every message is handed to handleFragmentMessage. Subclasses should route their
                // own message codes through that method, not through a handler of their own.
                outerObj.handleFragmentMessage(msg);
            }

        }

    }

    private  CdeManager cdeManager;

    public interface OnPlayChangeListener {
        void onPlayChange(int progress);
    }

    public interface OnPlayFailListener {

        public void handlePlayError();
    }

    public Activity mActivity;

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

    protected LetvMenuView mLetvMenuView;
    protected OnMenuItemClickListener[] mMenuViewClickListeners;
    protected PlayPlugView mPlayPlugView;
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

    protected ReportManager mReportManager;
    /**
     * 播放单总数据
     */
    protected List<VideoModel> mPlayBillDataList;

    /**
     * 当前在第几页播放单
     */
    protected int mCurrentPlayBillPage;
    /**
     * Adapter for the playbill. mCurrentPlayBillPage records which page of mPlayBillDataList is
     * currently shown.
     */
    protected BasePlayBillAdapter mPlayBillAdapter;
    protected String mPlayBillTitle;
    /**
     * 控制设备界面
     */
    protected View mCustomServiceView;
    protected ImageView mCustomSercieQRImage;

    protected boolean isInit;

    /**
     * 类别
     */
    protected ArrayList<Column> menuData = null;

    protected boolean isShowMenu = false;

    protected boolean isShowPlaybillView = false;

    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    /**
     * 当前期播放总时长
     */
    protected long mDuration = 0;

    /**
     * 当前期
     */
    protected long videoId;

    protected long vid;

    /**
     * 频道id
     */
    protected long mCid;

    /**
     * 专辑
     */
    protected long mId;

    protected long mEpisodeId;
    /**
     * 当前期标题
     */
    protected String mVideoTitleName = "";

    protected int mLastPosition;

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
    protected long mStartPlay;

    /**
     * 是否全屏
     */
    public boolean isFullScreen;

    private long mExitTime = 0;

    /**
     * This field is final and never initialised where it is declared, so every constructor must
     * assign it exactly once.
     */
    private final long EXIT_TIME;
    /**
     * 是否可以切换屏幕大小
     */
    public boolean mCanSwitchScreenSize;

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

    protected boolean mNormalComplete;

    protected int mTryLookTime;

    private int mPassTryLookTime;

    protected boolean mCanShowPayTip;

    protected String mPromotionTitle;

    protected OnPlayFailListener mOnPlayFailListener;

    protected int mPayGuideTipType;

    protected OnPlayChangeListener mOnPlayChangeListener;

    protected int mPlayTopTipType;

    protected boolean mIsVisibleToUser;

    /**
     * The status flags are kept in an array.
     */
    protected int[] statusArray;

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

    protected boolean mNeverShowPlayEndTip;


    /**
     * 播放器的相关参数
     */
    private AudioManager mAudioManager;

    protected List<StreamModel> mAvailableStreamList;

    protected String mCurrentStreamName;

    private int mVideoType;

    private boolean mIsNeedSmallBufferLayout;

    private int mOtherDeviceBufferProgress = 0;

    protected int mBufferProgress = 0;

    /**
     * 等待广播时间
     */
    protected long mContinueTime;

    private CarouselWindowTipView mCarouselWindowTipView;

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

    protected PlayEndTipView mPlayEndTipView;

    /**
     * 非正常pipe加载或正常加载界面
     */
    protected View mLoadingLayout;

    private int EXPIRE_TYPE_ONE;
    private int EXPIRE_TYPE_TWO;
    protected TextView mLoadingTitleTv;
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

    protected boolean mCanShowPlayEndTip;

    protected String mPreStreamName;

    private boolean mIsAudioFocusGain;

    /**
     * 开始播放前缓存列表
     */
    protected StringBuffer mStartPlayLog;

    protected long mStartTime;

    /**
     * 播放的url
     */
    private String mPlayUrl;

    /**
     * 用户预选码率
     */
    private String mUserWantedStream;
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
    private long mAdTime;
    /**
     * When this is true, the stream choice follows the user's setting.
     */
    protected boolean mIsSyncStreamWithSetting;
    protected int mLiveTimeShift;
    /**
     * Start time of the CDE play-URL request. It is kept so that elapsed time can be measured from
     * it.
     */
    private long mCdePlayUrlStartTime;

    protected boolean mIsNeedCallResumePlayer;

    protected boolean mIsNeedStartNormalPlay;

    private boolean mBeVipIsClicked;

    private SwitchStreamSmoothView mSwitchStreamSmoothView;

    /**
     * 渠道
     */
    protected String vFrom;

    /**
     * 是否请求过播放单，否的话继续按键时要请求
     */
    protected boolean mIsRequestEpisodeDetail;

    /**
     * 是否从普通播放转向轮播
     */
    protected boolean mIsBackFromOtherFlag;

    protected boolean mIsLiveSignalChnaged;

    protected boolean mIsCardViewMode;

    protected boolean mIsStreamChanged;

    /**
     * 普通的点播播放，
     * 轮播播放
     */
    protected int mPlayerType;

    /**
     * 是否直播时移
     */
    protected boolean mIsLiveTimeShift;

    /**
     * 直播上报时长：15S =》60S =》180s =》180s 。。。
     */
    protected int mEachPlayerHeartBeat;

    protected int mHeartBeatCount;

    protected boolean mHasAd;

    /**
     * The listeners and ad callbacks below are final and declared without values, so each
     * constructor must assign all of them.
     */
    protected final PlayTryLookManager.PlayTryLookListener mPlayTryLookListener;

    private final PlayTopPayTipManager.PlayTopPayTipManagerListener mTopPayTipManagerListener;
    private double mSinglePay;

    protected final PlayRecommendManager.PlayRecommendListener mPlayRecommendListener;

    protected boolean mIsBurrow;

    protected DeviceInfo mOriginalDevice;


    /**
     * 广告api相关接口
     **/
    protected final FetchAdCallback mFetchAdCallback;

    protected final PreVideoAdDisplayCallback mPreVideoDisplayCallback;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    /**
     * 节目标识
     */
    protected String mScreenings;



}
