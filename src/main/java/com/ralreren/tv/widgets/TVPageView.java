package com.ralreren.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A row of pages side by side, wider together than the view. When focus goes into a page that is
 * not fully shown, the row scrolls smoothly, as little as needed, to show it.
 */
public class TVPageView extends LinearLayout {

    private final Scroller mScroller;

    public TVPageView(Context context) {
        this(context, null);
    }

    public TVPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // child is the direct child that holds the focus; its margins count as part of the page.
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - lp.leftMargin;
        int right = child.getRight() + lp.rightMargin;
        int visibleLeft = getScrollX() + getPaddingLeft();
        int visibleRight = getScrollX() + getWidth() - getPaddingRight();
        int dx = 0;
        // A negative dx scrolls left until the page's left edge meets the visible left.
        if (left < visibleLeft) {
            dx = left - visibleLeft;
        } else if (right > visibleRight) {
            // The min keeps a page wider than the view from scrolling past its left edge: with
            // visible 0..1000 and page 900..2100, min(1100, 900) = 900.
            dx = Math.min(right - visibleRight, left - visibleLeft);
        }
        if (dx != 0) {
            // Stopped first, so the new scroll starts from the current position.
            mScroller.forceFinished(true);
            mScroller.startScroll(getScrollX(), 0, dx, 0);
            postInvalidateOnAnimation();
        }
    }

    /** A scroll asked for from outside stops the running one. */
    @Override
    public void scrollTo(int x, int y) {
        mScroller.forceFinished(true);
        super.scrollTo(x, y);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Calls super.scrollTo, so the animation does not cancel itself through the override
            // above.
            super.scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
