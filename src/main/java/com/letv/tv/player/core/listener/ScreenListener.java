/*
 * Receives the shown video size as a two-int array, width then height.
 */
package com.letv.tv.player.core.listener;

/*
 * 获取视频宽高事件接口
 */
public interface ScreenListener {
	public void getScreen(int[] screen);
}
