/*
 * One-method callback told when the first frame has been rendered.
 */
package com.letv.tv.player.core.listener;

/**
 * 渲染第一帧回调
 */
public interface FirstFrameListener {
	public void onFirstFrame();
}
