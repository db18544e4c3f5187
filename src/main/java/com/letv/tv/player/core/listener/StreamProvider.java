/*
 * Asked by the player for the playback stream, returned as an int.
 */
package com.letv.tv.player.core.listener;

/**
 * 回调播放码流
 */
public interface StreamProvider {
	public int onGetStream();
}
