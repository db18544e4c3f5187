package com.letv.component.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import com.media.ffmpeg.FFMpegPlayer;

/**
 * Stand-in for the video view factory of the player component. Every type is built as a
 * platform VideoView, which plays through android.media.MediaPlayer.
 */
public class LetvVideoViewBuilder {

    /**
     * Decoder and stream kind the view is built for.
     */
    public enum Type {
        MOBILE_H264_MP4, MOBILE_H264_M3U8, TV_H264_M3U8
    }

    private static LetvVideoViewBuilder sInstance;

    public static synchronized LetvVideoViewBuilder getInstants() {
        if (sInstance == null) {
            sInstance = new LetvVideoViewBuilder();
        }
        return sInstance;
    }

    public VideoPlayerControl build(Context context, Type type) {
        return new MediaVideoView(context);
    }

    private static class MediaVideoView extends VideoView implements VideoPlayerControl {

        private MediaPlayer mMediaPlayer;
        private MediaPlayer.OnPreparedListener mOnPreparedListener;
        private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
        private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
        private MediaPlayer.OnCompletionListener mOnCompletionListener;
        private int mVolume = 100;

        MediaVideoView(Context context) {
            super(context);
            // VideoView keeps a single prepared listener, so this one takes it. It keeps the
            // MediaPlayer, then applies the held volume and the seek and buffering listeners,
            // which VideoView has no setters for. Only then does it call the caller's listener.
            super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mMediaPlayer = mp;
                    applyVolume();
                    mp.setOnSeekCompleteListener(mOnSeekCompleteListener);
                    mp.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(mp);
                    }
                }
            });
            super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mOnCompletionListener != null) {
                        mOnCompletionListener.onCompletion(mp);
                    }
                }
            });
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public void stopPlayback() {
            // VideoView's stopPlayback releases its MediaPlayer, so the reference is dropped
            // first. Setters called after this only store their values until the next prepare.
            mMediaPlayer = null;
            super.stopPlayback();
        }

        @Override
        public void setVolume(int volume) {
            mVolume = Math.max(0, Math.min(volume, 100));
            applyVolume();
        }

        private void applyVolume() {
            if (mMediaPlayer != null) {
                float v = mVolume / 100f;
                try {
                    mMediaPlayer.setVolume(v, v);
                } catch (IllegalStateException e) {
                    // The player was released meanwhile; the volume applies on the next prepare.
                }
            }
        }

        @Override
        public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
            mOnPreparedListener = listener;
        }

        @Override
        public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
            mOnSeekCompleteListener = listener;
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnSeekCompleteListener(listener);
            }
        }

        @Override
        public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            mOnCompletionListener = listener;
        }

        @Override
        public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
            mOnBufferingUpdateListener = listener;
            if (mMediaPlayer != null) {
                mMediaPlayer.setOnBufferingUpdateListener(listener);
            }
        }

        /**
         * The platform player raises no block events.
         */
        @Override
        public void setOnBlockListener(FFMpegPlayer.OnBlockListener listener) {
        }

        /**
         * The platform player raises no cache events.
         */
        @Override
        public void setOnCacheListener(FFMpegPlayer.OnCacheListener listener) {
        }
    }
}
