package com.ralreren.tv.business.player.view.menu.listener;

import com.ralreren.tv.business.player.view.menu.WheelView;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() is invoked when the wheel changes its state
 * 
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheelview whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
