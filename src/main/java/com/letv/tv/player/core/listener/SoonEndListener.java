/*
 * One-method callback told whether playback is about to end.
 */
package com.letv.tv.player.core.listener;

/*播放即将结束回调接口*/
public interface SoonEndListener {
	public void playSoonEnd(boolean soonend);
}
