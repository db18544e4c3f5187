/*
 * Builds the video surface for the player. getPlayView picks the S50 view class when the device
 * info reports exactly "S50", and the generic LetvPlayView otherwise, both built on the
 * application context. The private createPlayView then attaches centered FrameLayout params with
 * the given size and margins. The public overload asks for full-parent size with zero margins.
 */
package com.ralreren.tv.business.player;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.ralreren.common.device.DeviceInfo;
import com.ralreren.tv.RalreRenApplication;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayView;
import com.letv.tv.player.core.mediaplayer.LetvPlayViewS50;

public class PlayViewFactory {

	private static final String LETV_PLAY_VIEW_S50 = "S50";

	/**
	 * 创建播放View
	 */
	private static BaseLetvPlayView createPlayView(DeviceInfo deviceInfo,
			int width, int height, int l, int top) {
		BaseLetvPlayView playView = getPlayView(deviceInfo);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width,
				height);
		lp.leftMargin = l;
		lp.topMargin = top;
		lp.gravity = Gravity.CENTER;
		playView.setLayoutParams(lp);
		return playView;
	}

	/**
	 * 创建播放视图
	 */
	public static BaseLetvPlayView createPlayView(DeviceInfo deviceInfo) {
		return createPlayView(deviceInfo, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, 0, 0);
	}

	private static BaseLetvPlayView getPlayView(DeviceInfo deviceInfo) {
		RalreRenApplication application = RalreRenApplication.getApplication();
		// The match is exact and case-sensitive, so any other value, including an empty one, falls
		// through to LetvPlayView.
		if (deviceInfo.getLetvPlayView().equals(LETV_PLAY_VIEW_S50)) {
			return new LetvPlayViewS50(application);
		} else {
			return new LetvPlayView(application);
		}

	}
}
