/*
 * Head and tail handling: message and action callbacks for each end, plus getters for their times
 * as ints.
 */
package com.letv.tv.player.core.listener;

public interface HeadTailHandler {

	public void handlerHeadMessage();

	public void handlerTailMessage();

	public void handlerHead();

	public void handlerTail();

	/**
	 * 获取头时间
	 * 
	 */
	public int getHeadTime();

	/**
	 * 获取尾时间
	 * 
	 */
	public int getTailTime();
}
