/*
 * Callback that reports whether the view switched into full screen or out of it.
 */
package com.ralreren.tv.business.topic.listener;

public interface OnSwitchFullScreenListener {
    void onSwitchScreen(boolean isFull);
}
