/*
 * Asked by the player for the current speed, returned as an int.
 */
package com.letv.tv.player.core.listener;

/*
 * 回调流量业务层
 */
public interface SpeedProvider {
	public int onGetCurrentSpeed();
}
