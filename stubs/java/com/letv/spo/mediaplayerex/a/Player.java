package com.letv.spo.mediaplayerex.a;

import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.MediaCodecTrackRenderer;
import com.google.android.exoplayer.a.j;
import com.google.android.exoplayer.audio.AudioTrack;
import com.google.android.exoplayer.b.n;
import com.google.android.exoplayer.t;
import com.google.android.exoplayer.u;
import com.google.android.exoplayer.v;
import com.letv.spo.subtitle.SubtitleCue;
import com.letv.spo.subtitle.SubtitleProvider;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the player SDK's engine. The real engine decodes and renders the tracks
 * that a renderer builder sets up; this stand-in asks the builder for the media URI and plays it
 * through android.media.MediaPlayer, reporting the engine's states and events to its listeners.
 */
public class Player {

    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    /**
     * Duration of media whose length is not known, such as a live stream.
     */
    public static final long UNKNOWN_TIME = -1;

    /**
     * Sets up the media for a player and hands it over through onRenderers or onSourceReady.
     */
    public interface RendererBuilder {
        void buildRenderers(Player player, int streamType);

        void cancel();

        void setVideoFlags(int videoFlags);

        void setAudioFlags(int audioFlags);

        SubtitleProvider getSubtitleProvider();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        /**
         * Buffering progress: -1 when buffering starts, 101 when it ends, else a percentage.
         */
        void onMediaInfoBufferingUpdated(int percentage);
    }

    public interface InfoListener {
        void onVideoFormatEnabled(j format, int trigger, long mediaTimeMs);

        void onAudioFormatEnabled(j format, int trigger, long mediaTimeMs);

        void onDroppedFrames(int count, long elapsed);

        void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate);

        void onLoadStarted(int sourceId, long length, int type, int trigger, j format, long mediaStartTimeMs, long mediaEndTimeMs);

        void onLoadCompleted(int sourceId, long bytesLoaded, int type, int trigger, j format, long mediaStartTimeMs,
                             long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs);

        void onAvailableRangeChanged(int sourceId, u availableRange);

        void onBufferingUpdate(int bufferedPercentage);

        void onDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

        void onLoadingChanged(boolean isLoading);

        void onDrawnToSurface(Surface surface);

        void onSeekComplete();

        void onDataSourceSwitchComplete(boolean isSucceeded, int stateCode);

        void onVideoInserted(int id, long position);

        void onSwitchSourceReady();

        void onSubtitleUpdated(SubtitleCue cue);

        void onSubtitleLanguageUpdated(String[] languages);

        void onSubtitleError(int errorCode);

        void onMediaEventUpdate(n mediaEvent);

        void onDolby360VRAudio();
    }

    public interface InternalErrorListener {
        void onRendererInitializationError(Exception e);

        void onAudioTrackInitializationError(AudioTrack.InitializationException e);

        void onAudioTrackWriteError(AudioTrack.WriteException e);

        void onDecoderInitializationError(MediaCodecTrackRenderer.DecoderInitializationException e);

        void onCryptoError(MediaCodec.CryptoException e);

        void onLoadError(int sourceId, IOException e);

        void onDrmSessionManagerError(Exception e);

        void onAudioTrackUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    }

    private final RendererBuilder mRendererBuilder;
    private final int mConnId;
    private final Handler mMainHandler;
    private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<Listener>();
    private InfoListener mInfoListener;
    private InternalErrorListener mInternalErrorListener;

    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private boolean mPrepared;
    private boolean mSwitchReadyReported;
    private long mPendingPositionMs;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;
    /**
     * The switch being prepared, or null when the first media is being prepared.
     */
    private t mSwitching;

    public Player(RendererBuilder rendererBuilder, int connId) {
        mRendererBuilder = rendererBuilder;
        mConnId = connId;
        Looper looper = Looper.myLooper();
        mMainHandler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void setInfoListener(InfoListener listener) {
        mInfoListener = listener;
    }

    public void setInternalErrorListener(InternalErrorListener listener) {
        mInternalErrorListener = listener;
    }

    public void setSurface(Surface surface) {
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    /**
     * Position in milliseconds to start the media at.
     */
    public void setCurrentPosition(long positionMs) {
        mPendingPositionMs = positionMs;
    }

    /**
     * Asks the renderer builder for the media; it answers through onRenderers or onSourceReady.
     */
    public void prepare() {
        setState(STATE_PREPARING);
        mRendererBuilder.buildRenderers(this, AudioManager.STREAM_MUSIC);
    }

    /**
     * Called by a renderer builder with the renderers it built: the media of the first
     * renderer that names one is played.
     */
    public void onRenderers(v[] renderers, com.google.android.exoplayer.upstream.h bandwidthMeter) {
        for (v renderer : renderers) {
            String uri = renderer == null ? null : renderer.getUri();
            if (uri != null) {
                onSourceReady(uri);
                return;
            }
        }
        onRenderersError(new IOException("no media to play"));
    }

    public void onRenderersError(Exception e) {
        if (mInternalErrorListener != null) {
            mInternalErrorListener.onRendererInitializationError(e);
        }
        setState(STATE_IDLE);
        for (Listener listener : mListeners) {
            listener.onError(e);
        }
    }

    /**
     * Plays the media at the URI, starting at the pending position.
     */
    public void onSourceReady(String uri) {
        openMedia(uri, mPendingPositionMs);
    }

    private void openMedia(String uri, long startPositionMs) {
        releaseMediaPlayer();
        mPrepared = false;
        mPendingPositionMs = startPositionMs;
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                if (player != mMediaPlayer) {
                    return;
                }
                mPrepared = true;
                if (mPendingPositionMs > 0) {
                    player.seekTo((int) mPendingPositionMs);
                }
                mPendingPositionMs = 0;
                player.setVolume(mLeftVolume, mRightVolume);
                if (mPlayWhenReady) {
                    player.start();
                }
                setState(STATE_READY);
                t switched = mSwitching;
                mSwitching = null;
                if (mInfoListener != null) {
                    if (switched != null) {
                        mInfoListener.onDataSourceSwitchComplete(true, switched.c);
                    } else if (!mSwitchReadyReported) {
                        mSwitchReadyReported = true;
                        mInfoListener.onSwitchSourceReady();
                    }
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (player == mMediaPlayer) {
                    setState(STATE_ENDED);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                if (player != mMediaPlayer) {
                    return true;
                }
                if (mSwitching != null && mInfoListener != null) {
                    mInfoListener.onDataSourceSwitchComplete(false, mSwitching.c);
                    mSwitching = null;
                }
                IOException e = new IOException("media error " + what + ", " + extra);
                if (mInternalErrorListener != null) {
                    mInternalErrorListener.onLoadError(0, e);
                }
                setState(STATE_IDLE);
                for (Listener listener : mListeners) {
                    listener.onError(e);
                }
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (player != mMediaPlayer) {
                    return true;
                }
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        setState(STATE_BUFFERING);
                        notifyBuffering(-1);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        setState(STATE_READY);
                        notifyBuffering(101);
                        break;
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        if (mInfoListener != null) {
                            mInfoListener.onDrawnToSurface(mSurface);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer player, int percent) {
                if (player == mMediaPlayer && mInfoListener != null) {
                    mInfoListener.onBufferingUpdate(percent);
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                if (player != mMediaPlayer) {
                    return;
                }
                for (Listener listener : mListeners) {
                    listener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
                if (player == mMediaPlayer && mState == STATE_BUFFERING) {
                    setState(STATE_READY);
                }
            }
        });
        try {
            mp.setDataSource(uri);
            if (mSurface != null) {
                mp.setSurface(mSurface);
            }
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            onRenderersError(e);
        }
    }

    private void notifyBuffering(int percentage) {
        for (Listener listener : mListeners) {
            listener.onMediaInfoBufferingUpdated(percentage);
        }
    }

    private void setState(int state) {
        mState = state;
        for (Listener listener : mListeners) {
            listener.onStateChanged(mPlayWhenReady, state);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        if (mMediaPlayer != null && mPrepared) {
            if (playWhenReady) {
                mMediaPlayer.start();
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        for (Listener listener : mListeners) {
            listener.onStateChanged(mPlayWhenReady, mState);
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mState;
    }

    /**
     * Duration in milliseconds, or UNKNOWN_TIME before prepare and for live media.
     */
    public long getDuration() {
        if (mMediaPlayer == null || !mPrepared) {
            return UNKNOWN_TIME;
        }
        int duration = mMediaPlayer.getDuration();
        return duration > 0 ? duration : UNKNOWN_TIME;
    }

    public long getCurrentPosition() {
        if (mMediaPlayer == null || !mPrepared) {
            return mPendingPositionMs;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    /**
     * Seeks; the player buffers until the platform player reports the seek done.
     */
    public void seekTo(long positionMs) {
        if (mMediaPlayer == null || !mPrepared) {
            mPendingPositionMs = positionMs;
            return;
        }
        setState(STATE_BUFFERING);
        mMediaPlayer.seekTo((int) positionMs);
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Switches to the media of the request, starting at its continue time; the result goes to
     * onDataSourceSwitchComplete with the request's switch id.
     */
    public void switchDataSource(t item) {
        mSwitching = item;
        openMedia(item.a, Math.max(item.f, 0));
    }

    public void stop() {
        mRendererBuilder.cancel();
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.stop();
        }
        mPrepared = false;
        setState(STATE_IDLE);
    }

    public void release() {
        mRendererBuilder.cancel();
        releaseMediaPlayer();
        mListeners.clear();
        mInfoListener = null;
        mInternalErrorListener = null;
        mState = STATE_IDLE;
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            MediaPlayer mp = mMediaPlayer;
            mMediaPlayer = null;
            mPrepared = false;
            mp.release();
        }
    }
}
