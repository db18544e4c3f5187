/*
 * Wraps the Android MediaPlayer so that each call goes either to a MediaPlayerEx core picked at
 * construction or, when no core is kept, to the framework implementation inherited from
 * MediaPlayer. A one-way release flag makes most calls after release only log a warning and return
 * 0, false or null instead of touching a player. Subclasses share playback UI state kept here:
 * buffering, head/tail-skip and stream-rate fields plus listener slots, fed by a weak-reference
 * Handler that turns message codes into listener callbacks. The usual order is: construct on a
 * thread with a Looper, set listeners and display, call openVideo, then start, and finally call
 * release, which notifies the released and removed listeners.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.TimeUtil;
import com.letv.spo.mediaplayerex.AndroidMediaPlayer;
import com.letv.spo.mediaplayerex.ExoMediaPlayerWrapper;
import com.letv.spo.mediaplayerex.MediaPlayerEx;
import com.letv.spo.mediaplayerex.manager.PlayerArgs;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.HeadTailHandler;
import com.letv.tv.player.core.listener.NoNetListener;
import com.letv.tv.player.core.listener.NoNetTimeHandler;
import com.letv.tv.player.core.listener.ProgressListener;
import com.letv.tv.player.core.listener.SpeedProvider;
import com.letv.tv.player.core.listener.StreamProvider;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 多种播放器核心的总入口，主要功能包括：
 * (1) 根据播放器类型和设备情况，决定创建哪种播放器核心；
 * (2) 将调用代理给实际播放核心，没有播放核心时使用Android原生实现；
 * (3) 已经释放后的调用只打印日志，不再执行；
 */
public abstract class DelegatingMediaPlayer extends MediaPlayer {

    /**
     * One static logger shared by every instance; openVideo writes the data source and the
     * first-seek position to it.
     */
    public static final TvLogger mPreBufferingLogger = new TvLogger("PreBuffering");

    private final String TAG1 = "TvClientPlayer";
    protected TvLogger log = new TvLogger(TAG1);
    /**
     * Set only by the PlayerArgs constructor; it stays null when the no-argument constructor is
     * used.
     */
    public PlayerArgs args;

    //////////////////////////////////////////// Player Status Processer ////////////////////////////////////////////
    public static interface OnInstantiateListener {
        /**
         * doNotify passes this player with error 0, or null with the release marker value 10 once
         * the player is released.
         */
        public void onInstantiate(DelegatingMediaPlayer mp, int error);
    }
    public static interface OnReleasedListener {
        /**
         * release() with no arguments reports true here; release(boolean) passes its argument
         * through unchanged.
         */
        public void onRelease(boolean normalRelease);
    }
    interface OnRemovedListener {
        /**
         * Invoked by release after the released listener, as its last step, so a registry can drop
         * this instance.
         */
        void onRemoved(DelegatingMediaPlayer mp);
    }

    /**
     * Second counts used by subclasses; the live value is a non-final static, so changing it
     * affects every player at once.
     */
    public static final int CAN_PLAY_MIN_TIME = 5;
    public static int CAN_PLAY_MIN_TIME_LIVE = 15;

    /**
     * State codes for the subclass-owned mCurrentState and mTargetState; they are separate from
     * mState, which only tracks release.
     */
    protected static final int STATE_ERROR = -1;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PREPARED = 2;
    protected static final int STATE_PLAYING = 3;
    protected static final int STATE_PAUSED = 4;
    protected static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Both start idle; this class only declares them and never moves them between states.
     */
    protected int mCurrentState = STATE_IDLE;
    protected int mTargetState = STATE_IDLE;

    public static final int MUST_BUFFERING_MIN_TIME = 1;

    protected static final int AUTO_REFRESH_RATE = 1000;
    private static final int PREPARETIMEOLD = 1;
    private static final int PREPARETIME = 1000;
    private static final int BUFFERTIME = 500;

    /**
     * Message codes posted to mHandler and dispatched by handleMessage; a new code needs a
     * matching case there or it is silently ignored.
     */
    protected final int setProcessForMessage = 101;
    protected final int bufferHandlerForMessage = 102;
    protected final int bufferNeedHandlerForMessage = 103;
    protected final int OnUpdateloading = 104;
    protected final int onHideBuffer = 105;

    private static final int PREPARE_TIME = 9500;
    private static final int BUFFER_TIME = 9501;
    protected static final int tailPreTime = 5000;
    /**
     * Static switch shared by all players; when false, handlerHeadOrTail does nothing at all.
     */
    private static boolean offOrOnHead = true;
    public static boolean bufferSelect = false;
    /**
     * Static and shared; openVideo resets it to false on every new video.
     */
    public static boolean isStart = false;
    /**
     * Flipped to true or false by the buffer messages in handleMessage, but only when a buffer
     * listener is registered.
     */
    protected boolean isbuffering = false;

    public boolean isIsseekTail() {
        return isseekTail;
    }

    public void setIsseekTail(boolean isseekTail) {
        this.isseekTail = isseekTail;
    }

    /**
     * While true, handlerHeadOrTail skips all tail checks.
     */
    protected boolean isseekTail = false;

    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    /**
     * Latched true when playback reaches the tail time; handlerHeadOrTail never clears it, so only
     * setIsover re-arms tail handling.
     */
    protected boolean isover = false;

    public boolean isIspreover() {
        return ispreover;
    }

    public void setIspreover(boolean ispreover) {
        this.ispreover = ispreover;
    }

    /**
     * True once the position enters the 5000 ms window before the tail; cleared again if the
     * position moves back before that window.
     */
    protected boolean ispreover = false;

    public static boolean isOffOrOnHead() {
        return offOrOnHead;
    }

    protected BufferListener onBufferchangelistener;
    private SpeedProvider onGetCurrentSpeedListener;
    private StreamProvider onGetStreamListener;
    protected NoNetTimeHandler onUpdatetime;
    protected FirstFrameListener mOnFirstFrameListener;
    private NoNetListener onHandlerNonetListener;
    private ProgressListener onSetMediaProgressListener;
    private HeadTailHandler onJumpViewHeadandTailListener;
    /**
     * Stored play position for subclasses, read and written only through the protected accessors.
     */
    private int currentplaypos = 0;
    /**
     * openVideo resets this to 0 before opening each new source.
     */
    private int mCurrentBufferPercentage = 0;

    /**
     * Counter for subclasses that starts at 0; this class does not change it.
     */
    protected int nettoastcount = 0;
    public static void setOffOrOnHead(boolean offOrOnHead) {
        DelegatingMediaPlayer.offOrOnHead = offOrOnHead;
    }

    public NoNetListener getOnHandlerNonetListener() {
        return onHandlerNonetListener;
    }

    public void setOnHandlerNonetListener(NoNetListener onHandlerNonetListener) {
        this.onHandlerNonetListener = onHandlerNonetListener;
    }

    public StreamProvider getOnGetStreamListener() {
        return onGetStreamListener;
    }

    public void setOnGetStreamListener(StreamProvider onGetStreamListener) {
        this.onGetStreamListener = onGetStreamListener;
    }

    public NoNetTimeHandler getOnUpdatetime() {
        return onUpdatetime;
    }

    public void setOnUpdatetime(NoNetTimeHandler onUpdatetime) {
        this.onUpdatetime = onUpdatetime;
    }

    public SpeedProvider getOnGetCurrentSpeedListener() {
        return onGetCurrentSpeedListener;
    }

    public void setOnGetCurrentSpeedListener(SpeedProvider onGetCurrentSpeedListener) {
        this.onGetCurrentSpeedListener = onGetCurrentSpeedListener;
    }

    public ProgressListener getOnSetMediaProgressListener() {
        return onSetMediaProgressListener;
    }

    public void setOnSetMediaProgressListener(
            ProgressListener onSetMediaProgressListener) {
        this.onSetMediaProgressListener = onSetMediaProgressListener;
    }

    public HeadTailHandler getOnJumpViewHeadandTailListener() {
        return onJumpViewHeadandTailListener;
    }

    public void setOnJumpViewHeadandTailListener(
            HeadTailHandler onJumpViewHeadandTailListener) {
        this.onJumpViewHeadandTailListener = onJumpViewHeadandTailListener;
    }

    public void setOnFirstFrameListener(FirstFrameListener l) {
        mOnFirstFrameListener = l;
    }

    public boolean isIsbuffering() {
        return isbuffering;
    }

    public void setIsbuffering(boolean isbuffering) {
        this.isbuffering = isbuffering;
    }

    public int getStreamrate() {
        return streamrate;
    }

    public void setStreamrate(int streamrate) {
        this.streamrate = streamrate;
    }

    /**
     * Default rate that openVideo keeps when it is passed -1.
     */
    protected int streamrate = 585;


    /**
     * Held only for the getter and setter below; setOnCompletionListener registers its argument on
     * the player and does not touch this field.
     */
    private OnCompletionListener mCompletionListener;

    /**
     * @return the mCompletionListener
     */
    public OnCompletionListener getmCompletionListener() {
        return mCompletionListener;
    }

    /**
     * @param mCompletionListener the mCompletionListener to set
     */
    public void setmCompletionListener(OnCompletionListener mCompletionListener) {
        this.mCompletionListener = mCompletionListener;
    }

    /**
     * @return the mCurrentBufferPercentage
     */
    public int getmCurrentBufferPercentage() {
        return mCurrentBufferPercentage;
    }

    /**
     * @param mCurrentBufferPercentage the mCurrentBufferPercentage to set
     */
    public void setmCurrentBufferPercentage(int mCurrentBufferPercentage) {
        this.mCurrentBufferPercentage = mCurrentBufferPercentage;
    }

    public BufferListener getOnBufferchangelistener() {
        return onBufferchangelistener;
    }

    public void setOnBufferchangelistener(BufferListener onBufferchangelistener) {
        this.onBufferchangelistener = onBufferchangelistener;
    }

    protected int getCurrentplaypos() {
        return currentplaypos;
    }

    protected void setCurrentplaypos(int currentplaypos) {
        this.currentplaypos = currentplaypos;
    }

    public abstract void getSpeedForBuffer(int stream, int test, boolean isCoding);

    public abstract void getSpeedForBuffer(int stream, boolean isCoding);

    /**
     * Maps a buffered amount onto a 0–99 progress value, clamping at both ends so the result never
     * shows 100. For example, 2.7f gives (int)2.7 = 2, then 200 / 5 = 40.
     */
    public static int getBufferProgress(float probufferMillis) {
        // The cast binds tighter than the multiplication, so the fraction is dropped first: 0.9f
        // becomes 0 and any input from 5.0f upward clamps to 99.
        int percent = ((int) probufferMillis * 100) / 5;
        if (percent < 0) {
            percent = 0;
        }
        if (percent > 99) {
            percent = 99;
        }
        return percent;
    }

    /**
     * Opens a new source and starts asynchronous preparation. The steps run through this class's
     * overrides, so each one goes to the core or to the framework player, and after release each
     * step only logs. startime is a millisecond position, as the log line divides it by 1000.
     */
    public void openVideo(Uri mUri, boolean isheader, int startime, int streamrate, Context context) throws IOException, IllegalArgumentException {

        setmCurrentBufferPercentage(0);
        // With isheader, the start position travels to the player as a "first-seek" request header
        // instead of through a later seekTo call.
        if (isheader) {
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("first-seek", String.valueOf(startime));
            setDataSource(context, mUri, headers);
            mPreBufferingLogger.debug("set first-seek when open video, pos: " + TimeUtil.formatDuration(startime / 1000));
        } else {
            setDataSource(context, mUri);
        }

        isStart = false;
        mPreBufferingLogger.debug("MP, setDataSource: " + mUri.toString());
        setAudioStreamType(AudioManager.STREAM_MUSIC);
        setScreenOnWhilePlaying(true);
        // Passing -1 keeps the current rate; for example, a fresh player keeps 585.
        setStreamrate(streamrate == -1 ? this.streamrate : streamrate);
        // Called last so that the data source, stream type and screen flag are already applied;
        // completion arrives through the prepared listener.
        prepareAsync();
    }

    /**
     * Checks the position against the tail time from the head/tail handler and fires the tail
     * callbacks. With tailTime 600000: at 596000 (at or after 595000) ispreover is set and
     * handlerTailMessage runs once; at 600000 isover is set and handlerTail runs. A missing
     * handler gives tailTime 0, which disables the check.
     */
    protected void handlerHeadOrTail() {
        int tailTime = this.onJumpViewHeadandTailListener == null ? 0 : this.onJumpViewHeadandTailListener.getTailTime();
        if (isOffOrOnHead() && !this.isseekTail && !this.isover && tailTime > 0) {
            // The reached-tail branch is tested first, so a seek straight past the tail fires
            // handlerTail without the pre-tail message.
            if (tailTime <= getCurrentPosition()) {
                this.isover = true;
                if (getOnJumpViewHeadandTailListener() != null)
                    getOnJumpViewHeadandTailListener().handlerTail();
            } else if (!this.ispreover && (tailTime - tailPreTime) <= getCurrentPosition()) {
                this.ispreover = true;
                if (getOnJumpViewHeadandTailListener() != null)
                    getOnJumpViewHeadandTailListener().handlerTailMessage();
            } else if ((tailTime - tailPreTime) > getCurrentPosition()) {
                this.ispreover = false;
            }
        }
    }

    //////////////////////////////////////////// Inner Implementation ////////////////////////////////////////////

    private static class WeakHandler extends Handler{
        /**
         * The weak reference lets the player be garbage-collected while messages are still queued;
         * once it is collected, those messages are dropped.
         */
        private final WeakReference<DelegatingMediaPlayer> mWR;
        public WeakHandler(DelegatingMediaPlayer mp){
            mWR = new WeakReference<DelegatingMediaPlayer>(mp);
        }
        @Override
        public void handleMessage(Message msg) {
            DelegatingMediaPlayer mp = mWR.get();
            if(mp != null){
                mp.handleMessage(msg);
            }
        }
    }

    /**
     * Created by the no-argument Handler constructor during construction, so it binds to the
     * constructing thread's Looper; that thread must have one.
     */
    protected Handler mHandler = new WeakHandler(this);

    /**
     * Marker stored in mState by release; doNotify also reports it as its error code.
     */
    private final int RELEASE = 10; // 已经调用了release方法

    /**
     * Package-private so that code in the same package can set it. When it is null, every
     * forwarding method falls back to the inherited framework MediaPlayer.
     */
    MediaPlayerEx mInternalPlayer = null;

    /**
     * Either 0 or RELEASE; nothing resets it, so release is permanent for this instance.
     */
    private int mState = 0; // 等于 RELEASE 时表示已经释放
    private OnReleasedListener mOnReleasedListener;
    private OnRemovedListener mOnRemovedListener;
    private OnInstantiateListener mOnInstantiateListener;

    /**
     * Picks a core from the stored player type. Type 1 on a device where DeviceUtil.isEuiTv() is
     * true asks the factory for 0 on Lollipop and later, else 1. Type 1 on any other device asks
     * for 2 on Jelly Bean and later, else 1. Any other type asks for 1.
     */
    public DelegatingMediaPlayer() {
        TvLogger.debug("BaseMediaPlay", "player type:" + UpdateVersionStore.getInstance().getPlayerType());
        if (UpdateVersionStore.getInstance().getPlayerType() == 1) {
            TvLogger.debug("BaseMediaPlay", "isLeDevice:" + DeviceUtil.isEuiTv());
            if (DeviceUtil.isEuiTv()) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mInternalPlayer = MediaPlayerEx.PlayerFactory.newInstance(0);
                } else {
                    mInternalPlayer = MediaPlayerEx.PlayerFactory.newInstance(1);
                }

            } else {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mInternalPlayer = MediaPlayerEx.PlayerFactory.newInstance(2);
                } else {
                    mInternalPlayer = MediaPlayerEx.PlayerFactory.newInstance(1);
                }
            }
        } else {
            mInternalPlayer = MediaPlayerEx.PlayerFactory.newInstance(1);
        }

        // A core that is itself an AndroidMediaPlayer is released and dropped, so the inherited
        // framework player handles the calls instead of a second wrapped one.
        if(mInternalPlayer instanceof AndroidMediaPlayer){
            TvLogger.info("BaseMediaPlay", "call BaseMediaPlay, use android media player.");
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
    }

    /**
     * Stores args; the check below releases and drops mInternalPlayer when it is an
     * AndroidMediaPlayer.
     */
    public DelegatingMediaPlayer(PlayerArgs args) {
        TvLogger.debug("create player", "player type:" + UpdateVersionStore.getInstance().getPlayerType());
        this.args = args;
        if(args.type == PlayerArgs.Type.OnlySub) {
        }

        if(mInternalPlayer instanceof AndroidMediaPlayer){
            TvLogger.info("BaseMediaPlay", "call BaseMediaPlay, use android media player.");
            mInternalPlayer.release();
            mInternalPlayer = null;
        }
    }

    /**
     * Unlike the other forwarders, this applies the effect to the framework player and also to the
     * core when one exists.
     */
    @Override
    public void attachAuxEffect(int effectId) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call attachAuxEffect, but already released!");
        } else {
            super.attachAuxEffect(effectId);
            if (mInternalPlayer != null) {
                mInternalPlayer.attachAuxEffect(effectId);
            }
        }
    }

    /**
     * No release check here: the call is forwarded even after release.
     */
    @Override
    public int getAudioSessionId() {
        return mInternalPlayer == null ? super.getAudioSessionId() : mInternalPlayer.getAudioSessionId();
    }

    @Override
    public int getCurrentPosition() {
        int ret;
        // After release this returns 0 instead of querying a released player; getDuration and the
        // size getters below follow the same pattern.
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "getCurrentPosition" + ", but already released!");
            ret = 0;
        } else {
            ret = mInternalPlayer == null ? super.getCurrentPosition() : mInternalPlayer.getCurrentPosition();
        }
        return ret;
    }

    @Override
    public int getDuration() {
        int duration;
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call getDuration, but already released!");
            duration = 0;
        } else {
            duration = mInternalPlayer == null ? super.getDuration() : mInternalPlayer.getDuration();
        }
        return duration;
    }

    @Override
    public int getVideoHeight() {
        int ret;
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "getVideoHeight" + ", but already released!");
            ret = 0;
        } else {
            ret = mInternalPlayer == null ? super.getVideoHeight() : mInternalPlayer.getVideoHeight();
        }
        return ret;
    }

    @Override
    public int getVideoWidth() {
        int ret;
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "getVideoWidth" + ", but already released!");
            ret = 0;
        } else {
            ret = mInternalPlayer == null ? super.getVideoWidth() : mInternalPlayer.getVideoWidth();
        }
        return ret;
    }

    /**
     * No release check; the looping flag comes straight from the core or the framework player.
     */
    @Override
    public boolean isLooping() {
        return mInternalPlayer == null ? super.isLooping() : mInternalPlayer.isLooping();
    }

    @Override
    public boolean isPlaying() {
        boolean ret;
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "isPlaying" + ", but already released!");
            ret = false;
        } else {
            ret = mInternalPlayer == null ? super.isPlaying() : mInternalPlayer.isPlaying();
        }
        return ret;
    }

    /**
     * Pause, prepare, reset, seek and the other guarded forwarders share one pattern: log only if
     * released, else use the framework player when there is no core, else the core.
     */
    @Override
    public void pause() {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call pause " + "pause" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.pause();
        } else {
            mInternalPlayer.pause();
        }

    }

    @Override
    public void prepare() throws IOException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "prepare" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.prepare();
        } else {
            mInternalPlayer.prepare();
        }

    }

    @Override
    public void prepareAsync() {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "prepareAsync" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.prepareAsync();
        } else {
            mInternalPlayer.prepareAsync();
        }
    }

    @Override
    public void release() {
        release(true);
    }

    /**
     * Releases exactly once; later calls only log. The listeners are notified only on that first
     * call.
     */
    public void release(boolean normalRelease) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "release" + ", but already released!");
        } else {
            // The flag is set before anything is torn down, so any call made from the listener
            // callbacks below already takes the log-only path.
            mState = RELEASE;
            // The inherited framework player is released even when a core is in use, because the
            // MediaPlayer superclass was constructed either way.
            super.release();
            if (mInternalPlayer != null) {
                mInternalPlayer.release();
            }
            // The released listener runs before the removed listener, and both run after the
            // players are freed.
            if (mOnReleasedListener != null) {
                mOnReleasedListener.onRelease(normalRelease);
            }
            if (mOnRemovedListener != null) {
                mOnRemovedListener.onRemoved(this);
            }
        }
    }

    @Override
    public void reset() {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "reset" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.reset();
        } else {
            mInternalPlayer.reset();
        }
    }

    /**
     * msec is a position in milliseconds passed unchanged to the active player.
     */
    @Override
    public void seekTo(int msec) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call seekTo, but already released!");
        } else if (mInternalPlayer == null) {
            super.seekTo(msec);
        } else {
            mInternalPlayer.seekTo(msec);
        }
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException, IllegalStateException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setAudioSessionId" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setAudioSessionId(sessionId);
        } else {
            mInternalPlayer.setAudioSessionId(sessionId);
        }
    }

    @Override
    public void setAudioStreamType(int streamtype) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setAudioStreamType" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setAudioStreamType(streamtype);
        } else {
            mInternalPlayer.setAudioStreamType(streamtype);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        // The log labels 1, 2 and 3 tell the three setDataSource overloads apart in the output.
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setDataSource1" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setDataSource(context, uri);
        } else {
            mInternalPlayer.setDataSource(context, uri);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri,
                              Map<String, String> headers) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        // headers reach the player unchanged; openVideo uses this overload to pass first-seek.
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setDataSource2" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setDataSource(context, uri, headers);
        } else {
            mInternalPlayer.setDataSource(context, uri, headers);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException,
            IllegalArgumentException, SecurityException, IllegalStateException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setDataSource3" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setDataSource(path);
        } else {
            mInternalPlayer.setDataSource(path);
        }
    }

    @Override
    public void setVideoScalingMode(int mode) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setVideoScalingMode" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setVideoScalingMode(mode);
        } else {
            mInternalPlayer.setVideoScalingMode(mode);
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setVolume" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setVolume(leftVolume, rightVolume);
        } else {
            mInternalPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void start() {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "start" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.start();
        } else {
            mInternalPlayer.start();
        }
    }

    @Override
    public void stop() {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "stop" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.stop();
        } else {
            mInternalPlayer.stop();
        }
    }

    @Override
    public TrackInfo[] getTrackInfo() throws IllegalStateException {
        TrackInfo[] ret;
        // After release this returns null instead of an empty array, so callers must check for
        // null.
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "getTrackInfo" + ", but already released!");
            ret = null;
        } else {
            ret = mInternalPlayer == null ? super.getTrackInfo() : mInternalPlayer.getTrackInfo();
        }
        return ret;
    }

    @Override
    public void addTimedTextSource(String path, String mimeType) throws IOException, IllegalArgumentException, IllegalStateException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "addTimedTextSource" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.addTimedTextSource(path, mimeType);
        } else {
            mInternalPlayer.addTimedTextSource(path, mimeType);
        }
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "selectTrack" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.selectTrack(index);
        } else {
            mInternalPlayer.selectTrack(index);
        }
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "deselectTrack" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.deselectTrack(index);
        } else {
            mInternalPlayer.deselectTrack(index);
        }
    }

    /**
     * True from the first release call onward.
     */
    public boolean released() {
        return mState == RELEASE;
    }

    public void setOnReleasedListener(OnReleasedListener l) {
        mOnReleasedListener = l;
    }

    /**
     * No release check: the surface goes to the core when one exists, otherwise to the framework
     * player.
     */
    @Override
    public void setSurface(Surface surface) {
        if (mInternalPlayer == null) {
            super.setSurface(surface);
        } else {
            mInternalPlayer.setSurface(surface);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (mInternalPlayer == null) {
            super.setDisplay(sh);
        } else {
            mInternalPlayer.setDisplay(sh);
        }
    }

    /**
     * Reports instantiation: null with 10 when this player was already released, otherwise this
     * player with 0.
     */
    void doNotify() {
        if (mOnInstantiateListener != null) {
            if (mState == RELEASE) {
                mOnInstantiateListener.onInstantiate(null, RELEASE);
            } else {
                mOnInstantiateListener.onInstantiate(this, 0);
            }
        }
    }

    void setOnInstantiateListener(OnInstantiateListener l) {
        this.mOnInstantiateListener = l;
    }

    void setOnRemovedListener(OnRemovedListener l) {
        this.mOnRemovedListener = l;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Forwarded without a release check, like setWakeMode and setAuxEffectSendLevel.
        if (mInternalPlayer == null) {
            super.setScreenOnWhilePlaying(screenOn);
        } else {
            mInternalPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        if (mInternalPlayer == null) {
            super.setWakeMode(context, mode);
        } else {
            mInternalPlayer.setWakeMode(context, mode);
        }
    }

    @Override
    public void setLooping(boolean looping) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setLooping" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setLooping(looping);
        } else {
            mInternalPlayer.setLooping(looping);
        }
    }

    @Override
    public void setNextMediaPlayer(MediaPlayer next) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "setNextMediaPlayer" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.setNextMediaPlayer(next);
        } else {
            mInternalPlayer.setNextMediaPlayer(next);
        }
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        if (mInternalPlayer == null) {
            super.setAuxEffectSendLevel(level);
        } else {
            mInternalPlayer.setAuxEffectSendLevel(level);
        }
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri, String mimeType) throws IOException {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "addTimedTextSource1" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.addTimedTextSource(context, uri, mimeType);
        } else {
            mInternalPlayer.addTimedTextSource(context, uri, mimeType);
        }
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, String mimeType) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "addTimedTextSource2" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.addTimedTextSource(fd, mimeType);
        } else {
            mInternalPlayer.addTimedTextSource(fd, mimeType);
        }
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, long offset, long length, String mimeType) {
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "addTimedTextSource3" + ", but already released!");
        } else if (mInternalPlayer == null) {
            super.addTimedTextSource(fd, offset, length, mimeType);
        } else {
            mInternalPlayer.addTimedTextSource(fd, offset, length, mimeType);
        }
    }

    /**
     * 切换数据源，需要内部播放核心支持
     * @param url 新的播放地址
     * @param type 类型值
     * @param rate 码流速度
     */
    public void switchDataSource(String url, int type, int rate) {
        // Needs a core: with none, this only logs. The cast requires the core to be an
        // ExoMediaPlayerWrapper; any other core type throws ClassCastException.
        if (mState == RELEASE) {
            TvLogger.warn("BaseMediaPlay", "call " + "switchDataSource" + ", but already released!");
        } else if (mInternalPlayer == null) {
            TvLogger.warn("BaseMediaPlay", "not support");
        } else {
            ((ExoMediaPlayerWrapper)mInternalPlayer).switchDataSource(url, type, rate);
        }
    }

    /**
     * 数据源切换完成后的回调
     */
    public void setOnDataSourceSwitchCompleteListener(ExoMediaPlayerWrapper.DataSourceSwitchListener listener) {
        // Registers the listener only when isSupportSwithDataSource is true, with the same cast
        // requirement as switchDataSource; otherwise it silently does nothing.
        if (isSupportSwithDataSource()) {
            ((ExoMediaPlayerWrapper)mInternalPlayer).setOnDataSourceSwitchCompleteListener(listener);
        }
    }


    /**
     * On an EUI TV, having a core is enough. On other devices, Android M or later is also
     * required.
     */
    public boolean isSupportSwithDataSource() {
        if(DeviceUtil.isEuiTv()) {
            return mInternalPlayer != null;
        }else{
            // 其他设备需要 Android M 及以上
            return mInternalPlayer != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        }
    }


    /**
     * Listeners are set on whichever object does the playback, so callbacks come from the core
     * when one exists. A core set up after this call would not get them.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        if (mInternalPlayer == null) {
            super.setOnPreparedListener(listener);
        } else {
            mInternalPlayer.setOnPreparedListener(listener);
        }
    }
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        if (mInternalPlayer == null) {
            super.setOnBufferingUpdateListener(listener);
        } else {
            mInternalPlayer.setOnBufferingUpdateListener(listener);
        }
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        if (mInternalPlayer == null) {
            super.setOnSeekCompleteListener(listener);
        } else {
            mInternalPlayer.setOnSeekCompleteListener(listener);
        }
    }


    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        if (mInternalPlayer == null) {
            super.setOnVideoSizeChangedListener(listener);
        } else {
            mInternalPlayer.setOnVideoSizeChangedListener(listener);
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        if (mInternalPlayer == null) {
            super.setOnErrorListener(listener);
        } else {
            mInternalPlayer.setOnErrorListener(listener);
        }
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        if (mInternalPlayer == null) {
            super.setOnInfoListener(listener);
        } else {
            mInternalPlayer.setOnInfoListener(listener);
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        if (mInternalPlayer == null) {
            super.setOnCompletionListener(listener);
        } else {
            mInternalPlayer.setOnCompletionListener(listener);
        }
    }



    /**************************** others ***************************************/
    private void handleMessage(Message msg) {
        // Runs on the Handler's Looper thread. It turns message codes into buffer and progress
        // listener callbacks; unknown codes fall through with no effect.
        switch (msg.what) {
            case onHideBuffer:
                if (onBufferchangelistener != null) {
                    onBufferchangelistener.onHideBuffer();
                }
                break;
            case setProcessForMessage:
                // msg.obj must be a boxed Integer: null throws NullPointerException and any other
                // type throws ClassCastException. The same holds for the loading percent below.
                int currentpositon = (int) msg.obj;
                if (onSetMediaProgressListener != null)
                    onSetMediaProgressListener
                            .onHandlerMediaProgress(currentpositon);
                break;
            case bufferHandlerForMessage:
                if (onBufferchangelistener != null) {
                    // The buffering flag changes only when a listener is present, so without one
                    // it keeps its previous value.
                    isbuffering = false;
                    onBufferchangelistener
                            .onBufferOver();
                }
                break;
            case bufferNeedHandlerForMessage:
                if (onBufferchangelistener != null) {
                    isbuffering = true;
                    onBufferchangelistener
                            .onNeedBuffer();
                }
                break;
            case OnUpdateloading:
                // The percent is passed on as is; getBufferProgress is one source of a 0–99 value.
                int percent = (int) msg.obj;
                if (onBufferchangelistener != null) {
                    onBufferchangelistener.onBufferUpdating(percent);
                }
                break;
        }
    }


}
