package com.letv.component.player;

import android.media.MediaPlayer;
import android.view.View;

import com.media.ffmpeg.FFMpegPlayer;

/**
 * Control of a video view of the player component.
 */
public interface VideoPlayerControl {

    View getView();

    void setVideoPath(String path);

    void start();

    void stopPlayback();

    boolean isPlaying();

    /**
     * Sets the volume of both channels, 0 to 100.
     */
    void setVolume(int volume);

    void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);

    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);

    void setOnErrorListener(MediaPlayer.OnErrorListener listener);

    void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);

    void setOnInfoListener(MediaPlayer.OnInfoListener listener);

    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);

    void setOnBlockListener(FFMpegPlayer.OnBlockListener listener);

    void setOnCacheListener(FFMpegPlayer.OnCacheListener listener);
}
