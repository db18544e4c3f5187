package com.letv.tv.player.core.listener;

/**
 * 清空数据接口
 *
 */
public interface MediaPlayerReleaser {
	/*释放所有数据*/
	public void releaseMediaPlayer();
}
