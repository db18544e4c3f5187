package com.letv.tv.player.core.listener;

/**
 * 获取当前播放位置
 */
public interface ProgressListener {
	/**
	 * @param cp 当前播放位置
	 */
	public void onHandlerMediaProgress(int cp);
}
