/*
 * Builds key listeners that consume chosen DPAD keys on a view. Returning true marks the event
 * handled, so focus does not move that way; every other key returns false and is handled normally.
 */
package com.ralreren.tv.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

public class KeyEventUtil {
	public static final int KEYCODE_SONY_LOOKBACK = 229;

	public static OnKeyListener newStopKeyLeftListener() {
		return new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode,
					android.view.KeyEvent event) {
				// The event action is not checked, so both the press and the release of the key
				// are consumed.
				return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
			}
		};
	}

	public static OnKeyListener newStopKeyRightListener() {
		return new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode,
					android.view.KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			}
		};
	}
	public static OnKeyListener newStopKeyLeftAndRightListener() {
		return new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode,
					android.view.KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_DPAD_LEFT
						|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
			}
		};
	}
	public static OnKeyListener newStopKeyDownListener() {
		return new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode,
					android.view.KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_DPAD_DOWN;
			}
		};
	}
}
