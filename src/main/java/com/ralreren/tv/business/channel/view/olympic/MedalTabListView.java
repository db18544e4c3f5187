/*
 * A ListView that handles left and right D-pad presses itself by consuming them, and once inflated
 * scales its children to the design size through DesignScaler.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ListView;

import com.ralreren.common.scaleview.DesignScaler;

/**
 * 奖牌榜tab，国家和项目列表; 自己处理左右按键事件
 */
public class MedalTabListView extends ListView {

	public MedalTabListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MedalTabListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MedalTabListView(Context context) {
		super(context);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true for left and right marks the key as handled, so neither the ListView's
		// own handling nor the default focus move for those keys runs; every other key goes to the
		// ListView as usual.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return true;
			
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return true;
			
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		try {
			// Scaling errors are only printed, so inflation still completes.
			DesignScaler.getInstance().scaleChildren(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
