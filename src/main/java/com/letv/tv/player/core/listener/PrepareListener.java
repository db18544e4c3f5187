/*
 * One-method callback invoked when the player starts preparing.
 */
package com.letv.tv.player.core.listener;

public interface PrepareListener {
	/**
	 * 开始准备时回调
	 */
	public void onStartPrepare();
}
