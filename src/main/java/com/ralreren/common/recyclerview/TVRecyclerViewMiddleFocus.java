package com.ralreren.common.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * TVRecyclerView that keeps the focused item in the middle of the list: when an item takes focus,
 * the list scrolls so that the item's centre sits on the list's centre, moved by the focus offset,
 * as far as the ends of the list allow.
 */
public class TVRecyclerViewMiddleFocus extends TVRecyclerView {

    /** Added to the middle, towards the end, where the focused item's centre is put. */
    private int mFocusOffset;

    public TVRecyclerViewMiddleFocus(Context context) {
        super(context);
    }

    public TVRecyclerViewMiddleFocus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TVRecyclerViewMiddleFocus(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFocusOffSet(int focusOffset) {
        mFocusOffset = focusOffset;
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (getLayoutManager() == null) {
            return false;
        }
        int dx = 0;
        int dy = 0;
        if (getLayoutManager().canScrollHorizontally()) {
            // Worked example: width 1000, no padding and offset 0 give a middle of 500. A child at
            // left 800 with a rect from 0 to 200 has its centre at 900, so dx is 400. A positive
            // offset moves the resting place right or down.
            int middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + mFocusOffset;
            dx = child.getLeft() + rect.left + rect.width() / 2 - middle;
        }
        // When a layout manager scrolls both ways, both axes are centred in one scroll.
        if (getLayoutManager().canScrollVertically()) {
            int middle = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2 + mFocusOffset;
            dy = child.getTop() + rect.top + rect.height() / 2 - middle;
        }
        // A centred item asks for no scroll, and false tells the caller that nothing moved.
        if (dx == 0 && dy == 0) {
            return false;
        }
        // the layout manager stops the scroll at the ends of the list
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return true;
    }
}
