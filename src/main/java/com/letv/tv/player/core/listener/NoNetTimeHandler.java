/*
 * Handles a network timeout and refreshes the timeout check.
 */
package com.letv.tv.player.core.listener;

public interface NoNetTimeHandler {
	/**
	 * 网络超时处理
	 */
	public void nonethandler();
	
	/**
	 * 更新超时查询
	 */
	public void updatetime();
}
