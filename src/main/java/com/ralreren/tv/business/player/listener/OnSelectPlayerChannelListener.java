/*
 * Reports the chosen channel, passing it as an untyped Object.
 */
package com.ralreren.tv.business.player.listener;

public interface OnSelectPlayerChannelListener {
    //选择直播
    public void selectPlayerChannel(Object object);
}
