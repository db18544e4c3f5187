/*
 * Stand-in for android.support.v7.widget.LinearLayoutManager of recyclerview-v7 (not served by any
 * registry here), with only the members that this project calls. It lays the items out one after
 * the other in a row or a column from an anchor item, fills and recycles them as the content
 * scrolls, scrolls to a position at once or smoothly, and lays out the next item when focus leaves
 * the laid-out ones. GridLayoutManager extends it by putting several items on one line.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.ScrollVectorProvider {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    int mOrientation = VERTICAL;
    private boolean mReverseLayout;
    private boolean mStackFromEnd;

    /** The first laid-out item and how far its line starts after the start edge. */
    int mAnchorPosition = 0;
    int mAnchorOffset = 0;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    private int mPendingScrollOffset = INVALID_OFFSET;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    /** Used from a layout file: reads android:orientation and app:reverseLayout, app:stackFromEnd. */
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            setOrientation(attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL));
            setReverseLayout(attrs.getAttributeBooleanValue(APP_NS, "reverseLayout", false));
            setStackFromEnd(attrs.getAttributeBooleanValue(APP_NS, "stackFromEnd", false));
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    /** Kept as set; this stand-in lays the items out from the start edge. */
    public void setReverseLayout(boolean reverseLayout) {
        mReverseLayout = reverseLayout;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        if (stackFromEnd != mStackFromEnd) {
            mStackFromEnd = stackFromEnd;
            requestLayout();
        }
    }

    public boolean getStackFromEnd() {
        return mStackFromEnd;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    // ---------------------------------------------------------------- lines (one item here)

    /** First position of the line that holds position. */
    int lineStart(int position) {
        return position;
    }

    /** One past the last position of the line that starts at lineStart. */
    int lineEnd(int lineStart, int itemCount) {
        return lineStart + 1;
    }

    /**
     * Measures the items of one line and places them with their start (forward) or end (backward)
     * at edge; returns the size of the line along the scroll.
     */
    int layoutLine(RecyclerView.Recycler recycler, int start, int end, int edge, boolean forward) {
        View child = recycler.getViewForPosition(start);
        if (forward) {
            addView(child);
        } else {
            addView(child, 0);
        }
        measureChildWithMargins(child, 0, 0);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int main = mainSize(child);
        int lineStartEdge = forward ? edge : edge - main;
        if (mOrientation == VERTICAL) {
            int left = getPaddingLeft();
            layoutDecoratedWithMargins(child, left, lineStartEdge,
                    left + getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin, lineStartEdge + main);
        } else {
            int top = getPaddingTop();
            layoutDecoratedWithMargins(child, lineStartEdge, top, lineStartEdge + main,
                    top + getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin);
        }
        return main;
    }

    /** The child's decorated size along the scroll, with its margins. */
    int mainSize(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL
                ? getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin
                : getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    int startEdge() {
        return mOrientation == VERTICAL ? getPaddingTop() : getPaddingLeft();
    }

    int endEdge() {
        return mOrientation == VERTICAL ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
    }

    int childStart(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? getDecoratedTop(child) - lp.topMargin
                : getDecoratedLeft(child) - lp.leftMargin;
    }

    int childEnd(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return mOrientation == VERTICAL ? getDecoratedBottom(child) + lp.bottomMargin
                : getDecoratedRight(child) + lp.rightMargin;
    }

    // ---------------------------------------------------------------- layout

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        if (itemCount == 0) {
            removeAndRecycleAllViews(recycler);
            mAnchorPosition = 0;
            mAnchorOffset = 0;
            return;
        }
        boolean alignEnd = false;
        int target = RecyclerView.NO_POSITION;
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            target = Math.max(0, Math.min(mPendingScrollPosition, itemCount - 1));
            if (mPendingScrollOffset != INVALID_OFFSET) {
                mAnchorPosition = target;
                mAnchorOffset = mPendingScrollOffset;
            } else if (findViewByPosition(target) == null) {
                // not shown: bring it in at the start edge when it lies before the shown items,
                // else at the end edge
                int first = getChildCount() > 0 ? getPosition(getChildAt(0)) : mAnchorPosition;
                alignEnd = getChildCount() > 0 && target > first;
                mAnchorPosition = target;
                mAnchorOffset = 0;
            } else {
                target = RecyclerView.NO_POSITION;
                updateAnchorFromChildren();
            }
            mPendingScrollPosition = RecyclerView.NO_POSITION;
            mPendingScrollOffset = INVALID_OFFSET;
        } else if (getChildCount() > 0) {
            updateAnchorFromChildren();
        } else if (mStackFromEnd) {
            mAnchorPosition = itemCount - 1;
            mAnchorOffset = 0;
            alignEnd = true;
            target = itemCount - 1;
        }
        mAnchorPosition = lineStart(Math.max(0, Math.min(mAnchorPosition, itemCount - 1)));

        detachAndScrapAttachedViews(recycler);
        int startEdge = startEdge();
        int endEdge = endEdge();
        int position = mAnchorPosition;
        int edge = startEdge + mAnchorOffset;
        while (position < itemCount && (edge < endEdge || position == mAnchorPosition)) {
            int end = lineEnd(position, itemCount);
            edge += layoutLine(recycler, position, end, edge, true);
            position = end;
        }
        edge = startEdge + mAnchorOffset;
        position = mAnchorPosition;
        while (position > 0 && edge > startEdge) {
            int start = lineStart(position - 1);
            edge -= layoutLine(recycler, start, position, edge, false);
            position = start;
        }
        recycler.clearScrap();

        if (alignEnd && target != RecyclerView.NO_POSITION) {
            View targetView = findViewByPosition(target);
            if (targetView != null) {
                scrollBy(childEnd(targetView) - endEdge, recycler, state);
            }
        }
        // close a gap after the last item, then one before the first
        View last = getChildAt(getChildCount() - 1);
        if (last != null && getPosition(last) == itemCount - 1 && childEnd(last) < endEdge) {
            scrollBy(childEnd(last) - endEdge, recycler, state);
        }
        View first = getChildAt(0);
        if (first != null && getPosition(first) == 0 && childStart(first) > startEdge) {
            scrollBy(childStart(first) - startEdge, recycler, state);
        }
        updateAnchorFromChildren();
    }

    private void updateAnchorFromChildren() {
        if (getChildCount() == 0) {
            return;
        }
        View first = getChildAt(0);
        int position = getPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            for (int i = 1; i < getChildCount(); i++) {
                position = getPosition(getChildAt(i));
                if (position != RecyclerView.NO_POSITION) {
                    first = getChildAt(i);
                    break;
                }
            }
        }
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        mAnchorPosition = lineStart(position);
        mAnchorOffset = childStart(first) - startEdge();
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (positionStart <= mAnchorPosition && getChildCount() == 0) {
            mAnchorPosition += itemCount;
        }
    }

    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        if (getChildCount() == 0 && positionStart < mAnchorPosition) {
            mAnchorPosition = Math.max(positionStart, mAnchorPosition - itemCount);
        }
    }

    @Override
    void onAdapterChanged() {
        mAnchorPosition = 0;
        mAnchorOffset = 0;
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? scrollBy(dx, recycler, state) : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? scrollBy(dy, recycler, state) : 0;
    }

    /** Moves the content by delta (positive: towards the start), filling and recycling lines. */
    int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        int itemCount = state.getItemCount();
        int startEdge = startEdge();
        int endEdge = endEdge();
        if (delta > 0) {
            while (true) {
                View last = getChildAt(getChildCount() - 1);
                int lastEnd = maxEndOfLastLine();
                if (lastEnd - delta >= endEdge) {
                    break;
                }
                int next = getPosition(last) + 1;
                if (next >= itemCount) {
                    delta = Math.max(0, lastEnd - endEdge);
                    break;
                }
                layoutLine(recycler, next, lineEnd(next, itemCount), lastEnd, true);
                // lines that this scroll takes past the start edge go at once, before more are made
                recycleOutside(recycler, startEdge + delta, Integer.MAX_VALUE);
            }
        } else {
            while (true) {
                View first = getChildAt(0);
                int firstStart = childStart(first);
                if (firstStart - delta <= startEdge) {
                    break;
                }
                int position = getPosition(first);
                if (position <= 0) {
                    delta = Math.min(0, firstStart - startEdge);
                    break;
                }
                int start = lineStart(position - 1);
                layoutLine(recycler, start, position, firstStart, false);
                recycleOutside(recycler, Integer.MIN_VALUE, endEdge + delta);
            }
        }
        if (delta != 0) {
            if (mOrientation == VERTICAL) {
                offsetChildrenVertical(-delta);
            } else {
                offsetChildrenHorizontal(-delta);
            }
        }
        recycleOutside(recycler, startEdge, endEdge);
        updateAnchorFromChildren();
        return delta;
    }

    private int maxEndOfLastLine() {
        int count = getChildCount();
        int lineStart = lineStart(getPosition(getChildAt(count - 1)));
        int end = Integer.MIN_VALUE;
        for (int i = count - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (getPosition(child) < lineStart) {
                break;
            }
            end = Math.max(end, childEnd(child));
        }
        return end;
    }

    /** Recycles whole lines that lie fully before the start edge or after the end edge. */
    private void recycleOutside(RecyclerView.Recycler recycler, int startEdge, int endEdge) {
        while (getChildCount() > 1) {
            int lineEnd = lineEnd(lineStart(getPosition(getChildAt(0))), Integer.MAX_VALUE);
            int count = 0;
            boolean outside = true;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (getPosition(child) >= lineEnd) {
                    break;
                }
                count++;
                outside &= childEnd(child) <= startEdge && !child.hasFocus();
            }
            if (!outside || count == getChildCount()) {
                break;
            }
            for (int i = 0; i < count; i++) {
                removeAndRecycleView(getChildAt(0), recycler);
            }
        }
        while (getChildCount() > 1) {
            int lineStart = lineStart(getPosition(getChildAt(getChildCount() - 1)));
            int count = 0;
            boolean outside = true;
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                if (getPosition(child) < lineStart) {
                    break;
                }
                count++;
                outside &= childStart(child) >= endEdge && !child.hasFocus();
            }
            if (!outside || count == getChildCount()) {
                break;
            }
            for (int i = 0; i < count; i++) {
                removeAndRecycleView(getChildAt(getChildCount() - 1), recycler);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = INVALID_OFFSET;
        requestLayout();
    }

    /** Lays the item at position out with its start offset past the start edge. */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getChildCount() == 0) {
            return null;
        }
        int direction = targetPosition < getPosition(getChildAt(0)) ? -1 : 1;
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    int computeScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        View first = getChildAt(0);
        int size = Math.max(1, mainSize(first));
        int perLine = Math.max(1, lineEnd(lineStart(getPosition(first)), Integer.MAX_VALUE) - lineStart(getPosition(first)));
        return getPosition(first) / perLine * size + startEdge() - childStart(first);
    }

    // ---------------------------------------------------------------- visible positions

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }

    private int findVisible(boolean fromStart, boolean completely) {
        int startEdge = startEdge();
        int endEdge = endEdge();
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View child = getChildAt(fromStart ? k : count - 1 - k);
            int start = mOrientation == VERTICAL ? getDecoratedTop(child) : getDecoratedLeft(child);
            int end = mOrientation == VERTICAL ? getDecoratedBottom(child) : getDecoratedRight(child);
            boolean visible = completely ? start >= startEdge && end <= endEdge : start < endEdge && end > startEdge;
            if (visible) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    // ---------------------------------------------------------------- focus

    /** +1 when direction goes towards later items along the scroll, -1 towards earlier, else 0. */
    int layoutDirection(int direction) {
        switch (direction) {
            case View.FOCUS_BACKWARD:
                return -1;
            case View.FOCUS_FORWARD:
                return 1;
            case View.FOCUS_UP:
                return mOrientation == VERTICAL ? -1 : 0;
            case View.FOCUS_DOWN:
                return mOrientation == VERTICAL ? 1 : 0;
            case View.FOCUS_LEFT:
                return mOrientation == HORIZONTAL ? -1 : 0;
            case View.FOCUS_RIGHT:
                return mOrientation == HORIZONTAL ? 1 : 0;
            default:
                return 0;
        }
    }

    /** Lays out the line after the last (or before the first) laid-out one, beyond the edge. */
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler,
                                    RecyclerView.State state) {
        int layoutDir = layoutDirection(direction);
        if (layoutDir == 0 || getChildCount() == 0) {
            return null;
        }
        int itemCount = state.getItemCount();
        if (layoutDir > 0) {
            int next = getPosition(getChildAt(getChildCount() - 1)) + 1;
            if (next >= itemCount) {
                return null;
            }
            int end = lineEnd(next, itemCount);
            layoutLine(recycler, next, end, maxEndOfLastLine(), true);
            return findViewByPosition(next);
        }
        View first = getChildAt(0);
        int position = getPosition(first);
        if (position <= 0) {
            return null;
        }
        int start = lineStart(position - 1);
        layoutLine(recycler, start, position, childStart(first), false);
        return findViewByPosition(position - 1);
    }
}
