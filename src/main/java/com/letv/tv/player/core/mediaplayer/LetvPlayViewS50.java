/*
 * Sizes this device's video area from a chosen scale type and reports the width and height to the
 * screen listener. The saved "ratio" preference seeds currentRatio. Both adjust and the
 * first-frame callback run adjustSizeByType under the view's own lock. scaletype keeps the last
 * applied type so that a later -1 repeats it. getMediaPlay builds an S50MediaPlayer and registers
 * this view for its first-frame-decoded callback.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.player.core.listener.FirstFrameDecodedListener;
import com.ralreren.common.util.PreferenceHelper;

public class LetvPlayViewS50 extends BaseLetvPlayView implements
		FirstFrameDecodedListener {

	public LetvPlayViewS50(Context context) {
		super(context);
		// Field initializers run after super returns and before this line, so they do not reset
		// the value read here to 0.
		currentRatio = PreferenceHelper.getInt(RATIO, 0);
	}

	public LetvPlayViewS50(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentRatio = PreferenceHelper.getInt(RATIO, 0);
	}

	public LetvPlayViewS50(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		currentRatio = PreferenceHelper.getInt(RATIO, 0);
	}

	private int currentRatio = 0;
	private final String RATIO = "ratio";
	private int keptWidth;
	private int keptHeight = 0;

	/**
	 * 设置画面大小
	 *
	 * @param type
	 */
	@Override
	public void adjust(int type) {
		synchronized (this) {
			adjustSizeByType(type);
		}
	}

	private int scaletype = -1;

	/**
	 * 根据视频格式类型，重新设置视频框大小
	 *
	 * @param type
	 */
	private void adjustSizeByType(int type) {
		// -1 repeats the last applied type. Before any type is applied, scaletype is also -1,
		// which picks the default size. For example, adjust(1) then adjust(-1) reports 1440 by
		// 1080 again.
		if (type == -1) {
			type = scaletype;
		}
		int[] videoSize = null;
		switch (type) {
		case -1:
			videoSize = getDefaultVideoSize();
			handlerScreen(videoSize[0], videoSize[1]);
			break;
		case 0:
			currentRatio = 0;
			handlerScreen(1920, 1080);
			break;
		case 1:
			currentRatio = 1;
			handlerScreen(1440,1080);
			break;
		case 2:
			currentRatio = 2;
			handlerScreen(1920,1080);
			break;
		default:
			videoSize = getVideoSize();
			if (videoSize != null) {
				handlerScreen(videoSize[0], videoSize[1]);
			}
			break;
		}
		scaletype = type;
	}

	private int[] getDefaultVideoSize() {
		int[] videoSize = new int[2];
		if (isKeep && keptWidth > 0 && keptHeight > 0) {
			videoSize[0] = keptWidth;
			videoSize[1] = keptHeight;
		} else {
			videoSize = getRatio();
		}
		return videoSize;
	}

	private int[] getRatio() {
		if (mContext == null) {
			return null;
		}
		int[] videoSize = new int[2];
		// Ratio 1 gives the 960 by 720 defaults; 2, 0 and any other value give the 1280 by 720
		// defaults.
		switch (currentRatio) {
		case 1:
			videoSize[0] = screenwidth_960_default;
			videoSize[1] = screenheight_720_default;
			break;
		case 2:
		default:
			videoSize[0] = screenwidth_1280_default;
			videoSize[1] = screenheight_720_default;
			break;
		}
		return videoSize;
	}

	private void handlerScreen(int w, int h) {
		keptWidth = w;
		keptHeight = h;
		if (mOnHandlerScreenListener != null) {
			screenP[0] = w;
			screenP[1] = h;
			mOnHandlerScreenListener.getScreen(screenP);
		}

	}


	/* all virtual */
	@Override
	public void handler3D(BaseLetvPlayView.TYPE3D type) {
		switch (type) {
		default:
			break;
		}
	}

	@Override
	public DelegatingMediaPlayer getMediaPlay() {
		S50MediaPlayer mp = new S50MediaPlayer();
		mp.setOnFirstFrameDecodedListener(this);
		return mp;
	}

	@Override
	protected String getBufferVersion(DelegatingMediaPlayer mediaPlayer) {
		return null;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}

	@Override
	public void onFirstFrameDecoded() {
		int w = this.getWidth();
		// This only re-runs when the view's width matches a width that types 0, 1 or 2 report,
		// which is 1920 or 1440.
		if (w == 1920 || w == 1440) {
			synchronized (this) {
				adjustSizeByType(-1);
			}
		}
	}
}
