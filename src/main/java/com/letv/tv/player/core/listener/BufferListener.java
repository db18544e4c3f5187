/*
 * Callbacks for buffering state: updates by percent alone or with total time, a need-to-buffer
 * signal, completion, and hiding.
 */
package com.letv.tv.player.core.listener;

/**
 * Buffer监听器
 */
public interface BufferListener {
	public void onTimeDB(String db);

	/**
	 * 缓冲是否完成
	 */
	public void onBufferOver();

	/**
	 * buffer时间，缓冲百分比
	 */
	public void onBufferUpdating(int totaltime, int percent);

	/**
	 * 流量不够要等待缓冲时调用
	 */
	public void onNeedBuffer();

	/**
	 * 缓冲时的缓冲百分比
	 */
	public void onBufferUpdating(int percent);

	public void onHideBuffer();
}
