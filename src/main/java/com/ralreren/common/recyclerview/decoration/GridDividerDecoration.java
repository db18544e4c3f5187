/*
 * Spaces out the items of a GridLayoutManager grid and paints the gaps. getItemOffsets reserves a
 * column gap on the right and a row gap below each item. For items GridEdgeHelper places in the
 * last row, the gap along the scroll direction becomes mLastSpacing. onDraw fills those gaps
 * beneath the items, one strip per child, and uses the same last-row test to choose between
 * mDivider and mLastDivider. Both paths cast the layout manager to GridLayoutManager, so the
 * decoration only works on a grid.
 */
package com.ralreren.common.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralreren.common.recyclerview.grid.GridEdgeHelper;

public class GridDividerDecoration extends RecyclerView.ItemDecoration{

    private Drawable mDivider;
    private int mExtraColumnOffset = 0;
    private int mExtraRowOffset = 0;
    private int mColumnSpacing;
    private int mRowSpacing;
    private Drawable mLastDivider;
    private int mLastSpacing;

    /**
     * The spacing fields are still zero when read here, so this decoration reserves no gaps and
     * onDraw skips every drawing pass.
     */
    public GridDividerDecoration() {
        setDividers(new ColorDrawable(mExtraColumnOffset), mColumnSpacing, mRowSpacing,
               new ColorDrawable(Color.TRANSPARENT), mLastSpacing);
    }

    public GridDividerDecoration(int columnSpacing, int rowSpacing, int lastSpacing) {
        setDividers(new ColorDrawable(mExtraColumnOffset), columnSpacing, rowSpacing,
                new ColorDrawable(Color.TRANSPARENT), lastSpacing);
    }

    private void setDividers(Drawable divider, int columnSpacing, int rowSpacing, Drawable lastDivider, int lastSpacing) {
        this.mDivider = divider;
        this.mColumnSpacing = columnSpacing;
        this.mRowSpacing = rowSpacing;
        this.mLastDivider = lastDivider;
        this.mLastSpacing = lastSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (mDivider == null) {
            return;
        }
        // With the extra offsets at zero, each pass runs only when its gap is positive, so zero
        // spacings skip drawing entirely.
        if (mColumnSpacing > 0 || mExtraColumnOffset != 0) {
            drawVerticalDividers(c, parent);
        }
        if (mRowSpacing > 0 || mExtraColumnOffset != 0) {
            drawHorizontalDividers(c, parent);
        }
        if (mLastSpacing > 0 || mExtraRowOffset != 0) {
            drawLastSpanDividers(c, parent);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // if not end sub item, then draw it
            if (i < childCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()
                    || parent.getLayoutManager().canScrollVertically() || !GridEdgeHelper.isLastRow(parent, child)) {
                // In a vertically scrolling grid every child gets a right-hand strip. In a
                // horizontal grid, children among the last spanCount that are in the last row are
                // skipped, because their right gap is mLastSpacing, which drawLastSpanDividers
                // paints.
                drawVerticalDivider(canvas, child, mDivider, mColumnSpacing);
            }
        }
    }

    /**
     * The strip starts at the child's outer right edge and runs from its top margin to its bottom
     * margin; for example, right 100, margin 4 and size 10 give bounds 104 to 114.
     */
    private void drawVerticalDivider(Canvas canvas, View child, Drawable divider, int size) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int left = child.getRight() + lp.rightMargin;
        final int top = child.getTop() - lp.topMargin;
        final int bottom = child.getBottom() + lp.bottomMargin;
        final int right = left + size;
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // if not end sub item, then draw it
            if (i < childCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()
                    || parent.getLayoutManager().canScrollHorizontally() || !GridEdgeHelper.isLastRow(parent, child)) {
                // Mirrors the column case: horizontal grids get a strip under every child, while
                // vertical grids skip last-row children whose bottom gap belongs to
                // drawLastSpanDividers.
                drawHorizontalDivider(canvas, child, mDivider, mRowSpacing);
            }
        }
    }

    /**
     * The strip spans the child's outer width and sits size pixels deep just below its bottom
     * margin.
     */
    private void drawHorizontalDivider(Canvas canvas, View child, Drawable divider, int size) {
        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int left = child.getLeft() - lp.leftMargin;
        final int right = child.getRight() + lp.rightMargin;
        final int top = child.getBottom() + lp.bottomMargin;
        final int bottom = top + size;
        divider.setBounds(left, top, right, bottom);
        divider.draw(canvas);
    }

    private void drawLastSpanDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        // Only the last spanCount attached children can hold the last row, so the scan starts
        // there; with 7 children and 3 spans it checks indexes 4 to 6.
        for (int i = childCount - ((GridLayoutManager) parent.getLayoutManager()).getSpanCount(); i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // if is end sub item, then draw it
            if (GridEdgeHelper.isLastRow(parent, child)) {
                // The last gap lies along the scroll axis, to the right for horizontal grids and
                // below for vertical ones.
                if (parent.getLayoutManager().canScrollHorizontally()) {
                    drawVerticalDivider(canvas, child, mLastDivider, mLastSpacing);
                } else if (parent.getLayoutManager().canScrollVertically()) {
                    drawHorizontalDivider(canvas, child, mLastDivider, mLastSpacing);
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        if (layoutManager.canScrollHorizontally()) {
            // Example for a vertical grid with column 10, row 10 and last 20: a middle item gets
            // right 10 and bottom 10, and a last-row item gets right 10 and bottom 20. A layout
            // manager that scrolls neither way keeps whatever the superclass set.
            if (GridEdgeHelper.isLastRow(parent, view)) {
                // last row, end do not need column divider
                outRect.set(0, 0, mLastSpacing, mRowSpacing);
            } else {
                // not last row, need column divider
                outRect.set(0, 0, mColumnSpacing, mRowSpacing);
            }
        } else if (layoutManager.canScrollVertically()) {
            if (GridEdgeHelper.isLastRow(parent, view)) {
                // last row, end do not need row divider
                outRect.set(0, 0, mColumnSpacing, mLastSpacing);
            } else {
                // not last row, need row divider
                outRect.set(0, 0, mColumnSpacing, mRowSpacing);
            }
        }
    }
}
