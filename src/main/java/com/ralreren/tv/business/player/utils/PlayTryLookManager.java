/*
 * Counts trial viewing time and tells a listener when the limit is reached. setTryLookTime sets
 * the limit in ms and clears progress, and startTryLookTime records the player type and queues a
 * tick. Each tick runs checkTryLookEnd: live and carousel players add 1000 ms per tick, and
 * on-demand reads the player position every 500 ms. It then either queues the next tick or calls
 * tryLookEnd, which stops the ticking. cancelTryLook drops any pending tick.
 */
package com.ralreren.tv.business.player.utils;

import android.os.Handler;
import android.os.Message;

import com.ralreren.common.log.TvLogger;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

public class PlayTryLookManager {

	private final TvLogger mLogger = new TvLogger(PlayTryLookManager.class.getSimpleName());

	/**
	 * Message what-code for the tick, not a delay.
	 */
	private final int MSG_TRY_LOOK_TIME_TICK = 200;
	protected static final int TRY_LOOK_TIME_VOD_TICK = 500; // 500ms
	protected static final int TRY_LOOK_TIME_LIVE_TICK = 1000; // 1000ms
	/**
	 * Limit in ms; with 0 the first tick ends the trial, since elapsed time is always at least 0.
	 */
	private int mTryLookTime = 0;
	private int mPassTryLookTime = 0;
	public static final int VIDEO_PLAYER = 0;
	public static final int LIVE_PLAYER = 1;
	public static final int CAROUSEL_PLAYER = 2;

	private int mPlayerType;
	PlayTryLookListener mPlayProgressListener = null;
	protected BaseLetvPlayView mPlayerView;

	public PlayTryLookManager(PlayTryLookListener listener, BaseLetvPlayView playView) {
		mPlayProgressListener = listener;
		mPlayerView = playView;
	}

	/**
	 * After tryLookEnd fires no tick is queued, so it fires once per start.
	 */
	public void checkTryLookEnd() {
		mLogger.e("checkTryLookEnd:" + mPassTryLookTime);
		if (mPlayerView != null) {
			if (mPlayerType == LIVE_PLAYER || mPlayerType == CAROUSEL_PLAYER) {
				mPassTryLookTime += TRY_LOOK_TIME_LIVE_TICK;
			} else {
				mPassTryLookTime = mPlayerView.getCurrentPosition();
			}
		}
		if (mPassTryLookTime >= mTryLookTime) {
			if (mPlayProgressListener != null) {
				mPlayProgressListener.tryLookEnd();
			}
		} else {
			startTryLookTime(mPlayerType);
		}
	}

	/**
	 * Removing a queued tick first keeps a single tick pending even when this is called
	 * repeatedly.
	 */
	public void startTryLookTime(int playerType) {
		mPlayerType = playerType;
		if (mHandler.hasMessages(MSG_TRY_LOOK_TIME_TICK)) {
			mHandler.removeMessages(MSG_TRY_LOOK_TIME_TICK);
		}
		if (mPlayerType == LIVE_PLAYER || mPlayerType == CAROUSEL_PLAYER) {
			mHandler.sendEmptyMessageDelayed(MSG_TRY_LOOK_TIME_TICK, TRY_LOOK_TIME_LIVE_TICK);
		} else {
			mHandler.sendEmptyMessageDelayed(MSG_TRY_LOOK_TIME_TICK, TRY_LOOK_TIME_VOD_TICK);
		}
	}

	/**
	 * Does not cancel a tick already queued; the next tick compares against the new limit.
	 */
	public void setTryLookTime(int time) {
		mTryLookTime = time;
		mPassTryLookTime = 0;
		mLogger.e("mTryLookTime:" + mTryLookTime);
	}

	public int getTryLookTime() {
		return mTryLookTime;
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_TRY_LOOK_TIME_TICK:
				mLogger.e("try look message:" + mPassTryLookTime + "ms");
				checkTryLookEnd();
				break;
			default:
				break;
			}
			return false;
		}
	});

	public void cancelTryLook() {
		if (mHandler.hasMessages(MSG_TRY_LOOK_TIME_TICK)) {
			mHandler.removeMessages(MSG_TRY_LOOK_TIME_TICK);
		}
	}

	public interface PlayTryLookListener {
		public void tryLookEnd();
	}
}
