package com.ralreren.common.scaleview.recyclerview;

import android.view.KeyEvent;

/**
 * Lets a screen look at a key event before the view that got it handles it; true means the screen
 * took the event and the view does nothing more with it.
 */
public interface OnInterceptListener {
    /**
     * Called for down and up events alike, so the two may be answered differently.
     */
    boolean onIntercept(KeyEvent event);
}
