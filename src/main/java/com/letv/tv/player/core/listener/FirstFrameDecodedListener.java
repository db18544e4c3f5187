/*
 * One-method callback told when the first video frame has been decoded.
 */
package com.letv.tv.player.core.listener;

/**
 * 第一帧解码回掉
 */
public interface FirstFrameDecodedListener {
	public void onFirstFrameDecoded();
}
