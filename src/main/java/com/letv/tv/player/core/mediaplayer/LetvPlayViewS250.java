/*
 * Sizes the video surface and centers it in a RelativeLayout with the same mode, preference and
 * cache logic as LetvPlayView, and supplies an S50MediaPlayer. Its 3D handling reacts only to
 * FRC_3DMODE_FLAG while the base class 3D flag is set, and then calls set3dAuto, which does no
 * more than log.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralreren.common.util.PreferenceHelper;

public class LetvPlayViewS250 extends BaseLetvPlayView {
	/**
	 * Cached size from the last adjustment; zero until one happens, and reused by adjust() under
	 * isKeep.
	 */
	private int mw = 0;
	private int mh = 0;

	public LetvPlayViewS250(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LetvPlayViewS250(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LetvPlayViewS250(Context context) {
		super(context);
	}

	/**
	 * Nothing happens without a player. Cached mw/mh win under isKeep; otherwise getRatio decides,
	 * and a null from it leaves the raw video size.
	 */
	private void adjust() {
		if (getMediaPlayer() == null) {
			return;
		}
		MediaPlayer player = getMediaPlayer();
		int videoWidth = player.getVideoWidth();
		int videoHeight = player.getVideoHeight();
		if (isKeep && mw > 0 && mh > 0) {// keep 不用调用getRatio
			videoWidth = mw;
			videoHeight = mh;
		} else {
			int[] size = getRatio();
			if (size != null) {
				videoWidth = size[0];
				videoHeight = size[1];
				mw = videoWidth;
				mh = videoHeight;
			}
		}

		getHolder().setFixedSize(videoWidth, videoHeight);
		if (mOnHandlerScreenListener != null) {
			screenP[0] = videoWidth;
			screenP[1] = videoHeight;
			mOnHandlerScreenListener.getScreen(screenP);
		}
		// Requires RelativeLayout params; other kinds fail the cast.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
		lp.width = videoWidth;
		lp.height = videoHeight;
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(lp);
	}

	/**
	 * Null without a context. Presets 1 and 2 pass through unscaled; preference 0 and unknown
	 * values fit the video to SCREEN_WIDTH by SCREEN_HEIGHT and cache the result.
	 */
	private int[] getRatio() {
		if (mContext == null) {
			return null;
		}
		int[] size = new int[2];
		int ratio = PreferenceHelper.getInt("ratio", 0);
		switch (ratio) {
			case 0:
				size[0] = getMediaPlayer().getVideoWidth();
				size[1] = getMediaPlayer().getVideoHeight();
				break;
			case 1:

				size[0] = screenwidth_960_default;
				size[1] = screenheight_720_default;
				break;
			case 2:
				size[0] = screenwidth_1280_default;
				size[1] = screenheight_720_default;
				break;
			default:
				size[0] = getMediaPlayer().getVideoWidth();
				size[1] = getMediaPlayer().getVideoHeight();
				break;
		}

		if (ratio == 1 || ratio == 2) {
		} else {
			float w1 = SCREEN_WIDTH;
			float h1 = SCREEN_HEIGHT;
			int w2 = size[0];
			int h2 = size[1];
			// The larger of the two ratios decides: 1280x1080 on a 1920x1080 screen gives
			// max(0.667, 1.0) = 1.0, so it stays 1280 by 1080, fitting the height.
			float max = Math.max(w2 / w1, h2 / h1);
			size[0] = (int) Math.ceil(w2 / max);
			mw = size[0];
			size[1] = (int) Math.ceil(h2 / max);
			mh = size[1];
		}
		return size;
	}


	/**
	 * Under isKeep the given size is cached, reported and laid out, with no setFixedSize call;
	 * without it the size is just logged and adjust() takes over.
	 */
	private void adjust(int mw, int mh) {
		if (isKeep) { // 调接口，keep
			this.mw = mw;
			this.mh = mh;
			logger.debug("adjust5------:w:" + this.mw + ", h:" + this.mh);
			if (mOnHandlerScreenListener != null) {
				screenP[0] = mw;
				screenP[1] = mh;
				mOnHandlerScreenListener.getScreen(screenP);
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
			lp.width = mw;
			lp.height = mh;
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			setLayoutParams(lp);
		} else { // 按屏幕宽高不变化调整
			logger.debug("adjust6------:w:" + mw + ", h:" + mh);
			adjust();
		}
	}


	@Override
	public void adjust(int ralative) {
		int[] size = new int[2];
		switch (ralative) {
			case -1:
				size = null;
				break;
			case 0:
				size = getVideoSize();
				break;
			case 1:
				size[0] = screenwidth_960_default;
				size[1] = screenheight_720_default;
				break;
			case 2:
				size[0] = screenwidth_1280_default;
				size[1] = screenheight_720_default;
				break;
			default:
				size = getVideoSize();
				break;
		}
		// A null here, from mode -1 or getVideoSize(), means adjust() recomputes.
		if (size != null) {
			// As in LetvPlayView, any size that is not positive is skipped, so the layout keeps
			// its current size.
			if (size[0] > 0 && size[1] > 0) {
				adjust(size[0], size[1]);
			}
		} else {
			adjust();
		}
	}

	@Override
	public DelegatingMediaPlayer getMediaPlay() {
		// Builds a fresh S50MediaPlayer per call.
		return new S50MediaPlayer();
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	protected String getBufferVersion(DelegatingMediaPlayer mediaPlayer) {
		return null;
	}

	/**
	 * Only logs, writing a warning when isSignalStable returns false; no display setting changes.
	 */
	public void set3dAuto() {
		if (this.isSignalStable() == false) {
			logger.d("Signal Not Stable!!!");
		}
	}

	/**
	 * 信号检测不可用，始终返回不稳定
	 *
	 * @return 是否稳定
	 */
	private boolean isSignalStable() {
		logger.d(" isSignalStable = " + false);
		return false;
	}


	/**
	 * handle 3d mode 3d的处理请在这里进行
	 */
	@Override
	public void handler3D(com.letv.tv.player.core.mediaplayer.BaseLetvPlayView.TYPE3D type) {
		logger.d("handler3D");
		// Beyond the log line above, only FRC_3DMODE_FLAG with the 3D flag set acts; other types
		// are ignored.
		switch (type) {
			case FRC_3DMODE_FLAG:
				if (super.isIs3Dflag()) {
					logger.d("自动合屏");
					set3dAuto();
				}
				break;
			case FRC_3DMODE_2D:
				break;
			case FRC_3DMODE_2D_TO_3D:
				break;
			case FRC_3DMODE_3D_SIDE_BY_SIDE:
				break;
			case FRC_3DMODE_3D_TOP_N_BOTTOM:
				break;
			default:
				break;
		}
	}
}
