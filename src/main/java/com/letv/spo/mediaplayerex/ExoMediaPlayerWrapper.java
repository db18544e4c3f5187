/*
 * Adapts an android.media.MediaPlayer-style API onto the Player class, so callers can use the
 * familiar setDataSource, prepareAsync and start sequence. setDataSource picks a renderer builder
 * (HLS, DASH or default) from the URI and stream type and moves mState to INITIALIZED.
 * prepareAsync then builds a new Player from that builder and attaches three inner listeners.
 * Those listeners turn Player callbacks into MediaPlayer listener calls, update the bit-flag
 * mState, track buffering and seeking, and for live sources rebuild the player after errors.
 * Data-source switches are held until the player reports it is ready for them.
 */
package com.letv.spo.mediaplayerex;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.a.j;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.b.n;
import com.google.android.exoplayer.t;
import com.google.android.exoplayer.u;
import com.google.android.exoplayer.upstream.HttpDataSource;

import com.letv.spo.log.LogManager;
import com.letv.spo.log.Logger;
import com.letv.spo.mediaplayerex.AndroidMediaPlayer;
import com.letv.spo.mediaplayerex.player.ContentInfo;
import com.letv.spo.mediaplayerex.player.DashRendererBuilder;
import com.letv.spo.mediaplayerex.player.DefaultRendererBuilder;
import com.letv.spo.mediaplayerex.a.HlsRendererBuilder;
import com.letv.spo.mediaplayerex.a.Player;
import com.letv.spo.subtitle.SubtitleCue;
import com.letv.spo.subtitle.SubtitleProvider;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself as the MediaPlayer argument of every callback it forwards, so callers cannot tell
 * its events from a platform player's.
 */
public class ExoMediaPlayerWrapper extends BaseMediaPlayer {
    /**
     * State values are distinct bits, so mState can hold several at once. IDLE and INITIALIZED are
     * assigned outright, while PREPARING, PREPARED, STARTED and PLAYBACK_COMPLETE are added or
     * removed with bitwise operations. For example, INITIALIZED followed by prepareAsync gives 2 |
     * 4 = 6.
     */
    public static final int MEDIA_PLAYER_IDLE = 1;
    public static final int MEDIA_PLAYER_INITIALIZED = 2;
    public static final int MEDIA_PLAYER_PREPARING = 1 << 2;
    public static final int MEDIA_PLAYER_PREPARED = 1 << 3;
    public static final int MEDIA_PLAYER_STARTED = 1 << 4;
    public static final int MEDIA_PLAYER_PAUSED = 1 << 5;
    public static final int MEDIA_PLAYER_STOPPED = 1 << 6;
    public static final int MEDIA_PLAYER_PLAYBACK_COMPLETE = 1 << 7;

    /**
     * Video flag passed to the renderer builder to allow multiple playbacks.
     */
    private static final int CONFIGURE_FLAG_MULTI_PLAYBACK = 1 << 2;

    /**
     * TAG is the log tag for every line; the other three are passed to Logger as a second argument
     * so command, error and warning lines can be told apart.
     */
    private static final String TAG = "SpoPlayer";
    private static final String PLAYER_TAG = "PLAYER_COMMAND";
    private static final String PLAYER_ERR_TAG = "PLAYER_ERROR";
    private static final String PLAYER_WARNING_TAG = "PLAYER_WARNING";

    //callbacks
    public interface SubtitleListener {
        /**
         * Receives a cue's text and duration from PlayerEventListener.onSubtitleUpdated.
         * onLanguageUpdate may be handed null, because null lists are forwarded as well.
         */
        void onSubtitleUpdate(String text, long durationUs);
        void onLanguageUpdate(String[] languages);
        void onError(int errorCode);
    }

    /**
     * Receives media events as a JSON string built in PlayerEventListener.onMediaEventUpdate.
     */
    public interface MediaEventListener {
        void onMediaEventUpdate(String result);
    }

    /**
     * Reports the outcome of a switchDataSource request and the position of inserted videos, both
     * relayed from PlayerEventListener.
     */
    public interface DataSourceSwitchListener {
        void onDataSourceSwitchComplete(boolean success, int stateCode);
        void onVideoInserted(int id, long position);
    }

    /**
     * Relays the count and elapsed time that the player reports with each dropped-frames event.
     */
    public interface DroppedFramesListener {
        void onDroppedFrames(int count, long elapsed);
    }

    /**
     * Held only for the state check and Player creation in prepareAsync; the other methods read
     * and write mState without taking it.
     */
    private final Object mStateLock = new Object();
    /**
     * Created fresh in each prepareAsync and set to null by release and retry, so every public
     * method checks it for null first.
     */
    private Player mPlayer;
    /**
     * All three are recreated by every setDataSource and attached to each new Player in
     * prepareAsync. release sets the first two to null.
     */
    private PlayerEventListener mPlayerInfoListener;
    private PlayerStateListener mPlayerListener;
    private RendererErrorListener mPlayerInternalErrorListener;
    private Context mContext;
    private Uri mUrl;
    /**
     * Chosen by getRendererBuilder on every setDataSource and handed to each Player built in
     * prepareAsync. Subtitle language calls also go through its subtitle provider.
     */
    private Player.RendererBuilder mRendererBuilder;

    /**
     * setSurface sets msurface and clears mSurfaceHolder, while setDisplay sets only
     * mSurfaceHolder. When both are non-null, prepareAsync applies msurface last and it wins.
     */
    private Surface msurface;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Caller-supplied listeners. release sets them all to null, and each notify helper skips a
     * null listener, so events after release are dropped quietly.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnTimedTextListener mOnTimedTextListener;

    /**
     * Custom listeners registered through the extra setters. release does not clear these four.
     */
    private DataSourceSwitchListener mOnSwitchCompleteListener;
    private SubtitleListener mOnSubtitleListener;
    private MediaEventListener mOnMediaEventListener;
    private DroppedFramesListener mOnDroppedFramesListener;

    /**
     * Both hold SystemClock.elapsedRealtime readings and are used only to log how long the first
     * rendered frame and a seek took.
     */
    private long mSetDataSourceTime;
    private long mSeekTime;

    /**
     * Set when the player enters STATE_BUFFERING after preparation and cleared on READY or ENDED.
     * Only while it is true are buffering percentages forwarded and seek completion reported from
     * the buffering branch of onStateChanged.
     */
    private boolean mIsBuffering = false;

    private boolean mScreenOnWhilePlaying;
    /**
     * firstSeek is the start position in milliseconds taken from the first-seek header and applied
     * to each new Player before prepare; 0 means none. isSeeking is set by seekTo and cleared when
     * completion is reported, so onStateChanged reports each seek once.
     */
    private long firstSeek;
    private boolean isSeeking;

    /**
     * Used only for the content info handed to DashRendererBuilder.
     */
    private String contentId, provider;

    //retry
    private final static int RETRY_MAX_COUNT = Integer.MAX_VALUE;
    /**
     * mIsLive is decided in start() from an unknown duration and selects the retry path in
     * onError. mRetryCount counts retries and is compared with RETRY_MAX_COUNT.
     */
    private boolean mIsLive = false;
    private int mRetryCount = 0;
    /**
     * True after a buffering-start info was sent without a matching end. retry uses it to send the
     * closing buffering-end before tearing the player down.
     */
    private boolean mIsBufferStarted = false;

    /**
     * Set by notifyOnPrepared and cleared by retry. release waits 300 ms before releasing a player
     * that never reached prepared.
     */
    private boolean mIsPrepared = false;
    //retry end

    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Value of the stream-type header. getRendererBuilder reads it, so it must be set before
     * setDataSource builds the renderer builder.
     */
    private String streamType;

    /**
     * A switch request that arrives before onSwitchSourceReady is kept in switchSourceItem, each
     * new one replacing the last. Once the flag is true, requests go straight to mPlayer.
     */
    private boolean isSwitchSourceReady = false;
    private t switchSourceItem;

    /**
     * Shared by all instances. getAndIncrement gives each wrapper a distinct id starting at 1,
     * which prefixes its log lines and is passed to Player and the builders.
     */
    private static AtomicInteger mNextConnId = new AtomicInteger(1);

    private final int mConnId;
    private int mState;

    /**
     * Process id captured at construction, used only in the release log line.
     */
    private int mPid;

    /**
     * Leaves the wrapper in IDLE with a 0 by 0 video size. setDataSource must come next, or
     * prepareAsync throws.
     */
    public ExoMediaPlayerWrapper(String contentId, String provider) {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mConnId = mNextConnId.getAndIncrement();
        mPid = android.os.Process.myPid();
        mState = MEDIA_PLAYER_IDLE;
        this.contentId = contentId;
        this.provider = provider;
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] constructor");
    }

    /**
     * Builds new listeners and a renderer builder for the URI and moves to INITIALIZED, which
     * prepareAsync requires. No Player is created here. Calling it again replaces the builder and
     * resets mState even while a Player exists.
     */
    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource(" + uri.toString() + ")");
        mSetDataSourceTime = SystemClock.elapsedRealtime();
        mContext = context;
        mUrl = uri;

        mPlayerListener = new PlayerStateListener();
        mPlayerInfoListener = new PlayerEventListener();
        mPlayerInternalErrorListener = new RendererErrorListener();
        mRendererBuilder = getRendererBuilder(mContext, uri, streamType);

        mState = MEDIA_PLAYER_INITIALIZED;
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource done");
    }

    /**
     * Does the same as the Context variant, but reuses whatever mContext an earlier call stored
     * when choosing the renderer builder.
     */
    @Override
    public void setDataSource(String path) {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource(" + path + ")");
        mSetDataSourceTime = SystemClock.elapsedRealtime();
        mUrl = Uri.parse(path);

        mPlayerListener = new PlayerStateListener();
        mPlayerInfoListener = new PlayerEventListener();
        mPlayerInternalErrorListener = new RendererErrorListener();
        mRendererBuilder = getRendererBuilder(mContext, Uri.parse(path), streamType);

        mState = MEDIA_PLAYER_INITIALIZED;
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource done");
    }

    /**
     * Reads control values from the headers, then delegates to setDataSource(Context, Uri). Any
     * exception other than IOException, such as parseLong failing on a non-numeric first-seek
     * value, resets firstSeek to 0 and skips the remaining headers and setDataSource itself, so
     * mState stays unchanged.
     */
    @Override
    public void setDataSource(Context context, Uri uri,
                                              Map<String, String> headers) {
        Logger.i(TAG, "[" + mConnId + "] setDataSource(), with headers.");
        String mstarMultiPlayback = null;
        try {
            if (headers != null) {
                Set<Map.Entry<String, String>> entrySet = headers.entrySet();
                for (Map.Entry<String, String> entry : entrySet) {
                    Logger.d(TAG, "\t" + entry.getKey() + " : " + entry.getValue());
                }

                // first-seek
                if (headers.containsKey("first-seek")) {
                    firstSeek = Long.parseLong(headers.get("first-seek"));
                    Logger.d(TAG, "[" + mConnId + "] first-seek at time " + firstSeek + " ms");
                }
                // Must be stored before setDataSource below, because getRendererBuilder reads this
                // field when it picks HLS, DASH or the default builder.
                if (headers.containsKey("stream-type")) {
                    streamType = headers.get("stream-type");
                    Logger.d(TAG, "[" + mConnId + "] stream-type: " + streamType);
                }
                // LogManager.setLogPath is a static call, so the path applies beyond this
                // instance.
                if (headers.containsKey("log-path")) {
                    String logPath = headers.get("log-path");
                    LogManager.setLogPath(logPath);
                    Logger.d(TAG, "[" + mConnId + "] log-path: " + logPath);
                }
                if(headers.containsKey("set_multiple_player")){
                    String multiPlayback = headers.get("set_multiple_player");
                    Logger.d(TAG, "multi-playback : " + multiPlayback);
                    // For "1", the first device check enters a configuration keyed by this
                    // object's hashCode. It is left under the same key in the "0" case and in
                    // release. Under the second device check the value is only remembered here and
                    // applied after the builder exists.
                    if("1".equals(multiPlayback)) {
                        if(DeviceConfigUtil.getInstance().isMTK()) {
                            DeviceConfigUtil.getInstance().enterCupConfig(hashCode());
                        } else if(DeviceConfigUtil.getInstance().isMStar()) {
                            if(mRendererBuilder == null) Logger.d(TAG, "mRendererBuilder is null");
                            // mRendererBuilder is still from any earlier data source at this
                            // point, so the flag is applied after setDataSource below.
                            mstarMultiPlayback = multiPlayback;
                        }
                    } else if("0".equals(multiPlayback)){
                        if (DeviceConfigUtil.getInstance().isMTK()) {
                            DeviceConfigUtil.getInstance().exitCupConfig(hashCode());
                        }
                    } else {
                        Logger.e(TAG, "should not be here!!!");
                    }
                }
            }

            setDataSource(context, uri);
            // Applied only when the second device branch recorded a value and the new builder
            // exists. A builder created by a later setDataSource call does not inherit the flag.
            if (mstarMultiPlayback != null && mRendererBuilder != null) {
                Logger.d(TAG, "[" + mConnId + "] setting multi-playback " + mstarMultiPlayback);
                mRendererBuilder.setVideoFlags(ExoMediaPlayerWrapper.CONFIGURE_FLAG_MULTI_PLAYBACK);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            firstSeek = 0;
        }
    }

    /**
     * File descriptor sources are not supported; both variants log and then throw
     * UnsupportedOperationException.
     */
    @Override
    public void setDataSource(FileDescriptor fd) {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource fd=" + fd.toString());
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setDataSource fd=" + fd.toString() + ", offset=" + offset + ", length=" + length);
        throw new UnsupportedOperationException();
    }

    /**
     * Switches with a variant index and no insertion, so isInterruptible is false and the insert
     * and continue times are both -1.
     */
    public void switchDataSource(String url, int variant, int flag) {
        switchDataSource(url, variant, flag, false, -1, -1);
    }

    public void switchDataSource(String url, int flag, int insertTime, int playTime) {
        // With no variant index (-1), a positive insertTime marks the switch interruptible. For
        // example, insertTime 5000 gives true, while 0 or a negative value gives false.
        if (insertTime > 0)
          switchDataSource(url, -1, flag, true, insertTime, playTime);
        else
          switchDataSource(url, -1, flag, false, insertTime, playTime);
    }

    public void switchDataSource(String url, int flag, boolean isInterruptible, int insertTime, int continueTime) {
        switchDataSource(url, -1, flag, isInterruptible, insertTime, continueTime);
    }

    /**
     * Every overload ends here. Until the player reports onSwitchSourceReady, the request is only
     * stored, and PlayerEventListener.onSwitchSourceReady forwards it later. After that point
     * requests go straight to mPlayer and are dropped when mPlayer is null.
     */
    public void switchDataSource(String url, int variant, int flag, boolean isInterruptible, int insertTime, int continueTime) {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] switchDataSource()-> " + url + ", variantIndex: " + variant + ", switchId: " + flag + ", "
            + "isBack: " + isInterruptible + ", insertTime: " + insertTime + ", firstSeekTime: " + continueTime);
        if (!isSwitchSourceReady) {
            switchSourceItem = new t(url, variant, flag, isInterruptible, insertTime, continueTime);
        } else {
            if (mPlayer != null) {
                mPlayer.switchDataSource(new t(url, variant, flag, isInterruptible, insertTime, continueTime));
            }
        }
    }

    /**
     * Delegates to the subtitle provider of the current renderer builder. It does nothing when
     * there is no builder or no provider.
     */
    public void setLanguage(String language) {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] setLanguage()-> " + language);

        if (mRendererBuilder != null) {
            SubtitleProvider sp = mRendererBuilder.getSubtitleProvider();
            if (sp != null) {
                sp.setLanguage(language);
            }
        }
    }

    /**
     * Returns null when no builder or provider is available, as well as whatever the provider
     * itself returns.
     */
    public String[] getLanguage() {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] getLanguage()");

        if (mRendererBuilder != null) {
            SubtitleProvider sp = mRendererBuilder.getSubtitleProvider();
            if (sp != null) {
                return sp.getLanguage();
            }
        }
        return null;
    }

    /**
     * Uses HLS when the URI contains "m3u8" or the stream type is "m3u8". Otherwise "mpd" uses
     * DashRendererBuilder and anything else uses DefaultRendererBuilder.
     */
    private Player.RendererBuilder getRendererBuilder(Context context, Uri uri, String streamType) {
        // For example, a URI containing m3u8 picks HLS even when the stream type is mpd. A plain
        // mp4 URI with stream type mpd picks DASH, and the same URI with no stream type picks the
        // default builder. Only DASH receives the content info; the other two receive mConnId.
        String userAgent = MediaPlayerUtils.getUserAgent(context, "ExoPlayerWrapper");
        if (!uri.toString().contains("m3u8") && (streamType==null || !streamType.equals("m3u8")) ) {
            if (streamType!=null && streamType.equals("mpd"))
                return new DashRendererBuilder(context, userAgent, uri.toString(), new ContentInfo(this.contentId, this.provider));
            return new DefaultRendererBuilder(context, userAgent, uri, mConnId);
        }
        return new HlsRendererBuilder(context, userAgent, uri.toString(), mConnId);
    }

    /**
     * Requires mState to be exactly INITIALIZED, so a second call without a new setDataSource or a
     * retry throws. It releases any existing Player and builds a new one, attaches listeners and
     * the surface, and starts preparation with playback held. It then adds PREPARING, which
     * onStateChanged later turns into PREPARED.
     */
    @Override
    public void prepareAsync() {
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] prepareAsync");
        isSeeking = false;
        synchronized (mStateLock) {
            if (mState != MEDIA_PLAYER_INITIALIZED) {
                throw new IllegalStateException("prepare failed from the state: " + mState);
            }
            if (mPlayer != null) {
                mPlayer.release();
            }
            mPlayer = new Player(mRendererBuilder, mConnId);
            // The first-seek position is set before prepare so that playback begins there rather
            // than at 0.
            if (firstSeek != 0) {
                mPlayer.setCurrentPosition(firstSeek);
            }
            // After release the listeners are null. In that case the new Player is kept without
            // listeners or preparation, and mState stays INITIALIZED.
            if (mPlayerListener == null) {
                Logger.e(TAG, PLAYER_TAG, "[" + mConnId + "] mPlayerListener is NULL, so return.");
                return;
            }
            mPlayer.addListener(mPlayerListener);
            mPlayer.setInternalErrorListener(mPlayerInternalErrorListener);
            mPlayer.setInfoListener(mPlayerInfoListener);
            if (mSurfaceHolder != null) {
                mPlayer.setSurface(mSurfaceHolder.getSurface());
            }
            if (msurface != null) {
                mPlayer.setSurface(msurface);
            }
            // Preparation runs with play-when-ready false, so the Player does not begin playing
            // when it becomes ready; start() or retry sets it to true.
            mPlayer.prepare();
            //默认设置为暂停
            mPlayer.setPlayWhenReady(false);
            // The OR keeps INITIALIZED set: 2 | 4 = 6.
            mState |= MEDIA_PLAYER_PREPARING;
        }
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] prepareAsync done");
    }

    /**
     * Does not block, because it only calls prepareAsync. Readiness is still reported through the
     * prepared listener.
     */
    @Override
    public void prepare() {
        Logger.i(TAG, "[" + mConnId + "] prepare");
        prepareAsync();
        Logger.i(TAG, "[" + mConnId + "] prepare done");
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    /**
     * Replaces any SurfaceHolder, so keep-screen-on no longer applies. The surface goes to the
     * current Player now and to any later Player in prepareAsync.
     */
    @Override
    public void setSurface(Surface surface) {
        Logger.i(TAG, "[" + mConnId + "] setSurface()");
        msurface = surface;
        if (mScreenOnWhilePlaying && msurface != null) {
            Logger.w(TAG, "[" + mConnId + "] setScreenOnWhilePlaying(true) is ineffective for Surface");
        }
        mSurfaceHolder = null;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
        updateSurfaceScreenOn();
    }

    /**
     * Only a SurfaceHolder can keep the screen on; when only a bare Surface is set this does
     * nothing.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(mScreenOnWhilePlaying);
        }
    }

    /**
     * A null holder detaches the surface from the current Player. A non-null holder also reapplies
     * the stored screen-on setting.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
        Logger.i(TAG, "[" + mConnId + "] setDisplay");
        mSurfaceHolder = sh;
        Surface surface = sh != null ? sh.getSurface() : null;
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
        updateSurfaceScreenOn();
        Logger.i(TAG, "[" + mConnId + "] setDisplay done");
    }

    /**
     * Allowed once prepareAsync has set PREPARING, even before PREPARED, because play-when-ready
     * lets the Player begin as soon as it is ready. Without a Player it returns silently. The
     * duration is sampled here to set mIsLive for onError, so a source whose duration is still
     * unknown at this moment counts as live.
     */
    @Override
    public void start() throws IllegalStateException {
        if (mPlayer != null) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] start");
            if ((mState & MEDIA_PLAYER_PREPARING) == 0 &&
                    (mState & MEDIA_PLAYER_PREPARED) == 0) {
                throw new IllegalStateException("start failed from the state: " + mState);
            }
            mPlayer.setPlayWhenReady(true);
            mState |= MEDIA_PLAYER_STARTED;
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] start done");
            if (mPlayer.getDuration() == Player.UNKNOWN_TIME) {
                Logger.i(TAG, "[" + mConnId + "] Live playback");
                mIsLive = true;
            } else {
                mIsLive = false;
            }
        }
    }

    /**
     * Clears the caller listeners and the event and state listener references, releases the
     * Player, and leaves the per-device configuration keyed by hashCode. A Player that never
     * reached prepared first gets a 300 ms sleep on the calling thread, which the log line
     * attributes to decoder initialization.
     */
    @Override
    public void release() {
        super.release();
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] release from pid " + mPid);
        mOnPreparedListener = null;
        mOnInfoListener = null;

        mPlayerInfoListener = null;
        mPlayerListener = null;

        mOnBufferingUpdateListener = null;
        mOnCompletionListener = null;
        mOnSeekCompleteListener = null;
        mOnErrorListener = null;
        mOnVideoSizeChangedListener = null;
        mOnTimedTextListener = null;

        if (mPlayer != null) {
            if (!mIsPrepared) {
                try {
                    Thread.sleep(300);
                    Logger.d(TAG, PLAYER_WARNING_TAG, "[" + mConnId + "] waiting 300ms for decoder init complete");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mPlayer.release();
            mPlayer = null;
        }

        if (DeviceConfigUtil.getInstance().isMTK()) {
            DeviceConfigUtil.getInstance().exitCupConfig(hashCode());
        }
        Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] disconnect done");
    }

    /**
     * Only logs. State, player and listeners are all left as they are.
     */
    @Override
    public void reset() {
        Logger.i(TAG, "[" + mConnId + "] reset");
    }

    /**
     * Returns -1 when there is no Player. Otherwise it returns the Player's long duration narrowed
     * to int.
     */
    @Override
    public int getDuration() {
        int result;
        if (mPlayer == null) {
            result = -1;
        } else {
            result = (int) mPlayer.getDuration();
            Logger.d(TAG, "[" + mConnId + "] getDuration: " + result);
        }
        return result;
    }

    /**
     * Returns 0 when there is no Player, otherwise the Player's position narrowed to int.
     */
    @Override
    public int getCurrentPosition() {
        int result = 0;
        if (mPlayer != null) {
            result = (int) mPlayer.getCurrentPosition();
            Logger.i(TAG, "[" + mConnId + "] getCurrentPosition: " + result);
        }
        return result;
    }

    /**
     * Before seeking it sends an info event carrying the target position, then records the start
     * time for the completion log. It sets isSeeking so onStateChanged reports completion. The
     * call is ignored when there is no Player.
     */
    @Override
    public void seekTo(int mSec) {
        if (mPlayer != null) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] seekTo(" + mSec + ")");
            mSeekTime = SystemClock.elapsedRealtime();

            notifyOnInfo(901, mSec);
            mPlayer.seekTo(mSec);
            isSeeking = true;
        }
    }

    /**
     * True only while play-when-ready is set and the Player is preparing or ready. Buffering, idle
     * and ended all count as not playing.
     */
    @Override
    public boolean isPlaying() {
        if (mPlayer != null) {
            Logger.d(TAG, "[" + mConnId + "] isPlaying");

            int playbackState = mPlayer.getPlaybackState();
            return mPlayer.getPlayWhenReady() && (playbackState == Player.STATE_PREPARING
                    || playbackState == Player.STATE_READY);
        } else {
            return false;
        }
    }

    /**
     * Only clears play-when-ready; mState is unchanged, so start() stays allowed afterwards.
     */
    @Override
    public void pause() {
        if (mPlayer != null) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] pause");
            mPlayer.setPlayWhenReady(false);
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] pause done");
        }
    }

    /**
     * Stops the Player without releasing it and without changing mState.
     */
    @Override
    public void stop() {
        if (mPlayer != null) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] stop");
            mPlayer.stop();
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] stop done");
        }
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        this.mOnSeekCompleteListener = listener;

    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;

    }

    @Override
    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        this.mOnTimedTextListener = listener;
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    /**
     * These four setters fill the custom listener fields, which stay set across release.
     */
    public void setOnDataSourceSwitchCompleteListener(DataSourceSwitchListener listener) {
        this.mOnSwitchCompleteListener = listener;
    }

    public void setOnDroppedFramesListener(DroppedFramesListener listener) {
        this.mOnDroppedFramesListener = listener;
    }

    public void setOnSubtitleListener(SubtitleListener listener) {
        this.mOnSubtitleListener = listener;
    }

    public void setOnMediaEventListener(MediaEventListener listener) {
        this.mOnMediaEventListener = listener;
    }

    /******************inner retry*********************************/
    private void retry() {
        // Rebuilds playback from the same renderer builder. It closes an open buffering-start with
        // a buffering-end, then stops and releases the Player. It resets mState to INITIALIZED so
        // the check in prepareAsync passes, and clears mIsPrepared so the prepared callback fires
        // again.
        if (mPlayer == null) {
            Logger.i(TAG, "[" + mConnId + "]  mPlayer is NULL, so do not retry.");
        } else {
            mRetryCount++;
            Logger.i(TAG, PLAYER_WARNING_TAG, "[" + mConnId + "] retry playback, mRetryCount: " + mRetryCount);
            if (mIsBufferStarted) {
                notifyOnInfo(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                mIsBufferStarted = false;
            }

            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;

            mState = MEDIA_PLAYER_INITIALIZED;
            mIsPrepared = false;

            // prepareAsync assigns mPlayer again before the next line uses it. The following true
            // overrides the false that prepareAsync sets, so playback resumes without a start()
            // call.
            prepareAsync();
            mPlayer.setPlayWhenReady(true);
        }
    }
    /******************inner retry*********************************/
    private void notifyOnCompletion() {
        Logger.i(TAG, "[" + mConnId + "] notifyOnCompletion");
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(this);
        }
    }
    /**
     * mIsPrepared is set before the listener runs, so release skips its wait from this point on.
     */
    private void notifyOnPrepared() {
        Logger.i(TAG, "[" + mConnId + "] notifyOnPrepared");
        mIsPrepared = true;
        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }
    }
    /**
     * The notify helpers only log and forward, skipping a null listener; none of them changes
     * state.
     */
    private void notifyOnInfo(int what, int extra) {
        Logger.i(TAG, "[" + mConnId + "] notify(" + what + ", " + extra + ")");
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, what, extra);
        }
    }
    private void notifyOnError(int what, int extra) {
        Logger.i(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] notify Error(" + what + ", " + extra + ")");
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(this, what, extra);
        }
    }
    private void notifyOnBufferingUpdate(int percent) {
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    /**
     * Returns null before prepareAsync and after release. A retry replaces the instance, so a
     * returned reference can go stale.
     */
    public Player getExoPlayer() {
        return mPlayer;
    }

    /**
     * Takes effect only through a SurfaceHolder. The warning is logged, but the value is still
     * stored and applied if setDisplay supplies a holder later.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (mScreenOnWhilePlaying != screenOn) {
            if (screenOn && mSurfaceHolder == null) {
                Logger.w(TAG, "[" + mConnId + "] setScreenOnWhilePlaying(true) is ineffective without SurfaceHolder");
            }
            mScreenOnWhilePlaying = screenOn;
            updateSurfaceScreenOn();
        }
    }

    /**
     * Stays 0 until onVideoSizeChanged stores a size, which it does only while a size listener is
     * registered.
     */
    @Override
    public int getVideoWidth() {
        return mVideoWidth;
    }

    @Override
    public int getVideoHeight() {
        return mVideoHeight;
    }

    /**
     * The unsupported operations in this class throw UnsupportedOperationException instead of
     * being ignored.
     */
    @Override
    public void setVideoScalingMode(int mode){
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWakeMode(Context context, int mode) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextMediaPlayer(MediaPlayer next) {
        throw new UnsupportedOperationException();
    }

    /**
     * Unlike its neighbours, this accepts any value and does nothing, so callers that always set a
     * stream type do not fail.
     */
    @Override
    public void setAudioStreamType(int streamtype) {
        // ignored
    }

    @Override
    public void setAudioAttributes(AudioAttributes attributes)
            throws IllegalArgumentException {
        throw new UnsupportedOperationException();
    }

    /**
     * Looping is not supported: setLooping only logs, and isLooping always returns false.
     */
    @Override
    public void setLooping(boolean looping) {
        Logger.d(TAG, "unimplemented method: setLooping");
    }

    @Override
    public boolean isLooping() {
        Logger.d(TAG, "unimplemented method: isLooping");
        return false;
    }

    /**
     * Applied only to the current Player and not stored, so a Player created by a later
     * prepareAsync or retry starts with its own default volume.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            mPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setAudioSessionId(int sessionId) throws IllegalArgumentException,
            IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getAudioSessionId() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void attachAuxEffect(int effectId) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAuxEffectSendLevel(float level) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo()
            throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    /**
     * All four timed-text variants only log a warning.
     */
    @Override
    public void addTimedTextSource(String path, String mimeType) {
        Logger.w(TAG, "[" + mConnId + "] unimplemented method: addTimedTextSource");
    }

    @Override
    public void addTimedTextSource(Context context, Uri uri,
                                                   String mimeType) {
        Logger.w(TAG, "[" + mConnId + "] unimplemented method: addTimedTextSource");
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd,
                                                   String mimeType) {
        Logger.w(TAG, "[" + mConnId + "] unimplemented method: addTimedTextSource");
    }

    @Override
    public void addTimedTextSource(FileDescriptor fd, long offset,
                                                   long length, String mimeType) {
        Logger.w(TAG, "[" + mConnId + "] unimplemented method: addTimedTextSource");
    }

    @Override
    public int getSelectedTrack(int trackType)
            throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void selectTrack(int index) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deselectTrack(int index) throws IllegalStateException {
        throw new UnsupportedOperationException();
    }

    /**
     * Listen to all the events received from the ExoPlayer instance.
     */
    private class PlayerStateListener implements Player.Listener {
        /**
         * Extra codes passed to OnErrorListener. UNKNOWN, IO, MALFORMED and UNSUPPORTED carry the
         * same values as the android.media.MediaPlayer constants of those names.
         */
        private static final int MEDIA_ERROR_UNKNOWN = 1;
        private static final int MEDIA_ERROR_SYSTEM = 0x80000000; // INT_MIN

        private static final int MEDIA_ERROR_IO = -1004;
        private static final int MEDIA_ERROR_MALFORMED = -1007;
        private static final int MEDIA_ERROR_UNSUPPORTED = -1010;

        private static final int MEDIA_ERROR_DRM_BASE = -2000;
        private static final int MEDIA_ERROR_DRM_LICENSE_EXPIRED = -2002;

        /**
         * Parallel to exoErrorCodeArray: the name at index i maps to the code at index i, so both
         * arrays must keep the same length and order. The entries are simple class names, matched
         * against the last segment of the thrown exception's class name.
         */
        private final String[] exoExceptionArray = {
                "AssetDataSourceException",
                "CacheDataSinkException",
                "ContentDataSourceException",
                "FileDataSourceException",
                "HttpDataSourceException",
                "InvalidContentTypeException",
                "InvalidResponseCodeException",
                "PriorityTooLowException",
                "UdpDataSourceException",
                "UnexpectedLoaderException",//10
                "IOException",
                "ManifestIOException",
                "MissingFieldException",
                "NoAdaptationSetException",
                "ParserException",
                "UnrecognizedInputFormatException",
                "DecoderInitializationException",
                "DecoderQueryException",
                "DolbyDecoderException",
                "InvalidAudioTrackTimestampException",
                "WriteException",
                "BehindLiveWindowException",
                "InitializationException",
                "ExoPlaybackException",
                "UnsupportedFormatException",
                "UnsupportedDrmException",
                "CryptoException",
                "KeysExpiredException"
        };

        /**
         * Grouped by index. The first eleven names map to IO, the next five to MALFORMED and the
         * next eight to SYSTEM. Two then map to UNSUPPORTED, and the last two to the two DRM
         * codes.
         */
        private final int[] exoErrorCodeArray = {
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_IO,
                MEDIA_ERROR_MALFORMED,
                MEDIA_ERROR_MALFORMED,
                MEDIA_ERROR_MALFORMED,
                MEDIA_ERROR_MALFORMED,
                MEDIA_ERROR_MALFORMED,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_SYSTEM,
                MEDIA_ERROR_UNSUPPORTED,
                MEDIA_ERROR_UNSUPPORTED,
                MEDIA_ERROR_DRM_BASE,
                MEDIA_ERROR_DRM_LICENSE_EXPIRED
        };

        /**
         * Runs three passes in order: end a buffering spell (with any pending seek completion),
         * finish preparation, then apply per-state effects. The order matters because the first
         * pass clears isSeeking, so the READY case below does not report the same seek again. For
         * example, a seek during playback goes BUFFERING then READY and is reported once, from the
         * first pass.
         */
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            Logger.i(TAG, "[" + mConnId + "] onStateChanged: " + playbackState);
            if (mIsBuffering) {
               switch (playbackState) {
                   case Player.STATE_READY:
                   case Player.STATE_ENDED:
                       mIsBuffering = false;
                       if (isSeeking) {
                           isSeeking = false;
                           Logger.d(TAG, "[" + mConnId + "] Seek Complete, cost " + (SystemClock.elapsedRealtime() - mSeekTime) + "ms");
                           if (mOnSeekCompleteListener != null) {
                               mOnSeekCompleteListener.onSeekComplete(ExoMediaPlayerWrapper.this);
                           }
                       }
                       break;
                   default:
                       break;
                }
            }
            // Only the first READY after prepareAsync moves PREPARING to PREPARED and fires the
            // prepared listener. For example, 6 becomes 6 | 8 = 14 and then 14 & ~4 = 10.
            if ((mState & MEDIA_PLAYER_PREPARING) != 0) {
                switch(playbackState) {
                    case Player.STATE_READY:
                        mState |= MEDIA_PLAYER_PREPARED;
                        mState &= ~MEDIA_PLAYER_PREPARING;
                        notifyOnPrepared();
                        break;
                    default:
                        break;
                }
            }
            switch(playbackState) {
                // IDLE only adds the PLAYBACK_COMPLETE bit and notifies no one.
                case Player.STATE_IDLE:
                    mState |= MEDIA_PLAYER_PLAYBACK_COMPLETE;
                    break;
                case Player.STATE_PREPARING:
                    if ((mState & MEDIA_PLAYER_PREPARING) == 0) {
                        Logger.e(TAG, "[" + mConnId + "] mState is not preparing (" + mState + ") when receive preparing from exo");
                    }
                    break;
                // Reports seeks that finish without a tracked buffering spell, such as a seek
                // issued during preparation, when mIsBuffering is never set.
                case Player.STATE_READY:
                    if (isSeeking) {
                        Logger.i(TAG, "[" + mConnId + "], Seek Complete");
                        isSeeking = false;
                        if (mOnSeekCompleteListener != null) {
                            mOnSeekCompleteListener.onSeekComplete(ExoMediaPlayerWrapper.this);
                        }
                    }
                    break;
                case Player.STATE_ENDED:
                    notifyOnCompletion();
                    break;
                // Buffering during preparation is not tracked, so buffering percentages and the
                // buffering seek path only start after preparation. This case falls through to
                // default, which only breaks.
                case Player.STATE_BUFFERING:
                    if ((mState & MEDIA_PLAYER_PREPARING) == 0 && mIsBuffering == false) {
                        mIsBuffering = true;
                    }
                default:
                    break;
            }
        }
        /**
         * Splits the exception's class name on . $ ; , ? and | and matches the last token. For
         * example, com.google.android.exoplayer.upstream.HttpDataSource$HttpDataSourceException
         * yields HttpDataSourceException, index 4, which maps to MEDIA_ERROR_IO. ParserException
         * gives MEDIA_ERROR_MALFORMED, and any unlisted name gives MEDIA_ERROR_SYSTEM.
         */
        private int getErrorCodeFromExcetion(Exception e) {
            String[] src = e.getClass().getName().split("[;,?|$.]");
            int ret = MEDIA_ERROR_SYSTEM;

            for (int i = 0; i < exoExceptionArray.length; i++) {
                if (src[src.length - 1].equals(exoExceptionArray[i])) {
                    Logger.d(TAG," find ErrorCode:"+exoErrorCodeArray[i]);

                    return exoErrorCodeArray[i] ;
                }
            }
            Logger.d(TAG,"Unknown exception found");
            return ret;
        }
        /**
         * Non-live errors go straight to the error listener with a mapped code. For live sources,
         * an HTTP data source exception or a message containing the connect-failure text stops
         * playback and reports MEDIA_ERROR_IO. Other live errors rebuild the player through retry
         * while mRetryCount is below RETRY_MAX_COUNT; only after that many attempts does it stop
         * and report the mapped code.
         */
        @Override
        public void onError(Exception ex) {
            Logger.e(TAG, "[" + mConnId + "] onError: " + ex.getClass().getName() + ", " + ex.getMessage());
            if (mIsLive) {
                if (ex instanceof HttpDataSource.HttpDataSourceException ||
                        (ex.getMessage() != null && ex.getMessage().contains("Unable to connect to"))) {
                    stop();
                    notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                } else {
                    if (mRetryCount < RETRY_MAX_COUNT) {
                        retry();
                    } else {
                        stop();
                        Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] Sorry, PLAYER meet unknown error:"
                                + ex.getClass().getName() + ", " + ex.getMessage() + "please contact with LETV.SPO organization.");
                        notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN,getErrorCodeFromExcetion(ex));
                    }
                }
            } else {
                notifyOnError(MediaPlayer.MEDIA_ERROR_UNKNOWN,getErrorCodeFromExcetion(ex));
            }

        }

        /**
         * The size is stored only when a listener is set. Rotation and pixel ratio are neither
         * stored nor forwarded.
         */
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            Logger.i(TAG, "[" + mConnId + "] onVideoSizeChanged: width " + width + ", height " + height);
            if (mOnVideoSizeChangedListener != null) {
                mVideoWidth = width;
                mVideoHeight = height;
                mOnVideoSizeChangedListener.onVideoSizeChanged(ExoMediaPlayerWrapper.this, width, height);
            }
        }

        /**
         * The code treats -1 as buffering start and 101 as buffering end; both are always
         * forwarded and update mIsBufferStarted for retry. Values in between are sent as
         * percentage info events only while mIsBuffering is set.
         */
        @Override
        public void onMediaInfoBufferingUpdated(int percentage) {
            if (percentage == -1) {
                notifyOnInfo(MEDIA_INFO_BUFFERING_START, 0 /*code*/);
                mIsBufferStarted = true;
            } else if (percentage == 101) {
                notifyOnInfo(MEDIA_INFO_BUFFERING_END, 0 /*code*/);
                mIsBufferStarted = false;
            } else {
                if (mIsBuffering) {
                    Logger.i(TAG, "[" + mConnId + "] MEDIA_INFO_BUFFERING_PERCENT(704), progress=" + percentage);
                    notifyOnInfo(MEDIA_INFO_BUFFERING_PERCENT, percentage);
                }
            }
        }
    }


    /**
     * Most callbacks only log. The rest relay to the wrapper's listeners or info events, and
     * onSwitchSourceReady also opens the direct switch path.
     */
    private class PlayerEventListener implements Player.InfoListener {
        @Override
        public void onVideoFormatEnabled(j format, int trigger, long mediaTimeMs) { // video
            Logger.d(TAG, "[" + mConnId + "] onVideoFormatEnabled, " + format.i);
        }

        @Override
        public void onAudioFormatEnabled(j format, int trigger, long mediaTimeMs) { // audio
            Logger.d(TAG, "[" + mConnId + "] onAudioFormatEnabled, " + format.i);
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) {
            Logger.e(TAG, "[" + mConnId + "] onDroppedFrames, count: " + count + ", elapsed: " + elapsed);
            if (mOnDroppedFramesListener != null) {
                mOnDroppedFramesListener.onDroppedFrames(count, elapsed);
            }
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
            Logger.d(TAG,  "[" + mConnId + "] onBandwidthSample, elapsedMs:" + elapsedMs + ", bytes:" + bytes + ", bitrateEstimate:" + bitrateEstimate);
        }

        @Override
        public void onLoadStarted(int sourceId, long length, int type, int trigger, j format, long mediaStartTimeMs, long mediaEndTimeMs) {
            Logger.d(TAG,  "[" + mConnId + "] onLoadStarted mediaStartTimeMs=" + mediaStartTimeMs + ", mediaEndTimeMs=" + mediaEndTimeMs);
        }

        @Override
        public void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, j format, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs) {
            Logger.d(TAG,  "[" + mConnId + "] onLoadCompleted mediaStartTimeMs=" + mediaStartTimeMs + ", mediaEndTimeMs=" + mediaEndTimeMs + ", elapsedRealtimeMs=" + elapsedRealtimeMs + ", loadDurationMs=" + loadDurationMs);
        }

        @Override
        public void onAvailableRangeChanged(int sourceId, u availableRange) {

        }

        /**
         * Forwarded unchanged to the OnBufferingUpdateListener, separately from the buffering info
         * events sent by PlayerStateListener.
         */
        @Override
        public void onBufferingUpdate(int bufferedPercentage) {
            Logger.d(TAG,  "[" + mConnId + "] onBufferingUpdate, percent=" + bufferedPercentage);
            notifyOnBufferingUpdate(bufferedPercentage);
        }

        @Override
        public void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            Logger.d(TAG, "[" + mConnId + "] onDecoderInitialized, " + decoderName + ", " + initializationDurationMs + "ms");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Logger.d(TAG,  "[" + mConnId + "] onLoadingChanged, " + isLoading);
        }

        /**
         * Logs the time since the last setDataSource and reports rendering start as an info event.
         */
        @Override
        public void onDrawnToSurface(Surface surface) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] render start, cost time " + (SystemClock.elapsedRealtime() - mSetDataSourceTime) + " ms");
            notifyOnInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0 /*unused in this case*/);
        }

        /**
         * Seek completion reported by the player itself. It reaches the same listener that
         * onStateChanged uses, regardless of isSeeking.
         */
        @Override
        public void onSeekComplete() {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] seekComplete");
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(ExoMediaPlayerWrapper.this);
            }
        }

        @Override
        public void onDataSourceSwitchComplete(boolean isSucceeded, int stateCode) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onDataSourceSwitchComplete, " + isSucceeded + ", " + stateCode);
            if (mOnSwitchCompleteListener != null) {
                mOnSwitchCompleteListener.onDataSourceSwitchComplete(isSucceeded, stateCode);
            }
        }

        @Override
        public void onVideoInserted(int id, long position) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onVideoInserted, " + id + ", " + position);
            if (mOnSwitchCompleteListener != null) {
                mOnSwitchCompleteListener.onVideoInserted(id, position);
            }
        }

        /**
         * Sets the ready flag first, so later switchDataSource calls bypass the pending slot, and
         * then forwards the stored request if there is one.
         */
        @Override
        public void onSwitchSourceReady() {
            Logger.i(TAG, "onSwitchSourceReady()");
            isSwitchSourceReady = true;
            if (switchSourceItem != null && mPlayer != null) {
                mPlayer.switchDataSource(switchSourceItem);
            }
        }

        /**
         * A null cue is logged as an error and not forwarded.
         */
        @Override
        public void onSubtitleUpdated(SubtitleCue cue) {
            if (cue == null) {
                Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onSubtitleUpdated: NULL");
            } else {
                Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onSubtitleUpdated: " + cue.getText() + ", " + cue.getDuration());
                if (mOnSubtitleListener != null) {
                    mOnSubtitleListener.onSubtitleUpdate(cue.getText(), cue.getDuration());
                }
            }
        }

        /**
         * Forwards the list to the subtitle listener even when it is null, after logging each
         * entry.
         */
        @Override
        public void onSubtitleLanguageUpdated(String[] languages) {
            if (languages == null) {
                Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onSubtitleLanguageUpdated: NULL");
            } else {
                Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onSubtitleLanguageUpdated, size: " + languages.length);
                for (String language : languages) {
                    Logger.i(TAG, "Language: " + language);
                }
            }

            if (mOnSubtitleListener != null) {
                mOnSubtitleListener.onLanguageUpdate(languages);
            }
        }

        @Override
        public void onSubtitleError(int errorCode) {
            Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onSubtitleError, " + errorCode);

            if (mOnSubtitleListener != null) {
                mOnSubtitleListener.onError(errorCode);
            }
        }

        /**
         * Builds the JSON only when a listener is set. If a put throws, the keys added so far are
         * still sent.
         */
        @Override
        public void onMediaEventUpdate(n mediaEvent) {
            if (mOnMediaEventListener != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("M3U8_VER", mediaEvent.a);
                    result.put("PROGRAM_ID", mediaEvent.b);
                    result.put("AD_TS_FLAG", mediaEvent.c);
                    result.put("AD_DURATION", mediaEvent.d);
                    result.put("PLAYER_ARGS", mediaEvent.e);
                } catch (JSONException e) {
                    Logger.e(TAG, "onMediaEventUpdate JSONException." + e.getMessage());
                    e.printStackTrace();
                }
                Logger.i(TAG, PLAYER_TAG, "[" + mConnId + "] onMediaEventUpdate: " + result.toString());
                mOnMediaEventListener.onMediaEventUpdate(result.toString());
            }
        }

        /**
         * Turned into an info event so that OnInfoListener callers receive it.
         */
        @Override
        public void onDolby360VRAudio() {
            Logger.i(TAG, "notifyOnInfo: MEDIA_INFO_DOLBY_360_VR_AUDIO: 50001");
            notifyOnInfo(MEDIA_INFO_DOLBY_360_VR_AUDIO, 0);
        }
    }

    /**
     * Only logs renderer errors. None of them reaches OnErrorListener or triggers a retry from
     * here.
     */
    private class RendererErrorListener implements Player.InternalErrorListener {
        @Override
        public void onRendererInitializationError(Exception e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onRendererInitializationError, " + e.getMessage());
        }

        @Override
        public void onAudioTrackInitializationError(
                AudioTrack.InitializationException e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onAudioTrackInitializationError, " + e.getMessage());
        }

        @Override
        public void onAudioTrackWriteError(
                AudioTrack.WriteException e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onAudioTrackWriteError, " + e.getMessage());
        }

        @Override
        public void onDecoderInitializationError(
                MediaCodecTrackRenderer.DecoderInitializationException e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onDecoderInitializationError, " + e.getMessage());
        }

        @Override
        public void onCryptoError(MediaCodec.CryptoException e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onCryptoError, " + e.getMessage());
        }

        @Override
        public void onLoadError(int sourceId, IOException e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onLoadError, " + sourceId + ", " + e.getMessage());
        }

        @Override
        public void onDrmSessionManagerError(Exception e) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onDrmSessionManagerError, " + e.getMessage());
        }

        @Override
        public void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs,
                                         long elapsedSinceLastFeedMs) {
            Logger.e(TAG, PLAYER_ERR_TAG, "[" + mConnId + "] onAudioTrackUnderrun, bufferSize: " + bufferSize);
        }
    }


}
