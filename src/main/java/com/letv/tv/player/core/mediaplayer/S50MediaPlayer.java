/*
 * Wraps a platform MediaPlayer for this device and replaces any info listener the caller sets with
 * its own. That listener turns the buffering start, end and percent codes into buffer callbacks
 * and forwards two first-frame codes to their listeners. The isbuffering flag it sets is shared
 * with getSpeedForBuffer. That method either ends buffering at 100% or hands a background task the
 * buffered position to send to the handler. LetvPlayViewS50 registers itself for the
 * first-frame-decoded callback.
 */
package com.letv.tv.player.core.mediaplayer;

import android.media.MediaPlayer;
import android.os.Message;

import com.letv.tv.player.core.listener.FirstFrameDecodedListener;
import com.ralreren.common.util.ThreadUtil;

public class S50MediaPlayer extends DelegatingMediaPlayer {
	private static final int FIRST_FRAME = 3;
	public static final int MEDIA_INFO_BUFFERING_START = 701; // 卡
	public static final int MEDIA_INFO_BUFFERING_END = 702; // 结束卡，已经可以播放了

	public static final int MEDIA_INFO_BUFFERING_PERCENT = 704;
	private static final int MEDIA_INFO_VIDEO_FIRST_FREME_DECODED = 1000;// s50

	private FirstFrameDecodedListener mOnFirstFrameDecodedListener = null;
	public void setOnFirstFrameDecodedListener(
			FirstFrameDecodedListener firstFrameCallback) {
		mOnFirstFrameDecodedListener = firstFrameCallback;
	}

	/**
	 * Returns false for every code; isbuffering only changes when a buffer listener is set.
	 */
	MediaPlayer.OnInfoListener mOnInfoListener = new MediaPlayer.OnInfoListener() {

		@Override
		public boolean onInfo(MediaPlayer mp, int what, int extra) {
			switch (what) {
			case MEDIA_INFO_BUFFERING_START:
				if (onBufferchangelistener != null) {
					isbuffering = true;
					if (getOnUpdatetime() != null) {
						getOnUpdatetime().updatetime();
					}
					onBufferchangelistener.onNeedBuffer();
				}
				break;
			case MEDIA_INFO_BUFFERING_END:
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
			case MEDIA_INFO_VIDEO_FIRST_FREME_DECODED:
				// 视频第一帧解码完成
				if (mOnFirstFrameDecodedListener != null) {
					mOnFirstFrameDecodedListener.onFirstFrameDecoded();
				}
				break;
			case FIRST_FRAME:
				// 视频监听到第一帧
				if (mOnFirstFrameListener != null) {
					mOnFirstFrameListener.onFirstFrame();
				}
				break;
			}
			return false;
		}
	};

	@Override
	public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
		// The caller's listener is ignored, so this class's mapping always receives info events.
		super.setOnInfoListener(mOnInfoListener);
	}

	public int getBuffered() throws Exception {
		int buffered = 0;
		return buffered;
	}

	/**
	 * 获取在线播放器当前预计算的下载状态
	 */
	public static final int predownloadprogressstate = 0;// s50

	int curPreDownloadProgress = 0;

	@Override
	public void getSpeedForBuffer(final int curPreDownloadProgress,
			boolean isCourse) {
		// At 100% there is nothing left to track. Pending messages with what 1000 are removed and,
		// if still buffering, onBufferOver is posted once to the handler thread.
		if (getmCurrentBufferPercentage() == 100) {

			mHandler.removeMessages(MEDIA_INFO_VIDEO_FIRST_FREME_DECODED);
			// 如果已经知道下载进度就为100%时，不需要对播放队列的数据进行消耗监听
			if (getOnBufferchangelistener() != null && isbuffering) {
				isbuffering = false;
				mHandler.post(new Runnable() {
					public void run() {
						// Checked again because the listener may be cleared between posting and
						// running.
						if (getOnBufferchangelistener() != null) {
							log.e("xjtest:getSpeedForBuffer,onBufferOver");
							getOnBufferchangelistener().onBufferOver();
						}
					}
				});
			}
			handlerHeadOrTail();
			return;
		} else {
			handlerHeadOrTail();
			// 如果已经知道下载进度不是100%,则放入线程，去判断缓冲区的播放大小及变化
			runThreadForClearQueueforS50ForUpdateListener();
		}

	}

	@Override
	public void getSpeedForBuffer(int cacheTime, int broadbandInterval,
			boolean isCourse) {

	}

	private void runThreadForClearQueueforS50ForUpdateListener() {
		ThreadUtil.postToExecutor(new Runnable() {
			public void run() {
				try {
					Message msg = mHandler.obtainMessage();
					// Multiplying before dividing keeps whole-number precision. For example, 40%
					// of a 300000 ms duration gives 40 * 300000 / 100 = 120000.
					msg.obj = getmCurrentBufferPercentage() * getDuration()
							/ 100;
					msg.what = 101;
					mHandler.sendMessage(msg);
					if (isbuffering && getOnGetCurrentSpeedListener() != null) {
						// 缓冲中时通知上层获取当前速度
						getOnGetCurrentSpeedListener().onGetCurrentSpeed();
					}
				} catch (Exception e) {
					// getDuration throws IllegalStateException when the player is in an invalid
					// state; the catch keeps that from escaping the executor task.
					e.printStackTrace();
				}
			};
		});

	}

	private void runThreadForClearQueueforS50ForDownLoad() {
		ThreadUtil.postToExecutor(new Runnable() {
			public void run() {
				try {
					if (getOnGetCurrentSpeedListener() != null) {
						curPreDownloadProgress = getOnGetCurrentSpeedListener()
								.onGetCurrentSpeed();
					}
					Message msg = mHandler.obtainMessage();
					msg.obj = curPreDownloadProgress * getDuration() / 100;
					msg.what = 101;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		});

	}

}
