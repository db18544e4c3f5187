/*
 * Gives a linear RecyclerView a gap after each item along the scroll axis and paints it.
 * getItemOffsets puts the gap on the right for horizontal lists and below for vertical ones.
 * onDraw fills the matching strips beneath the children. Every size comes from getDividerSize,
 * where the last item takes mLastSize. For offsets that is the adapter's final item; for drawing
 * it is the last attached child.
 */
package com.ralreren.common.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private int mSize;

    private Drawable mLastDivider;

    private int mLastSize;

    /**
     * mSize and mLastSize are still zero when read, so regular gaps fall back to the divider's
     * intrinsic size and the last item gets no gap.
     */
    public LinearDividerDecoration() {
        setDividers(new ColorDrawable(Color.TRANSPARENT), mSize,
                new ColorDrawable(Color.TRANSPARENT), mLastSize);
    }

    public LinearDividerDecoration(int dividerSize, int lastDividerSize) {
        setDividers(new ColorDrawable(Color.TRANSPARENT), dividerSize,
                new ColorDrawable(Color.TRANSPARENT), lastDividerSize);
    }

    private void setDividers(Drawable divider, int size, Drawable lastDivider,
                             int lastSize) {
        this.mDivider = divider;
        this.mSize = size;
        this.mLastDivider = lastDivider;
        this.mLastSize = lastSize;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mDivider == null) {
            return;
        }
        if (parent.getLayoutManager().canScrollHorizontally()) {
            drawHorizontalDividers(c, parent);
        } else if (parent.getLayoutManager().canScrollVertically()) {
            drawVerticalDividers(c, parent);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        // Strips cover the parent's height inside its vertical padding, not just the child's
        // height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int offset = params.rightMargin;
            final int left = child.getRight() + offset;
            // Here last means the last child attached on screen, not the adapter's final item.
            final boolean isLast = (i == childCount - 1);
            final int right = left + getDividerSize(parent, isLast);
            // A zero or negative size draws nothing.
            if (right - left > 0) {
                if (isLast) {
                    mLastDivider.setBounds(left, top, right, bottom);
                    mLastDivider.draw(canvas);
                } else {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int paddingLeft = parent.getPaddingLeft();
        // Strips span the parent's width inside its horizontal padding.
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int offset = params.bottomMargin;
            final int top = child.getBottom() + offset;
            final boolean isLast = (i == childCount - 1);
            final int bottom = top + getDividerSize(parent, isLast);
            if (bottom - top > 0) {
                if (isLast) {
                    mLastDivider.setBounds(paddingLeft, top, right, bottom);
                    mLastDivider.draw(canvas);
                } else {
                    mDivider.setBounds(paddingLeft, top, right, bottom);
                    mDivider.draw(canvas);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        boolean isLast = isLastItem(parent, view);
        // Example for a vertical list with mSize 8 and mLastSize 0: each item gets bottom 8, and
        // the adapter's final item returns early with no gap.
        if (isLast && mLastSize <= 0) {
            return;
        }
        if (parent.getLayoutManager().canScrollHorizontally()) {
            outRect.right = getDividerSize(parent, isLast);
        } else if (parent.getLayoutManager().canScrollVertically()) {
            outRect.bottom = getDividerSize(parent, isLast);
        }
    }

    /**
     * The order matters. The last size wins even when zero; next a nonzero mSize; and only a zero
     * mSize falls back to the drawable's intrinsic width or height, chosen by scroll direction.
     */
    private int getDividerSize(RecyclerView parent, boolean isLast) {
        if (isLast) {
            return mLastSize;
        }
        if (mSize != 0) {
            return mSize;
        }
        return parent.getLayoutManager().canScrollHorizontally() ? mDivider
                .getIntrinsicWidth() : mDivider.getIntrinsicHeight();
    }

    private boolean isLastItem(RecyclerView parent, View view) {
        return parent.getChildAdapterPosition(view) == parent.getLayoutManager()
                .getItemCount() - 1;
    }
}
