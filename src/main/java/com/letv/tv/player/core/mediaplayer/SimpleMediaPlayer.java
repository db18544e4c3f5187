/*
 * Wraps a platform MediaPlayer with an info listener that maps the platform buffering start and
 * end codes, plus code 704, to buffer callbacks, and code 3 to the first-frame listener. Any
 * listener passed to setOnInfoListener is replaced by this one. The buffered amount is always 0,
 * and both getSpeedForBuffer overloads do nothing.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;

public class SimpleMediaPlayer extends DelegatingMediaPlayer {

	public static final int FIRST_FRAME = 3;

	public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
	MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if (onBufferchangelistener != null) {
					// The flag is only set when a buffer listener exists, so without one
					// isbuffering keeps its last value.
					isbuffering = true;
					if (getOnUpdatetime() != null) {
						getOnUpdatetime().updatetime();
					}
					onBufferchangelistener.onNeedBuffer();
				}
				break;
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if (onBufferchangelistener != null) {
					isbuffering = false;
					onBufferchangelistener.onBufferOver();
				}
				break;
			case MEDIA_INFO_BUFFERING_PERCENT:
				if (onBufferchangelistener != null) {
					onBufferchangelistener.onBufferUpdating(extra);
				}
				break;
			case FIRST_FRAME:
				if (mOnFirstFrameListener != null)
					mOnFirstFrameListener.onFirstFrame();
				break;
			}
			return false;
		}
	};

	@Override
	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		super.setOnInfoListener(mOnInfoListener);
	}

	/**
	 * @throws Exception
	 */
	public int getBuffered() throws Exception {
		int buffered = 0;
		return buffered;
	}

	@Override
	public void getSpeedForBuffer(int position, boolean isCheckBuffer) {

	}

	@Override
	public void getSpeedForBuffer(int cacheTime, int broadbandInterval,
			boolean b) {

	}

}
