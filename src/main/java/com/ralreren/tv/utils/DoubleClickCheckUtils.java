/*
 * Flags a click within 500 ms of the last accepted one; a fast click leaves the timer unchanged.
 */
package com.ralreren.tv.utils;

public class DoubleClickCheckUtils {

	private static long lastClickTime;

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
