/*
 * Sizes a video surface on this device and reports the size to the screen listener. It fixes the
 * holder's buffer size and centres the view in its RelativeLayout parent. The public adjust(int)
 * picks a size from the ratio code or the base view's video size and passes it to adjust(int,
 * int). That method applies the size directly when isKeep is set; otherwise it falls back to
 * adjust(), which derives the size from the kept values or getRatio. keptWidth and keptHeight are
 * shared by these paths and hold the last size used.
 */
package com.letv.tv.player.core.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralreren.common.util.PreferenceHelper;

public class LetvPlayViewX60 extends BaseLetvPlayView {

	private static final String IMEDIA_PLAYER = "android.media.IMediaPlayer";
	
	private void adjust() {
		if (getMediaPlayer() == null) {
			return;
		}

		MediaPlayer player=getMediaPlayer();
		int w = player.getVideoWidth();
		int h = player.getVideoHeight();

		// A kept size from an earlier call wins over the ratio. Without one, getRatio's result is
		// both applied and kept. If getRatio returns null, the player's raw video size is used and
		// is not kept.
		if (isKeep && keptWidth > 0 && keptHeight > 0) {
			w = keptWidth;
			h = keptHeight;
			logger.debug("adjust2------:w:" + keptWidth + ", h:" + keptHeight);
		} else {
			int[] videoSize = getRatio();
			if (videoSize != null) {
				w = videoSize[0];
				h = videoSize[1];
				keptWidth = w;
				keptHeight = h;
				logger.debug("adjust3------:w:" + w + ", h:" + h);
			}
		}

		this.getHolder().setFixedSize(w, h);
		if (mOnHandlerScreenListener != null) {
			screenP[0] = w;
			screenP[1] = h;
			mOnHandlerScreenListener.getScreen(screenP);
		}

		// The cast requires a RelativeLayout parent; any other layout params throw
		// ClassCastException.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		p.width = w;
		p.height = h;
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.setLayoutParams(p);

	}

	private int keptWidth;

	private int[] getRatio() {
		if (mContext == null) {
			return null;
		}
		// The preference is read on each call, so a changed ratio takes effect at the next adjust.
		int ratio = PreferenceHelper.getInt("ratio", 0);
		int[] ret = new int[2];
		switch (ratio) {
		case 1:
			ret[0] = screenwidth_960_default;
			ret[1] = screenheight_720_default;
			break;
		case 2:
			ret[0] = screenwidth_1280_default;
			ret[1] = screenheight_720_default;
			break;
		case 0:
		default:
			ret[0] = getMediaPlayer().getVideoWidth();
			ret[1] = getMediaPlayer().getVideoHeight();
			break;
		}

		if (ratio == 1 || ratio == 2) {

		} else {
			// 按屏幕尺寸等比缩放
			float XScaling = SCREEN_WIDTH;
			float YScaling = SCREEN_HEIGHT;
			int width = ret[0];
			int heitht = ret[1];

			// Ratio 0 or an unknown ratio scales the video to fit inside SCREEN_WIDTH by
			// SCREEN_HEIGHT while keeping its aspect. For a 640 by 480 video on a 1920 by 1080
			// screen, f is max(0.333, 0.444) = 0.444, giving 1440 by 1080. A 0 by 0 video makes f
			// 0, and the NaN quotients cast to 0.
			float f = Math.max((float) width / XScaling, (float) heitht
					/ YScaling);

			int Scale_Width = (int) Math.ceil((float) width / f);
			int Scale_Height = (int) Math.ceil((float) heitht / f);

			ret[0] = Scale_Width;
			keptWidth = Scale_Width;
			ret[1] = Scale_Height;
			keptHeight = Scale_Height;
		}
		logger.debug("adjust0------:w:" + ret[0] + ", h:" + ret[1] + ", ratio:" + ratio);
		return ret;
	}

	private int keptHeight = 0;

	private void adjust(int w, int h) {
		if (isKeep) {
			this.keptWidth = w;
			this.keptHeight = h;
			logger.debug("adjust5------:w:" + keptWidth + ", h:" + keptHeight);
			if (mOnHandlerScreenListener != null) {
				screenP[0] = w;
				screenP[1] = h;
				mOnHandlerScreenListener.getScreen(screenP);
			}

			// On this path only the layout params and the listener change; the holder's fixed size
			// is not set.
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) getLayoutParams();
			p.width = w;
			p.height = h;
			p.addRule(RelativeLayout.CENTER_IN_PARENT);
			setLayoutParams(p);
		} else {
			logger.debug("adjust6------:w:" + w + ", h:" + h);
			adjust();// 如果不进行比例保存，那么就直接处理
		}

	}

	@Override
	public void adjust(int currentRatio) {

		int[] videoSize = new int[2];
		switch (currentRatio) {
		case -1:
			videoSize = getVideoSize();
			break;
		case 0:
			videoSize = getVideoSize();
			break;
		case 1:
			videoSize[0] = screenwidth_960_default;
			videoSize[1] = screenheight_720_default;
			break;
		case 2:
			videoSize[0] = screenwidth_1280_default;
			videoSize[1] = screenheight_720_default;
			break;
		default:
			videoSize = getVideoSize();
		}
		// A null size from getVideoSize falls through to adjust(), which sizes from the kept
		// values or getRatio.
		if (videoSize != null) {
			// As in LetvPlayView, any size that is not positive is skipped, so the layout keeps
			// its current size.
			if (videoSize[0] > 0 && videoSize[1] > 0) {
				adjust(videoSize[0], videoSize[1]);
			}
		} else {
			adjust();
		}
	}

	/* 下面为待实现方法 */
	@Override
	public void handler3D(BaseLetvPlayView.TYPE3D type) {
		switch (type) {
		default:
			break;
		}
	}

	@Override
	public DelegatingMediaPlayer getMediaPlay() {
		return new BufferingMediaPlayer();
	}

	@Override
	protected String getBufferVersion(DelegatingMediaPlayer mediaPlayer) {
		Parcel p1 = Parcel.obtain();
		Parcel p2 = Parcel.obtain();
		String bVerson = null;
		try {
			p1.setDataPosition(0);
			p1.writeInt(104);
			p2.setDataPosition(0);
			bVerson = p2.readString();
		} catch (Exception e) {
			bVerson = null;
			e.printStackTrace();
		} finally {
			// Recycling in finally returns both parcels to the pool even when reading fails.
			p1.recycle();
			p2.recycle();
		}
		return bVerson;
	}

	@Override
	public int getAudioSessionId() {
		return 0;
	}
	
	public LetvPlayViewX60(Context context) {
		super(context);
	}

	public LetvPlayViewX60(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public LetvPlayViewX60(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
