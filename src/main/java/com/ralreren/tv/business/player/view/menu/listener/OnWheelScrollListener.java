package com.ralreren.tv.business.player.view.menu.listener;

import com.ralreren.tv.business.player.view.menu.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() is invoked when the wheel starts scrolling
 * <p>The onScrollingFinished() is invoked when the wheel scrolling has ended.
 *
 */
public interface OnWheelScrollListener {
    /**
     * Callback invoked when wheel scrolling started
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback invoked when wheel scrolling ended
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
