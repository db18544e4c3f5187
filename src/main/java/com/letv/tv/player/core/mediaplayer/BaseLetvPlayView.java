/*
 * Provides an abstract SurfaceView that drives a DelegatingMediaPlayer and implements
 * MediaController.MediaPlayerControl. It keeps a current and a target state, so start or pause
 * requests made too early are carried out once the player is prepared and the surface matches the
 * video size. openVideo gets a player from the subclass through getMediaPlay, wires this view's
 * wrapper listeners into it and opens the stored Uri at a start position chosen by getStartPos;
 * the surface callback attaches or tears down the player as the surface comes and goes. For most
 * error codes the player is reopened on the handler up to five times before the outside error
 * listener is told. Buffer and progress callbacks are reposted through a weakly held Handler,
 * which also polls the position every three seconds to report when playback nears its end.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Metadata;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.recyclerview.InterceptListener;
import com.ralreren.common.util.DensityUtil;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.StringUtils;
import com.letv.spo.mediaplayerex.ExoMediaPlayerWrapper.DataSourceSwitchListener;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.DownloaderStopper;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.HeadTailHandler;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.NoNetListener;
import com.letv.tv.player.core.listener.NoNetTimeHandler;
import com.letv.tv.player.core.listener.PrepareListener;
import com.letv.tv.player.core.listener.ProgressListener;
import com.letv.tv.player.core.listener.ScreenListener;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.listener.SpeedProvider;
import com.letv.tv.player.core.listener.StreamProvider;
import com.letv.tv.player.core.util.PlayerUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 乐视播放器View
 */
public abstract class BaseLetvPlayView extends SurfaceView implements MediaController.MediaPlayerControl {

    private final boolean mEnablePreBufferingFeature = false;

    /**
     * Format codes for the subclass's adjust; the size-change listener passes -1, which matches
     * none of these three.
     */
    public static final int ADJUS16X9TTYPE = 2;
    public static final int ADJUS4X3TTYPE = 1;
    public static final int ADJUSAUTOTTYPE = 0;

    // all possible internal states
    public static final int STATE_ERROR = -1; // 出现故障
    public static final int STATE_IDLE = 0; // 初始化状态
    public static final int STATE_PREPARING = 1; // MediaPlayer
    // preparing中
    public static final int STATE_PREPARED = 2; // MediaPlayer
    // prepared完成
    public static final int STATE_PLAYING = 3; // MediaPlayer已启动
    public static final int STATE_PAUSED = 4; // MediaPlayer已暂停
    public static final int STATE_PLAYBACK_COMPLETED = 5; // 播放完成

    // screen corresponding size
    static int SCREEN_WIDTH = 1920; // 屏幕宽度
    static int SCREEN_HEIGHT = 1080; // 屏幕高度
    /**
     * These values and SCREEN_WIDTH/SCREEN_HEIGHT are static, so each constructed view's
     * initScreenSize overwrites them for every instance; the literal values hold only until the
     * first construction. getVideoSize fits video into SCREEN_WIDTH by SCREEN_HEIGHT.
     */
    static int screenwidth_1280_default = 1920; // 1280对应的全屏宽度
    static int screenwidth_960_default = 1440; // 960对应的全屏宽度
    static int screenheight_720_default = 1080; // 720对应的全屏高度

    /**
     * Static and shared by all instances; surfaceCreated sets it to true each time a surface
     * appears.
     */
    public static boolean oPenVideoFlag = true; // 视频窗口是否存在 状态 true存在 false不存在

    public static final String FRC_3DMODE_2D_TYPE = "0";
    public static final String FRC_3DMODE_2D_TO_3D_TYPE = "1";
    public static final String FRC_3DMODE_3D_SIDE_BY_SIDE_TYPE = "2";
    public static final String FRC_3DMODE_3D_TOP_N_BOTTOM_TYPE = "3";

    public enum TYPE3D {
        FRC_3DMODE_FLAG, // 3D模式全局标识
        FRC_3DMODE_2D, // 2D模式
        FRC_3DMODE_2D_TO_3D, // 2D转3D模式
        FRC_3DMODE_3D_SIDE_BY_SIDE, // 3D并行模式
        FRC_3DMODE_3D_TOP_N_BOTTOM // 3D上下模式
    }

    protected TvLogger logger = new TvLogger(BaseLetvPlayView.class.getSimpleName()); // 日志
    /**
     * Consecutive player errors since the last successful prepare; onError retries while it is at
     * most 5, and onPrepared or an escalation resets it to 0.
     */
    private int errorcount = 0; // forErrorCount
    private final String TAG = getClass().getSimpleName();

    /**
     * mCurrentState is what the player has actually reached; mTargetState is what callers asked
     * for, and onPrepared and surfaceChanged start playback when it is STATE_PLAYING.
     */
    private int mCurrentState = STATE_IDLE; // 播放器当前状态 初始状态
    private int mTargetState = STATE_IDLE; // 播放器当前状态 初始状态

    protected Context mContext; // 上下文对象
    private Uri mUri;
    private FileDescriptor mFd;

    /**
     * Start position in ms for the next open; setVideoURI, getSpeedForBuffer and the error retry
     * set it, and getStartPos decides whether it is used.
     */
    private int mSeekPosWhenVideoStart;

    /**
     * Video size from the player, or from setScreen; onMeasure uses it as the default size, and
     * onPrepared compares it with the surface size before starting.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Last size reported by surfaceChanged; playback starts only when it equals the video size,
     * unless the video size is 0.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Measured size, recorded by onMeasure only while screenchangeflag is set and the video size
     * is known; exposed through getShowWidth/getShowHeight.
     */
    private int mShowHeight;
    private int mShowWidth;

    private MediaController mediaController;

    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private PrepareListener mOnStartPrepareListener;
    private PeculiarErrorListener mOnPeculiarErrorListener;

    private SpeedProvider mOnGetCurrentSpeedListener;
    private BufferListener mOnBufferChangeListener;
    private NoNetListener mOnHandlerNonetListener;
    private HeadTailHandler mOnJumpViewHeadandTailListener;
    private ProgressListener mOnSetMediaProgressListener;
    private StreamProvider mOnGetStreamListener;
    private FirstFrameListener mFirstFrameListener;
    private NoNetTimeHandler mOnUpdatetime;
    private MediaPlayerReleaser mOnReleaseMediaPlayerListener;
    protected ScreenListener mOnHandlerScreenListener;
    private DownloaderStopper mOnStopDownloaderListener;
    private SoonEndListener mOnSoonPlayEndListener;

    private boolean mCanPause;
    private boolean mCanSeekBack;
    private boolean mCanSeekForward;
    /**
     * Cached duration in ms; -1 means not yet known, and openVideo and openVideoWhenError reset it
     * to -1 for each new player.
     */
    private int duration;// 视频总长度

    /**
     * Created by openVideo or openVideoWhenError through getMediaPlay and set back to null by
     * releaseMediaPlayer or stopPlayback; most controls check isInPlaybackState before touching
     * it.
     */
    private DelegatingMediaPlayer mMediaPlayer = null;
    private SurfaceHolder mSurfaceHolder = null;

    private long currenttime;

    /**
     * Reset to 0 at each openVideo; otherwise only read and written through its accessors.
     */
    private int currentpos = 0; // 当前播放位置
    /**
     * Position that an error retry resumes from; setErrorcurrentpos ignores values of 0 or less,
     * so it keeps the last positive one.
     */
    private int errorcurrentpos = 0; // forErrorCurrentPos
    private int count = 0; // forErrorCount
    /**
     * When true, reopens after the first also start at mSeekPosWhenVideoStart; when false they
     * start at 0 (see getStartPos).
     */
    private boolean mIsSeekToLastPosReOpenVideo;
    /**
     * Number of openVideo calls; only openVideo increments it, so error retries do not count.
     */
    private int mVideoOpenCount;

    /**
     * 获取播放器的总长度
     */
    @Override
    public int getDuration() {
        // Only a positive value is cached. A player that reports 0 is asked again on the next
        // call; for example, a first call after prepare that returns 5400000 is served from the
        // field from then on.
        if (isInPlaybackState()) {
            if (duration > 0) {
                return duration;
            }
            duration = mMediaPlayer.getDuration();
            logger.debug("test333:" + duration);
            return duration;
        }
        // Outside a playback state the cache is cleared to -1, so needContinueQueryEndTime sees a
        // duration of 0 or less and stops polling.
        duration = -1;
        return duration;
    }

    /**
     * Reset to 0 by setDebug_playtimes in the finally block of each open attempt; it is
     * synchronized because it is a static shared by all instances.
     */
    protected static long debug_playtimes = 0; // forErrorDebug

    public static synchronized void setDebug_playtimes(long args) {
        debug_playtimes = args;
    }

    /**
     * 播放地址
     */
    protected String path;

    /**
     * 乐视播放器构造方法（有布局参数）
     *
     * @param context 上下文对象
     * @param attrs   布局参数
     */
    public BaseLetvPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
        initScreenSize(context);
        initVideoView();
    }

    /**
     * 乐视播放器构造方法（不带布局参数）
     *
     * @param context 上下文对象
     */
    public BaseLetvPlayView(Context context) {
        super(context);
        mContext = context;
        initScreenSize(context);
        initVideoView();
    }

    /**
     * 乐视播放器构造方法（有布局参数）
     *
     * @param context  上下文对象
     * @param attrs    布局参数
     * @param defStyle 样式
     */
    public BaseLetvPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initScreenSize(context);
        initVideoView();
    }

    /**
     * Called on every position poll. With a known duration it tells the soon-end listener whether
     * the remaining time is within TIME_FROM_END (30000 ms): for a duration of 600000 and position
     * 575000, 25000 remains, so it reports true. It returns false when the duration is unknown,
     * which ends the polling loop in handleMessage.
     */
    private boolean needContinueQueryEndTime() {
        boolean needContinue = true;

        long total = getDuration();
        long position = getCurrentPosition();

        // getDuration returns -1 outside a playback state, so a released or unprepared player
        // lands in the else branch and stops the loop.
        if (total > 0) {
            if ((total - position) <= TIME_FROM_END) {
                if (mOnSoonPlayEndListener != null) {
                    mOnSoonPlayEndListener.playSoonEnd(true);
                }
            } else {
                if (mOnSoonPlayEndListener != null) {
                    mOnSoonPlayEndListener.playSoonEnd(false);
                }
            }
        } else {
            needContinue = false;
        }
        return needContinue;
    }

    /**
     * 重置屏幕大小
     *
     * @param context 上下文对象
     */
    public void initScreenSize(Context context) {
        // Converts 1280, 960 and 720 through DensityUtil.dipToPx and DesignScaler into the static
        // full-screen sizes; a null context leaves the previous static values in place.
        if (context != null) {
            final int full_screenwidth_1280_default1 = DensityUtil.dipToPx(getContext(), 1280);
            final int full_screenheight_720_default1 = DensityUtil.dipToPx(getContext(), 720);
            screenwidth_1280_default = DesignScaler.getInstance().scaleWidth(full_screenwidth_1280_default1);
            screenwidth_960_default = DesignScaler.getInstance().scaleWidth(
                    DensityUtil.dipToPx(getContext(), 960));
            screenheight_720_default = DesignScaler.getInstance().scaleHeight(full_screenheight_720_default1);
            SCREEN_WIDTH = DesignScaler.getInstance().scaleWidth(full_screenwidth_1280_default1);
            SCREEN_HEIGHT = DesignScaler.getInstance().scaleWidth(full_screenheight_720_default1);
        }
    }


    /**
     * 计算调整后的屏幕大小
     */
    public int resolveAdjustedSize(int desiredSize, int measureSpec) {
        // Follows the MeasureSpec contract. With a desired size of 1920: UNSPECIFIED gives 1920,
        // AT_MOST 1280 gives 1280, and EXACTLY 1080 gives 1080 whatever was desired.
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                // Parent says we can be as big as we want. Just don't be larger
                // than max size imposed on ourselves.
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                // Parent says we can be as big as we want, up to specSize.
                // Don't be larger than specSize, and don't be larger than
                // the max size imposed on ourselves.
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.EXACTLY:
                // No choice. Do what we are told.
                result = specSize;
                break;
        }
        return result;
    }

    /**
     * 初始化播放view
     */
    private void initVideoView() {
        // Registers the surface callback, so the player's display follows the surface lifecycle.
        // Focus is requested so that onKeyDown receives remote and media keys; both states start
        // at IDLE.
        mVideoWidth = 0;
        mVideoHeight = 0;
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    /**
     * 初始化playview的句柄监听
     */
    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {

            // Recorded so that onPrepared can tell whether the surface already matches the video
            // size before starting. A start deferred by onPrepared happens here once they match.
            mSurfaceWidth = w;
            mSurfaceHeight = h;
            if (mMediaPlayer != null && mTargetState == STATE_PLAYING && mVideoWidth == w && mVideoHeight == h) {
                start();
            }

        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            DelegatingMediaPlayer.mPreBufferingLogger.debug("surfaceCreated");
            // The holder is kept so that a player opened later gets it in openVideo; a player that
            // already exists gets the display at once.
            mSurfaceHolder = holder;
            if (oPenVideoFlag) {
            }
            if (mOnSurfacechangeListener != null) {
                mOnSurfacechangeListener.onSurfaceChange(true);
            }
            oPenVideoFlag = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // after we return from this we can't use the surface any more
            logger.debug("playtest:surfaceDestroyed=" + getDuration() + "=" + getCurrentPosition());
            mSurfaceHolder = null;
            if (mediaController != null) {
                mediaController.hide();
            }
            // Receives the stored path, which is the converted form set by setVideoPath, not the
            // Uri string.
            if (mOnStopDownloaderListener != null) {
                mOnStopDownloaderListener.stopDownloader(path);
            }
            if (mOnSurfacechangeListener != null) {
                mOnSurfacechangeListener.onSurfaceChange(false);
            }
            // release(true) also clears the target state, so a later prepare or surfaceChanged
            // will not start playback on its own; the soon-end poll is then cancelled.
            release(true);
            if (mHandler != null && mHandler.hasMessages(QUERY_PLAYING_CURRENT_POSITION)) {
                mHandler.removeMessages(QUERY_PLAYING_CURRENT_POSITION);
            }
        }
    };

    protected boolean screenchangeflag = false; // forScreenChange

    /**
     * 适配不同大小屏幕
     */
    public abstract void adjust(int format);

    public abstract void handler3D(TYPE3D type);

    public boolean isScreenchangeflag() {
        return screenchangeflag;
    }

    public void setScreenchangeflag(boolean screenchangeflag) {
        this.screenchangeflag = screenchangeflag;
    }

    /**
     * 播放屏幕大小
     */
    protected int[] screenP = new int[2];

    /**
     * 设置屏幕大小
     */
    public void setScreen(int[] screen) {
        // Only a two-element array is used; it overrides the video size that onMeasure and the
        // surface comparison use until the next size change or prepare.
        if (screen != null && screen.length == 2) {
            mVideoWidth = screen[0];
            mVideoHeight = screen[1];
        }
    }

    /**
     * 获取当前播放地址
     */
    public String getPath() {
        return path;
    }

    /**
     * 设置播放地址
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * 获取屏幕大小
     */
    public int[] getScreen() {
        // Returns the screenP array itself, not a copy, so callers share it with subclasses.
        return screenP;
    }

    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {

        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // The size is read back from the player rather than from the callback arguments.
            // adjust(-1) runs only while screenchangeflag is false, then the owner's listener gets
            // the original arguments.
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            logger.error("onVideoSizeChanged------:w:" + mVideoWidth + ", h:" + mVideoHeight);
            if (!screenchangeflag) {
                adjust(-1);
            }
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        }
    };

    protected boolean isKeep = false;

    public boolean isKeep() {
        return isKeep;
    }

    public void setKeep(boolean isKeep) {
        this.isKeep = isKeep;
    }

    public void setBuffering(boolean isBuffering) {
        if (mMediaPlayer != null) {
            // Ignored when no player exists, so it has to be called again after each openVideo.
            mMediaPlayer.setIsbuffering(isBuffering);
        }
    }

    public int getCurrentpos() {
        return currentpos;
    }

    public void setCurrentpos(int currentpos) {
        this.currentpos = currentpos;
    }

    public int getErrorcurrentpos() {
        return errorcurrentpos;
    }

    public void setErrorcurrentpos(int errorcurrentpos) {
        // A value of 0 or less is dropped, so a getSpeedForBuffer call at position 0 keeps the
        // earlier retry position.
        if (errorcurrentpos > 0) {
            this.errorcurrentpos = errorcurrentpos;
        }
    }

    public DelegatingMediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Assigns the player directly; unlike openVideo, it wires no listeners and changes no state.
     */
    public void setMediaPlayer(DelegatingMediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    // InfoListener
    MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {

        // Returns false when no outside listener is set, telling the player the info was not
        // handled.
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            logger.debug("play3:OnInfoListener  what = " + what + "   extra = " + extra);
            if (mOnInfoListener != null) {
                return mOnInfoListener.onInfo(mp, what, extra);
            } else {
                return false;
            }
        }

    };
    MediaPlayer.OnSeekCompleteListener mSeekCompleteListener
            = new MediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Runs only when an outside seek listener is set. A pending poll is replaced by an
            // immediate one, so the soon-end check sees the new position at once instead of up to
            // 3000 ms later.
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
                if (mHandler != null && mHandler.hasMessages(QUERY_PLAYING_CURRENT_POSITION)) {
                    mHandler.removeMessages(QUERY_PLAYING_CURRENT_POSITION);
                    mHandler.sendEmptyMessage(QUERY_PLAYING_CURRENT_POSITION);
                }
            }
        }
    };

    public MediaPlayer.OnSeekCompleteListener getOnSeekCompleteListener() {
        return mOnSeekCompleteListener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }



    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            // Time since openVideo recorded mPrepareAsyncBeginTime; a retry through
            // openVideoWhenError does not update that start time.
            long prepareTime = System.currentTimeMillis() - mPrepareAsyncBeginTime;
            DelegatingMediaPlayer.mPreBufferingLogger.debug("MediaPlayer prepare time: " + prepareTime + " ms");
            DelegatingMediaPlayer.mPreBufferingLogger.debug("onPrepared of PlayView");
            mCurrentState = STATE_PREPARED;
            errorcount = 0;

            // Get the capabilities of the player for this stream
            try {
                // getMetadata is hidden from the public SDK, so it is called by reflection. If
                // reflection fails, the capabilities fall back to allowed and the rest continues.
                Metadata data = null;
                try {
                    data = (Metadata) Class.forName("android.media.MediaPlayer")
                            .getMethod("getMetadata", boolean.class, boolean.class).invoke(mp, false, false);
                } catch (Exception e) {
                    logger.error(TAG + " getMetadata:" + e.toString());
                }
                if (data != null) {
                    try {
                        // A missing key counts as allowed, while an exception reading a present
                        // key counts as not allowed.
                        mCanPause = !data.has(Metadata.PAUSE_AVAILABLE) || data.getBoolean(Metadata.PAUSE_AVAILABLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanPause = false;
                    }
                    try {
                        mCanSeekBack = (!data.has(Metadata.SEEK_BACKWARD_AVAILABLE)
                                || data.getBoolean(Metadata.SEEK_BACKWARD_AVAILABLE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanSeekBack = false;
                    }
                    try {
                        mCanSeekForward = (!data.has(Metadata.SEEK_FORWARD_AVAILABLE)
                                || data.getBoolean(Metadata.SEEK_FORWARD_AVAILABLE));
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanSeekForward = false;
                    }
                } else {
                    // With no metadata (reflection failed or returned null), pause and both seek
                    // directions are reported as available.
                    mCanPause = mCanSeekBack = mCanSeekForward = true;
                }

                // Called here, after at least one openVideo, so the zero-count exception in
                // getStartPos is not reached on this path.
                int seekToPosition = getStartPos();

                // 是否需要装载第一帧
                if (!DeviceUtil.isSupportFirstSeek()) {
                    logger.info("jumHead or continue_play,BaseLetvPlayView,seekToPosition:" + seekToPosition);
                    // When DeviceUtil.isSupportFirstSeek() is false, the view seeks itself after
                    // prepare; otherwise the position was only passed to openVideo along with that
                    // flag.
                    if (seekToPosition != 0) {
                        mp.seekTo(seekToPosition);
                    }
                }
                // 通知视频prepared
                if (mOnPreparedListener != null && isInPlaybackState()) {
                    // The outside listener gets the delegating player, not the raw one. The
                    // end-of-play poll starts only when this listener is set.
                    mOnPreparedListener.onPrepared(mMediaPlayer);
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(QUERY_PLAYING_CURRENT_POSITION);
                    }
                }
                // 启用控制器
                if (mediaController != null) {
                    mediaController.setEnabled(true);
                }
                // mVideoWidth,mVideoHeight为视频实际宽高
                mVideoWidth = mp.getVideoWidth();
                mVideoHeight = mp.getVideoHeight();
                // A nonzero video size fixes the buffer size; playback then starts here only if
                // surfaceChanged has already reported the same size, otherwise surfaceChanged
                // starts it when the sizes match.
                if (mVideoWidth != 0 && mVideoHeight != 0) {
                    // 设置视频宽高
                    getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                    if (mSurfaceWidth == mVideoWidth && mSurfaceHeight == mVideoHeight) {
                        if (mTargetState == STATE_PLAYING) {
                            start();
                            if (mediaController != null) {
                                mediaController.show();
                            }
                        } else if (!isPlaying() && (seekToPosition != 0 || getCurrentPosition() > 0)) {
                            // Paused at a nonzero position, the controller is shown with timeout
                            // 0, so it stays up until hidden.
                            if (mediaController != null) {
                                mediaController.show(0);
                            }
                        }
                    }
                } else if (mTargetState == STATE_PLAYING) {
                    // With a zero video size the surface comparison is skipped and a requested
                    // start happens straight away.
                    start();
                }
            } catch (NullPointerException e) {
                // NullPointerException is rethrown to the caller, while any other exception is
                // only logged and the rest of the prepare handling is skipped.
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                logger.error(TAG + " OnPreparedListener:" + e.toString());
            }

        }
    };

    private long mPrepareAsyncBeginTime;

    private final MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            // Both states become COMPLETED, so a start requested earlier is not repeated;
            // isInPlaybackState still holds, so start() can replay.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mediaController != null) {
                mediaController.hide();
            }
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mMediaPlayer);
                // The poll is cancelled only when an outside completion listener is set.
                if (mHandler != null && mHandler.hasMessages(QUERY_PLAYING_CURRENT_POSITION)) {
                    mHandler.removeMessages(QUERY_PLAYING_CURRENT_POSITION);
                }
            }

        }
    };

    private final MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {

        // Handles the error in three ways by code. With MEDIA_ERROR_UNKNOWN and impl -1003 or
        // -1005, it reports at once with no retry. With impl -1004 or any other code, it retries
        // through openVideoWhenError until the count passes 5. The peculiar-error listener hears
        // only the first two kinds.
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {

            logger.error(TAG + ": OnErrorListener:" + "   framework_err = " + framework_err + " , impl_err = "
                    + impl_err + "=" + errorcount + "=" + count);

            // 通过Handler重新openVideo
            if (framework_err == MediaPlayer.MEDIA_ERROR_UNKNOWN &&
                    (impl_err == -1003 || impl_err == -1005)) {
                if (mOnPeculiarErrorListener != null) {
                    mOnPeculiarErrorListener.onPeculiarError(mMediaPlayer, framework_err, impl_err);
                }
                // These two impl codes skip the retry counter and go straight to the outside error
                // listener.
                extOnError(framework_err, impl_err);
            } else if (framework_err == MediaPlayer.MEDIA_ERROR_UNKNOWN && impl_err == -1004) {
                if (mOnPeculiarErrorListener != null) {
                    mOnPeculiarErrorListener.onPeculiarError(mMediaPlayer, framework_err, impl_err);
                }
                errorcount++;
                // Errors one to five post a retry, and the sixth resets the count and escalates.
                // With no prepare between them, the seventh starts a new round of five retries.
                if (errorcount > 5) {
                    errorcount = 0;
                    extOnError(framework_err, impl_err);
                } else {
                    // Posted rather than run inline, so the reopen does not happen inside the
                    // failing player's callback.
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            logger.error(TAG + ":" + errorcurrentpos);
                            // Resume point for the retry; getStartPos uses it only on the first
                            // open or when mIsSeekToLastPosReOpenVideo is set, otherwise the retry
                            // starts at 0.
                            mSeekPosWhenVideoStart = errorcurrentpos;
                            openVideoWhenError();
                        }
                    });
                }
            } else {
                // Also the path for open failures, because openVideo and openVideoWhenError call
                // this listener with (MEDIA_ERROR_UNKNOWN, 0).
                errorcount++;
                if (errorcount > 5) {
                    errorcount = 0;
                    extOnError(framework_err, impl_err);
                } else {
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            logger.error(TAG + ":" + errorcurrentpos);
                            mSeekPosWhenVideoStart = errorcurrentpos;
                            openVideoWhenError();
                        }
                    });
                }
            }

            // Always reports the error as handled to the caller, whichever branch ran.
            return true;
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Stored in the player, where getBufferPercentage reads it back.
            if (mMediaPlayer != null) {
                mMediaPlayer.setmCurrentBufferPercentage(percent);
            }

            if (mOnBufferingUpdateListener != null) {
                mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    private final SpeedProvider mGetCurrentSpeedListener = new SpeedProvider() {

        @Override
        public int onGetCurrentSpeed() {
            // Returns 0 when no provider is set.
            if (mOnGetCurrentSpeedListener != null) {
                return mOnGetCurrentSpeedListener.onGetCurrentSpeed();
            }
            return 0;

        }
    };

    private final BufferListener mBufferChangeListener = new BufferListener() {

        @Override
        public void onNeedBuffer() {
            // Each buffer event is reposted to mHandler and delivered on its looper by
            // handleMessage, and only when an outside buffer listener is set at the time of the
            // event.
            if (mOnBufferChangeListener != null) {
                mHandler.sendEmptyMessage(bufferNeedHandlerForMessage);
            }
        }

        @Override
        public void onHideBuffer() {
            if (mOnBufferChangeListener != null) {
                mHandler.sendEmptyMessage(onHideUpdating);
            }
        }

        @Override
        public void onBufferUpdating(int speed) {
            if (mOnBufferChangeListener != null) {
                Message msg = mHandler.obtainMessage();
                msg.obj = speed;
                msg.what = OnUpdateloading;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onBufferUpdating(int speed, int percent) {
            if (mOnBufferChangeListener != null) {
                // The percent goes in arg1; handleMessage treats 0 as the one-argument form, so a
                // real 0 percent arrives through onBufferUpdating(speed).
                Message msg = mHandler.obtainMessage();
                msg.obj = speed;
                msg.arg1 = percent;
                msg.what = OnUpdateloading;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onBufferOver() {
            if (mOnBufferChangeListener != null) {
                mHandler.sendEmptyMessage(bufferHandlerForMessage);
            }
        }

        @Override
        public void onTimeDB(String args) {
            if (mOnBufferChangeListener != null) {
                Message msg = mHandler.obtainMessage();
                msg.obj = args;
                msg.what = onTimeDB;
                mHandler.sendMessage(msg);
            }
        }
    };

    private final NoNetListener mHandlerNonetListener = new NoNetListener() {

        @Override
        public void onHandlerNonet() {
            if (mOnHandlerNonetListener != null) {
                mOnHandlerNonetListener.onHandlerNonet();
            }
        }
    };
    private final HeadTailHandler mJumpViewHeadandTailListener = new HeadTailHandler() {

        @Override
        public void handlerHead() {
            if (mOnJumpViewHeadandTailListener != null) {
                mOnJumpViewHeadandTailListener.handlerHead();
            }
        }

        @Override
        public void handlerTail() {
            if (mOnJumpViewHeadandTailListener != null) {
                mOnJumpViewHeadandTailListener.handlerTail();
            }
        }

        @Override
        public void handlerTailMessage() {
            if (mOnJumpViewHeadandTailListener != null) {
                mOnJumpViewHeadandTailListener.handlerTailMessage();
            }
        }

        @Override
        public void handlerHeadMessage() {
            if (mOnJumpViewHeadandTailListener != null) {
                mOnJumpViewHeadandTailListener.handlerHeadMessage();
            }
        }

        @Override
        public int getHeadTime() {
            if (mOnJumpViewHeadandTailListener != null) {
                return mOnJumpViewHeadandTailListener.getHeadTime();
            }
            return 0;
        }

        @Override
        public int getTailTime() {
            if (mOnJumpViewHeadandTailListener != null) {
                return mOnJumpViewHeadandTailListener.getTailTime();
            }
            return 0;
        }
    };
    private final ProgressListener mSetMediaProgressListener = new ProgressListener() {

        @Override
        public void onHandlerMediaProgress(int progress) {
            if (mOnSetMediaProgressListener != null) {
                Message msg = mHandler.obtainMessage();
                msg.obj = progress;
                msg.what = setProcessForMessage;
                mHandler.sendMessage(msg);
            }
        }
    };
    private final StreamProvider mGetStreamListener = new StreamProvider() {

        @Override
        public int onGetStream() {
            if (mOnGetStreamListener != null) {
                return mOnGetStreamListener.onGetStream();
            }
            // Falls back to the fixed value 585 when no stream provider is set; openVideo passes
            // whatever this returns to the player.
            return 585;
        }
    };
    private final NoNetTimeHandler mUpdateTime = new NoNetTimeHandler() {

        @Override
        public void updatetime() {
            if (mOnUpdatetime != null) {
                mOnUpdatetime.updatetime();
            }
        }

        @Override
        public void nonethandler() {
            if (mOnUpdatetime != null) {
                mOnUpdatetime.nonethandler();
            }
        }

    };

    private final FirstFrameListener mOnFirstFrameListener = new FirstFrameListener() {
        @Override
        public void onFirstFrame() {
            logger.info("onFirstFrame");
            if (mFirstFrameListener != null) {
                mFirstFrameListener.onFirstFrame();
            }
        }
    };

    private DataSourceSwitchCompleteListener mDataSourceSwitchCompleteListener;

    public void setOnFirstFrameListener(FirstFrameListener l) {
        mFirstFrameListener = l;
    }

    public void setOnDataSourceSwitchCompleteListener(DataSourceSwitchCompleteListener l) {
        mDataSourceSwitchCompleteListener = l;
    }

    public NoNetTimeHandler getOnUpdatetime() {
        return mOnUpdatetime;
    }

    public void setOnUpdatetime(NoNetTimeHandler onUpdatetime) {
        mOnUpdatetime = onUpdatetime;
    }

    public DownloaderStopper getOnStopDownloaderListener() {
        return mOnStopDownloaderListener;
    }

    public void setOnStopDownloaderListener(DownloaderStopper onStopExtractListener) {
        mOnStopDownloaderListener = onStopExtractListener;
    }

    public ScreenListener getOnHandlerScreenListener() {
        return mOnHandlerScreenListener;
    }

    public void setOnHandlerScreenListener(ScreenListener onHandlerScreenListener) {
        mOnHandlerScreenListener = onHandlerScreenListener;
    }

    public MediaPlayerReleaser getOnReleaseMediaPlayerListener() {
        return mOnReleaseMediaPlayerListener;
    }

    public void setOnReleaseMediaPlayerListener(MediaPlayerReleaser onReleaseMediaPlayerListener) {
        mOnReleaseMediaPlayerListener = onReleaseMediaPlayerListener;
    }

    public void setOnSoonPlayEndListener(SoonEndListener listener) {
        this.mOnSoonPlayEndListener = listener;
    }

    /**
     * Holds the view weakly, so queued messages such as the 3000 ms poll do not keep a discarded
     * view alive; after collection, messages are dropped.
     */
    private static class WeakHandler extends Handler {
        private final WeakReference<BaseLetvPlayView> mWR;

        public WeakHandler(BaseLetvPlayView letvplay) {
            mWR = new WeakReference<BaseLetvPlayView>(letvplay);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLetvPlayView v = mWR.get();
            if (v != null) {
                v.handleMessage(msg);
            }
        }
    }

    /**
     * Created on the thread that builds the view and bound to that thread's Looper, which is where
     * every reposted callback and error retry runs.
     */
    private final Handler mHandler = new WeakHandler(this); // 使用WeakHandler持有
    protected final int setProcessForMessage = 101; // Handler用到的常量标志
    protected final int bufferHandlerForMessage = 102;
    protected final int bufferNeedHandlerForMessage = 103;
    protected final int OnUpdateloading = 104;
    protected final int onHideUpdating = 105;
    protected final int onTimeDB = 106;
    protected final int QUERY_PLAYING_CURRENT_POSITION = 107;
    /**
     * Soon-end threshold and poll interval, both in milliseconds.
     */
    protected final int TIME_FROM_END = 30 * 1000;
    protected final int QUERY_FREQ = 3 * 1000;

    protected final int PREPARE_TIME = 9500;
    protected final int BUFFER_TIME = 9501;
    protected final int CANPLAY_TIME = 9502;

    protected final int PREPARETIME = 1000;
    protected final int PREPARETIMEOLD = 1;
    protected final int BUFFERTIME = PREPARETIMEOLD * 500;
    protected final int CANPLAYTIME = PREPARETIMEOLD * 2000;

    /**
     * 处理Handler信息
     */
    private void handleMessage(Message msg) {
        // Dispatches reposted callbacks to the outside listeners, checking each listener again at
        // delivery, because it may have been cleared since the post.
        switch (msg.what) {
            case setProcessForMessage:
                int progress = (Integer) msg.obj;
                if (mOnSetMediaProgressListener != null) {
                    mOnSetMediaProgressListener.onHandlerMediaProgress(progress);
                }
                break;
            case bufferHandlerForMessage:
                if (mOnBufferChangeListener != null) {
                    mOnBufferChangeListener.onBufferOver();
                }
                break;
            case bufferNeedHandlerForMessage:
                if (mOnBufferChangeListener != null) {
                    mOnBufferChangeListener.onNeedBuffer();
                }
                break;
            case OnUpdateloading: {
                int speed = (Integer) msg.obj;
                int percent = msg.arg1;
                if (mOnBufferChangeListener != null) {
                    // arg1 is 0 for messages from the one-argument onBufferUpdating, since
                    // obtainMessage leaves it at 0.
                    if (percent == 0) {
                        mOnBufferChangeListener.onBufferUpdating(speed);
                    } else {
                        mOnBufferChangeListener.onBufferUpdating(speed, percent);
                    }
                }
            }
            break;
            case onTimeDB: {
                String args = (String) msg.obj;
                if (mOnBufferChangeListener != null) {
                    mOnBufferChangeListener.onTimeDB(args);
                }
            }
            break;
            case QUERY_PLAYING_CURRENT_POSITION:
                // Reschedules itself every QUERY_FREQ until needContinueQueryEndTime returns
                // false; completion, surface destruction and seek completion also remove it.
                if (needContinueQueryEndTime()) {
                    mHandler.sendEmptyMessageDelayed(QUERY_PLAYING_CURRENT_POSITION, QUERY_FREQ);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置码率流浏
     */
    public void setStream(int stream) {
        // Ignored when no player exists.
        if (mMediaPlayer != null) {
            mMediaPlayer.setStreamrate(stream);
        }
    }

    /**
     * 根据传入的速率预加载数据
     */
    public void getSpeedForBuffer(int speed, boolean isPrefetch) {
        // Uses the current position, which is 0 outside a playback state.
        getSpeedForBuffer(speed, isPrefetch, getCurrentPosition());
    }

    /**
     * 根据传入的速率预加载数据，并记录起播位置
     *
     * @param seekToPosition 指定跳转位置
     */

    public void getSpeedForBuffer(int speed, boolean isPrefetch, int seekToPosition) {
        // Outside a playback state nothing happens, including the position record. Inside one, the
        // position becomes both the retry point and the start position for the next open.
        if (isInPlaybackState()) {
            mMediaPlayer.getSpeedForBuffer(speed, isPrefetch);
            setErrorcurrentpos(seekToPosition);
            mSeekPosWhenVideoStart = seekToPosition;
        }
    }

    /**
     * 接受调速指令
     */
    public void getSpeedForBuffer(int indexspeed, int currentspeed, boolean isPrefetch) {
        if (isInPlaybackState()) {
            mMediaPlayer.getSpeedForBuffer(indexspeed, currentspeed, isPrefetch);
        }
    }

    public boolean isInPlaybackState() {
        // True for PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED while a player exists.
        return (mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING);
    }

    public boolean extIsInPlaybackState() {
        return isInPlaybackState();
    }

    /*
     * 是否可以暂停
     */
    @Override
    public boolean canPause() {
        return mCanPause;
    }

    /*
     * 是否可以快退
     */
    @Override
    public boolean canSeekBackward() {
        return mCanSeekBack;
    }

    /*
     * 是否可以快进
     */
    @Override
    public boolean canSeekForward() {
        return mCanSeekForward;
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Unlike release, this stops the player before resetting and clears mUri, so resume() and
        // error retries find no Uri and return without opening.
        DelegatingMediaPlayer.mPreBufferingLogger.debug("stopPlayback, mp: " + mMediaPlayer);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
            mMediaPlayer = null;
            mUri = null;
        }
        // The releaser listener is told even when no player existed.
        invokeReleaseMediaPlayerListener();
    }

    private void invokeReleaseMediaPlayerListener() {
        if (mOnReleaseMediaPlayerListener != null) {
            mOnReleaseMediaPlayerListener.releaseMediaPlayer();
        }
    }

    private boolean mIsLooping = false; // forloop

    public boolean isLooping() {
        return mIsLooping;
    }

    public void setLooping(boolean isLooping) {
        mIsLooping = isLooping;
    }

    private boolean is3Dflag = false;

    public boolean isIs3Dflag() {
        return is3Dflag;
    }

    public void setIs3Dflag(boolean is3Dflag) {
        this.is3Dflag = is3Dflag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize gives the video size under UNSPECIFIED and the spec size under AT_MOST or
        // EXACTLY.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // The shown size is recorded only while screenchangeflag is set and the video size is
        // known, so it keeps the last such measure otherwise.
        if (screenchangeflag && mVideoWidth > 0 && mVideoHeight > 0) {
            mShowHeight = height;
            mShowWidth = width;
        }
        logger.info("onMeasure, width:" + width + ",height:" + height + ", mVideoWidth:" + mVideoWidth
                + ", mVideoHeight:" + mVideoHeight + " mShowHeight:" + mShowHeight + " mShowWidth:" + mShowWidth);
        setMeasuredDimension(width, height);
    }

    public int getShowHeight() {
        return mShowHeight;
    }

    public int getShowWidth() {
        return mShowWidth;
    }

    public void setVideoPath(String path) {
        // A path that StringUtils.isEmpty rejects leaves everything unchanged.
        if (!StringUtils.isEmpty(path)) {
            // The stored path is the converted form from PlayerUtils.getPlayUrlForBase64, while
            // the player is opened with a Uri parsed from the original string.
            this.path = PlayerUtils.getPlayUrlForBase64(path);
            setVideoURI(Uri.parse(path));
        }
    }

    public boolean isSupportSwithDataSource() {
        // False when no player exists.
        return mMediaPlayer != null ? mMediaPlayer.isSupportSwithDataSource() : false;
    }

    public void switchDataSource(String url, int position, int waitBuffer) {

        TvLogger.info("player_debug", "variantIndex:" + position + " url:" + url);
        if (mMediaPlayer != null) {
            // Ignored when no player exists; completion comes back through
            // mOnDataSourceSwitchCompleteListener.
            mMediaPlayer.switchDataSource(url, position, waitBuffer);
        }
    }

    public void setVideoPath(String path, int flang) {
        logger.error("setVideoPath seek ===== " + flang);
        if (!StringUtils.isEmpty(path)) {
            this.path = PlayerUtils.getPlayUrlForBase64(path);
            // The second argument becomes the start position in ms for this open.
            setVideoURI(Uri.parse(path), flang);
        }
    }

    /**
     * 设置视频uri
     */
    private void setVideoURI(Uri uri) {
        setVideoURI(uri, null, 0);
    }

    private void setVideoURI(Uri uri, int flang) {
        setVideoURI(uri, null, flang);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers, int flang) {
        // Stores the Uri and start position, then opens at once; headers are accepted but not used
        // here.
        mUri = uri;
        mSeekPosWhenVideoStart = flang;
        openVideo();
        requestLayout();
        invalidate();
    }

    private void initListener() {
        // Wires this view's wrappers, not the outside listeners, so outside listeners can be
        // replaced at any time without touching the player.
        mMediaPlayer.setOnSeekCompleteListener(mSeekCompleteListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mMediaPlayer.setOnGetCurrentSpeedListener(mGetCurrentSpeedListener);
        mMediaPlayer.setOnSetMediaProgressListener(mSetMediaProgressListener);
        mMediaPlayer.setOnJumpViewHeadandTailListener(mJumpViewHeadandTailListener);
        mMediaPlayer.setOnHandlerNonetListener(mHandlerNonetListener);
        mMediaPlayer.setOnBufferchangelistener(mBufferChangeListener);
        mMediaPlayer.setOnGetStreamListener(mGetStreamListener);
        mMediaPlayer.setOnUpdatetime(mUpdateTime);
        mMediaPlayer.setOnFirstFrameListener(mOnFirstFrameListener);
        mMediaPlayer.setOnDataSourceSwitchCompleteListener(mOnDataSourceSwitchCompleteListener);
    }

    /**
     * Run after release, so a discarded player cannot call back into this view through these
     * listeners.
     */
    private void deadListener(DelegatingMediaPlayer mp) {
        if (mp == null)
            return;
        mp.setOnSeekCompleteListener(null);
        mp.setOnInfoListener(null);
        mp.setOnPreparedListener(null);
        mp.setOnVideoSizeChangedListener(null);
        mp.setOnCompletionListener(null);
        mp.setOnErrorListener(null);
        mp.setOnBufferingUpdateListener(null);
        mp.setOnGetCurrentSpeedListener(null);
        mp.setOnSetMediaProgressListener(null);
        mp.setOnJumpViewHeadandTailListener(null);
        mp.setOnHandlerNonetListener(null);
        mp.setOnBufferchangelistener(null);
        mp.setOnGetStreamListener(null);
        mp.setOnUpdatetime(null);
        mp.setOnFirstFrameListener(null);
    }

    private void openVideo() {
        logger.debug("openVideo");
        // Fails quietly when no Uri is stored. Otherwise it broadcasts a pause to the music
        // service, releases any player while keeping the target state, builds and wires a new one,
        // counts the open and starts preparing.
        currentpos = 0;
        if (mUri == null) {
            logger.debug("open video return");
            return;
        }
        // pause the music service
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        mContext.sendBroadcast(i);
        // we shouldn't clear the target state, because somebody might have
        // called start() previously
        release(false);
        // getMediaPlay is the subclass's factory, so each open may get a new player instance.
        mMediaPlayer = getMediaPlay();
        initListener();
        duration = -1;
        try {
            // Counted before getStartPos is called, so the first open sees 1 and uses
            // mSeekPosWhenVideoStart.
            mVideoOpenCount++;
            // The stream value comes from the wrapper, so it is 585 when no provider is set.
            mMediaPlayer.openVideo(mUri, DeviceUtil.isSupportFirstSeek(), getStartPos(), mGetStreamListener
                    .onGetStream(), mContext);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            // Set after the open call returns; an exception leaves the state at ERROR instead.
            mCurrentState = STATE_PREPARING;
            attachMediaController();
            if (mOnStartPrepareListener != null) {
                mOnStartPrepareListener.onStartPrepare();
            }
            mPrepareAsyncBeginTime = System.currentTimeMillis();
        } catch (IOException ex) {
            logger.debug("play3:Unable to open content: " + mUri);
            // Both states become ERROR, and the error listener is called directly, which posts a
            // retry or escalates as for any player error.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            logger.debug("play3:" + ex.getMessage() + "=IllegalArgumentException");
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } finally {
            // Runs on success and on failure alike.
            setDebug_playtimes(0);
        }
    }

    private int getStartPos() {
        // No open yet throws. For example, setVideoPath(p, 120000) as the first open starts at
        // 120000; a later setVideoPath(p, 5000) starts at 5000 only when
        // mIsSeekToLastPosReOpenVideo is true, otherwise at 0.
        if (mVideoOpenCount == 0) {
            throw new RuntimeException("mVideoOpenCount is 0 when getStartPos()");
        } else if (mVideoOpenCount == 1) {
            return mSeekPosWhenVideoStart;
        } else {
            return mIsSeekToLastPosReOpenVideo ? mSeekPosWhenVideoStart : 0;
        }
    }

    /**
     * Reopens like openVideo, but it does not broadcast the music pause, call the releaser
     * listener, count the open, attach the controller or record the prepare start time.
     */
    private void openVideoWhenError() {
        if (mUri == null) {
            return;
        }
        // releaseMediaPlayer(false) keeps the target state, so a playback requested before the
        // error resumes after the retry prepares.
        releaseMediaPlayer(false);
        mMediaPlayer = getMediaPlay();
        initListener();
        duration = -1;
        try {
            mMediaPlayer.openVideo(mUri, DeviceUtil.isSupportFirstSeek(), getStartPos(), mGetStreamListener
                    .onGetStream(), mContext);
            if (mSurfaceHolder != null) {
                mMediaPlayer.setDisplay(mSurfaceHolder);
            }
            mCurrentState = STATE_PREPARING;
            if (mOnStartPrepareListener != null) {
                mOnStartPrepareListener.onStartPrepare();
            }
        } catch (IOException ex) {
            logger.debug("play3:Unable to open content: " + mUri);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            logger.debug("play3:" + ex.getMessage() + "=IllegalArgumentException");
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            mErrorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } finally {
            setDebug_playtimes(0);
        }
    }

    public void setMediaController(MediaController controller) {
        // The old controller is hidden before being replaced; attachment waits for a player if
        // none exists yet.
        if (mediaController != null) {
            mediaController.hide();
        }
        mediaController = controller;
        attachMediaController();
    }

    private void attachMediaController() {
        // The controller anchors to the parent view when there is one, else to this view, and
        // stays disabled until onPrepared enables it.
        if (mMediaPlayer != null && mediaController != null) {
            mediaController.setMediaPlayer(this);
            View anchorView = this.getParent() instanceof View ? (View) this.getParent() : this;
            mediaController.setAnchorView(anchorView);
            mediaController.setEnabled(isInPlaybackState());
        }
    }

    private SurfaceChangeListener mOnSurfacechangeListener;

    /**
     * Releases the player and then notifies the releaser listener.
     */
    private void release(boolean cleartargetstate) {
        releaseMediaPlayer(cleartargetstate);
        invokeReleaseMediaPlayerListener();
    }

    /**
     * Order matters: reset and release come before the listeners are detached. The current state
     * becomes IDLE, so every control guarded by isInPlaybackState becomes a no-op.
     */
    private void releaseMediaPlayer(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            deadListener(mMediaPlayer);
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            // Only surface destruction passes true here; openVideo and suspend keep the requested
            // target.
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false, so the touch is not consumed.
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaControlsVisiblity();
        }
        return false;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (isInPlaybackState() && mediaController != null) {
            toggleMediaControlsVisiblity();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys always go to super; any other key acts only in a
        // playback state with a controller.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_MUTE
                && keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL;
        if (isInPlaybackState() && isKeyCodeSupported && mediaController != null) {
            // Play/pause toggles playback, showing the controller on pause and hiding it on play.
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mMediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                } else {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (!mMediaPlayer.isPlaying()) {
                    start();
                    mediaController.hide();
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                // The stop key pauses rather than stops, and the event is consumed even when
                // nothing was playing.
                if (mMediaPlayer.isPlaying()) {
                    pause();
                    mediaController.show();
                }
                return true;
            } else {
                // Other supported keys only toggle the controller and are not consumed, so they
                // still reach super.
                toggleMediaControlsVisiblity();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toggleMediaControlsVisiblity() {
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public void start() {

        logger.debug("play3:------------------------start--------------------------");
        // Start applies at once only in a playback state; otherwise only the target is set, and
        // onPrepared or surfaceChanged starts later. Example: start() during PREPARING sets the
        // target, then onPrepared calls start() again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void start(MediaPlayer mp) {

        logger.debug("play3:------------------------start--------------------------");
        // Starts the given player rather than the stored one, with the same state rules as
        // start().
        if (isInPlaybackState()) {
            mp.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void stop() {
        // Stops the player without changing either state, so isInPlaybackState stays true
        // afterwards.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    @Override
    public void pause() {
        logger.debug("play3:------------------------pause--------------------------");
        // Pauses only a player that is playing; an exception is printed and the state left
        // unchanged.
        if (isInPlaybackState()) {
            try {
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mCurrentState = STATE_PAUSED;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set even when nothing was paused, so a prepare in progress will not auto-start.
        mTargetState = STATE_PAUSED;
    }

    public void suspend() {
        // Releases the player but keeps the Uri and target state, so resume() reopens with
        // openVideo.
        release(false);
    }

    public void resume() {
        openVideo();
    }

    /**
     * 重写播放时间
     */
    @Override
    public int getCurrentPosition() {
        // Returns 0 outside a playback state, which getSpeedForBuffer then records as its
        // position.
        if (isInPlaybackState()) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(int msec) {
        // Ignored outside a playback state, so a seek during prepare is dropped; use the start
        // position instead.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        }
    }

    @Override
    public boolean isPlaying() {
        // An exception from the player counts as not playing.
        try {
            return (isInPlaybackState() && mMediaPlayer.isPlaying());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getBufferPercentage() {
        // Returns the last percent stored by the buffering wrapper, or 0 without a player.
        if (mMediaPlayer != null) {
            return mMediaPlayer.getmCurrentBufferPercentage();
        }
        return 0;
    }

    private void extOnError(int framework_err, int impl_err) {
        // Hands the error to the listener set by setOnErrorListener when there is one; its return
        // value is not used further.
        if (mOnErrorListener == null || !mOnErrorListener.onError(mMediaPlayer, framework_err, impl_err)) {
        }
    }

    // / 获取播放器实例
    public abstract DelegatingMediaPlayer getMediaPlay();

    protected abstract String getBufferVersion(DelegatingMediaPlayer mp);

    // 获取视频宽高
    protected int[] getVideoSize() {
        // Scales the video to fit inside SCREEN_WIDTH by SCREEN_HEIGHT while keeping its aspect
        // ratio, dividing by the larger of the two ratios.
        if (mMediaPlayer == null) {
            logger.error("getVideoSize mMediaPlayer = null");
            return null;
        }
        int width = mMediaPlayer.getVideoWidth();
        int height = mMediaPlayer.getVideoHeight();
        int[] screenSize = new int[2];
        // Example with a 1920 by 1080 screen: a 3840 by 1080 video gives ratios 2 and 1, so rate 2
        // and a result of 1920 by 540.
        float rateW = (float) width / (float) SCREEN_WIDTH;
        float rateH = (float) height / (float) SCREEN_HEIGHT;
        float rate = Math.max(rateW, rateH);
        screenSize[0] = (int) Math.ceil((float) width / rate);
        screenSize[1] = (int) Math.ceil((float) height / rate);

        logger.error("getVideoSize " + "screenSize[0]: " + screenSize[0] + ",  screenSize[1]: " + screenSize[1]);
        return screenSize;
    }

    /**
     * Told true from surfaceCreated and false from surfaceDestroyed.
     */
    public interface SurfaceChangeListener {
        void onSurfaceChange(boolean isSurfaceCreated);
    }

    /**
     * Called only for MEDIA_ERROR_UNKNOWN with impl codes -1003, -1004 or -1005; its return value
     * is not used.
     */
    public interface PeculiarErrorListener {
        boolean onPeculiarError(MediaPlayer mp, int framework_err, int impl_err);
    }

    /**
     * Wrapper registered on the player by initListener; it forwards switch results and
     * inserted-video events to the owner's listener when one is set.
     */
    private final DataSourceSwitchListener mOnDataSourceSwitchCompleteListener = new DataSourceSwitchListener() {
        @Override
        public void onDataSourceSwitchComplete(boolean success, int waitBuffer) {
            if (mDataSourceSwitchCompleteListener != null) {
                mDataSourceSwitchCompleteListener.onDataSourceSwitchComplete(success, waitBuffer);
            }
        }

        @Override
        public void onVideoInserted(int position, long duration) {
            if (mDataSourceSwitchCompleteListener != null) {
                mDataSourceSwitchCompleteListener.onVideoInserted(position, duration);
            }
        }
    };

    public interface DataSourceSwitchCompleteListener {
        void onDataSourceSwitchComplete(boolean success, int waitBuffer);

        void onVideoInserted(int position, long duration);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener l) {
        mOnVideoSizeChangedListener = l;
    }

    public void setOnGetCurrentSpeedListener(SpeedProvider l) {
        mOnGetCurrentSpeedListener = l;
    }

    public BufferListener getOnBufferChangeListener() {
        return mOnBufferChangeListener;
    }

    public void setOnBufferChangeListener(BufferListener OnBufferChangeListener) {
        this.mOnBufferChangeListener = OnBufferChangeListener;
    }

    public NoNetListener getOnHandlerNonetListener() {
        return mOnHandlerNonetListener;
    }

    public void setOnHandlerNonetListener(NoNetListener OnHandlerNonetListener) {
        this.mOnHandlerNonetListener = OnHandlerNonetListener;
    }

    public HeadTailHandler getOnJumpViewHeadandTailListener() {
        return mOnJumpViewHeadandTailListener;
    }

    public void setOnJumpViewHeadandTailListener(HeadTailHandler OnFrameSeekListener) {
        this.mOnJumpViewHeadandTailListener = OnFrameSeekListener;
    }

    public ProgressListener getOnSetMediaProgressListener() {
        return mOnSetMediaProgressListener;
    }

    public void setOnSetMediaProgressListener(ProgressListener OnSetMediaProgressListener) {
        this.mOnSetMediaProgressListener = OnSetMediaProgressListener;
    }

    public StreamProvider getOnGetStreamListener() {
        return mOnGetStreamListener;
    }

    public void setOnGetStreamListener(StreamProvider GetStreamListener) {
        this.mOnGetStreamListener = GetStreamListener;
    }

    public SpeedProvider getOnGetCurrentSpeedListener() {
        return mOnGetCurrentSpeedListener;
    }

    public void setOnStartPrepareListener(PrepareListener l) {
        this.mOnStartPrepareListener = l;
    }

    public void setOnPeculiarErrorListener(PeculiarErrorListener l) {
        this.mOnPeculiarErrorListener = l;
    }

    /**
     * Controls whether opens after the first reuse the stored start position; see getStartPos.
     */
    public void setIsSeekToLastPosReOpenVideo(boolean isSeekToLastPosReOpenVideo) {
        this.mIsSeekToLastPosReOpenVideo = isSeekToLastPosReOpenVideo;
    }

    /**
     * Returns one of the STATE_ constants.
     */
    public int getCurrentState() {
        return mCurrentState;
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    public void setOnInterceptListener(InterceptListener mOnInterceptListener) {
        this.mOnInterceptListener = mOnInterceptListener;
    }

    private InterceptListener mOnInterceptListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The intercept listener sees every key first, and an event it consumes never reaches
        // onKeyDown.
        if (mOnInterceptListener != null && mOnInterceptListener.onIntercept(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Takes effect on the next surface creation or destruction.
     */
    public void setOnSurfaceChangedListener(SurfaceChangeListener l) {
        this.mOnSurfacechangeListener = l;
    }

}
