/*
 * One-method callback for handling a network timeout.
 */
package com.letv.tv.player.core.listener;

public interface NoNetListener{
	/**
	 * 网络超时处理
	 */
	public void onHandlerNonet();
}
