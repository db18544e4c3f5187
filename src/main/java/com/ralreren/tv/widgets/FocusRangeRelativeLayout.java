/*
 * Layout that narrows focus search to the children lying inside configurable edges, compared
 * against each child's bounds in this layout's coordinates. When focus is outside the layout, or
 * the ignore flag is set, the outer edges apply; when focus is already inside, the inner-move
 * edges apply instead. The force flags switch one axis back to the outer edges for moves along the
 * other axis. A null edge means no limit on that side.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleRelativeLayout;

import java.util.ArrayList;

public class FocusRangeRelativeLayout extends ScaleRelativeLayout {

    /**
     * Outer edges, used when focus is entering from outside; null leaves that side unrestricted.
     */
    private Integer mFocusableEdgeLeft;

    private Integer mFocusableEdgeRight;

    private Integer mFocusableEdgeTop;

    private Integer mFocusableEdgeBottom;

    /**
     * Inner edges, used when focus is already on this layout or one of its descendants.
     */
    private Integer mFocusableEdgeLeftForInnerMove;

    private Integer mFocusableEdgeRightForInnerMove;

    private Integer mFocusableEdgeTopForInnerMove;

    private Integer mFocusableEdgeBottomForInnerMove;

    /**
     * When true, up and down moves from inside use the outer left and right edges instead of the
     * inner ones.
     */
    private boolean mForceInnerVertical;

    private boolean mForceInnerHorizontal;

    /**
     * When true, the outer edges apply even when focus is inside, so the inner-move edges are
     * never used.
     */
    private boolean mIgnoreWhtherFocusInDescendant = false;

    public FocusRangeRelativeLayout(Context context) {
        super(context);
    }

    public FocusRangeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusRangeRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        Integer focusableEdgeLeft;
        Integer focusableEdgeRight;
        Integer focusableEdgeTop;
        Integer focusableEdgeBottom;

        // findFocus is non-null when this layout or any descendant holds focus, which selects
        // between the outer and inner edge sets.
        boolean hasFocus = findFocus() != null;

        if (!hasFocus || mIgnoreWhtherFocusInDescendant) {
            focusableEdgeLeft = mFocusableEdgeLeft;
            focusableEdgeRight = mFocusableEdgeRight;
            focusableEdgeTop = mFocusableEdgeTop;
            focusableEdgeBottom = mFocusableEdgeBottom;
        } else {
            if (mForceInnerVertical && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
                // force use outter edge
                focusableEdgeLeft = mFocusableEdgeLeft;
                focusableEdgeRight = mFocusableEdgeRight;
            } else {
                // focus inside
                focusableEdgeLeft = mFocusableEdgeLeftForInnerMove;
                focusableEdgeRight = mFocusableEdgeRightForInnerMove;
            }

            if (mForceInnerHorizontal && (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT)) {
                // force use outter edge
                focusableEdgeTop = mFocusableEdgeTop;
                focusableEdgeBottom = mFocusableEdgeBottom;
            } else {
                // focus inside
                focusableEdgeTop = mFocusableEdgeTopForInnerMove;
                focusableEdgeBottom = mFocusableEdgeBottomForInnerMove;
            }
        }

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            // Invisible and gone children are skipped before any edge test.
            if (child.getVisibility() != View.VISIBLE)
                continue;

            // A child counts as outside when it ends at or before the left edge: with edge 100, a
            // child spanning 40 to 100 is skipped while one spanning 90 to 150 is kept.
            if (focusableEdgeLeft != null && child.getRight() <= focusableEdgeLeft)
                continue;

            // Likewise a child starting at or beyond the right edge is skipped: with edge 500, a
            // child whose left is 500 is excluded.
            if (focusableEdgeRight != null && child.getLeft() >= focusableEdgeRight)
                continue;

            if (focusableEdgeTop != null && child.getBottom() <= focusableEdgeTop)
                continue;

            if (focusableEdgeBottom != null && child.getTop() >= focusableEdgeBottom)
                continue;

            // Surviving children add their own focusables, so filtering applies only to direct
            // children, not to deeper descendants.
            child.addFocusables(views, direction, focusableMode);
        }
    }

    /**
     * Passing null removes the left limit; the new value is used at the next focus search.
     */
    public void setFocusableEdgeLeft(Integer mFocusableEdgeLeft) {
        this.mFocusableEdgeLeft = mFocusableEdgeLeft;
    }

    public void setFocusableEdgeRight(Integer mFocusableEdgeRight) {
        this.mFocusableEdgeRight = mFocusableEdgeRight;
    }

    /**
     * Setting this makes addFocusables always use the outer edges, regardless of where focus
     * currently is.
     */
    public void setIgnoreWhtherFocusInDescendant(boolean mIgnoreWhtherFocusInDescendant) {
        this.mIgnoreWhtherFocusInDescendant = mIgnoreWhtherFocusInDescendant;
    }

    /**
     * These inner edges take effect only while focus is inside and the ignore flag is false.
     */
    public void setFocusableEdgeLeftForInnerMove(Integer mFocusableEdgeLeftForInnerMove) {
        this.mFocusableEdgeLeftForInnerMove = mFocusableEdgeLeftForInnerMove;
    }

    public void setFocusableEdgeRightForInnerMove(Integer mFocusableEdgeRightForInnerMove) {
        this.mFocusableEdgeRightForInnerMove = mFocusableEdgeRightForInnerMove;
    }

    /**
     * Affects only up and down moves that start inside this layout.
     */
    public void setForceInnerVertical(boolean mForceInnerVertical) {
        this.mForceInnerVertical = mForceInnerVertical;
    }
}
