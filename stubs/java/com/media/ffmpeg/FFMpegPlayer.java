package com.media.ffmpeg;

import android.media.MediaPlayer;

/**
 * Plain stand-in for the native FFmpeg player, a decoder on the device. It plays through the
 * platform MediaPlayer, which never raises the FFmpeg player's own block and cache events.
 */
public class FFMpegPlayer extends MediaPlayer {

    /**
     * Playback stalled for lack of data.
     */
    public interface OnBlockListener {
        void onBlock(FFMpegPlayer player, int what);
    }

    /**
     * Cache state changed: what is the event code, extra its value, and the last the cached
     * time.
     */
    public interface OnCacheListener {
        void onCache(FFMpegPlayer player, int what, int extra, long cachedTime);
    }

    private OnBlockListener mOnBlockListener;
    private OnCacheListener mOnCacheListener;

    public void setOnBlockListener(OnBlockListener listener) {
        mOnBlockListener = listener;
    }

    public void setOnCacheListener(OnCacheListener listener) {
        mOnCacheListener = listener;
    }
}
