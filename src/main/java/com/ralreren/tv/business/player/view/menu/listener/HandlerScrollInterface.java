package com.ralreren.tv.business.player.view.menu.listener;

/**
 * Interface message Handler to Scroll WheelView
 * 
 */
public interface HandlerScrollInterface {

	/**
	 * handler to scroll
	 */
	public void handlerIt();
}
