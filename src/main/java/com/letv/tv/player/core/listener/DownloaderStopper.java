package com.letv.tv.player.core.listener;

/**
 * 停止下载接口
 *
 */
public interface DownloaderStopper {
	/**
	 * 停止下载
	 * 
	 * @param url 下载路径
	 */
	public void stopDownloader(String url);
}
