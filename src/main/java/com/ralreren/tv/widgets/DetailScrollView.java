/*
 * Horizontal scroll view that reports every key event as unhandled and never scrolls on its own to
 * bring a focused or requested child rect into view, so its position changes only through other
 * scroll calls.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.ralreren.common.log.TvLogger;

public class DetailScrollView extends SlideHorizontalScrollView {

    private final TvLogger mLogger = new TvLogger("DetailScrollView");

    public DetailScrollView(Context context) {
        super(context);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false reports every key event as not consumed here, so key presses never
        // scroll this view directly.
        return false;
    }

    /**
     * Always returns 0, so bringing a child rect on screen never scrolls this view.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        mLogger.debug("computeScrollDeltaToGetChildRectOnScreen");
        return 0;
    }
}
