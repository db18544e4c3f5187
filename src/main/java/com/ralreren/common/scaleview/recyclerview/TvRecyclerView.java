package com.ralreren.common.scaleview.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.CommonR;

/**
 * RecyclerView of the search screens. It keeps a selected position that follows focus and can be
 * set from code (setSelectedPosition, which also focuses the item), can keep the selected item in
 * the middle (tv_selectedItemCentered) or at least the given offsets away from the edges, can give
 * every item one size (setItemSize), tells whether a position is on the left or right edge of its
 * row, asks for more data when focus comes near the end (tv_loadMoreBeforehandCount items before),
 * and lets an OnInterceptListener look at key events first.
 */
public class TvRecyclerView extends RecyclerView {

    /** Told when focus comes near the end of the list, to load the next data. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private int mSelectedPosition = 0;
    private int mPendingPosition = NO_POSITION;
    private boolean mSelectedItemCentered;
    private int mSelectedItemOffsetStart;
    private int mSelectedItemOffsetEnd;
    private int mLoadMoreBeforehandCount;
    private int mItemWidth;
    private int mItemHeight;
    private boolean mLoadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnInterceptListener mOnInterceptListener;

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, getChildDrawingOrder is never consulted and the focused item can be drawn
        // under its neighbours.
        setChildrenDrawingOrderEnabled(true);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CommonR.StyleableR.TvRecyclerView);
            mSelectedItemCentered = a.getBoolean(CommonR.StyleableR.TvRecyclerView_tv_selectedItemCentered, false);
            mSelectedItemOffsetStart = a.getDimensionPixelSize(
                    CommonR.StyleableR.TvRecyclerView_tv_selectedItemOffsetStart, 0);
            mSelectedItemOffsetEnd = a.getDimensionPixelSize(
                    CommonR.StyleableR.TvRecyclerView_tv_selectedItemOffsetEnd, 0);
            mLoadMoreBeforehandCount = a.getInt(CommonR.StyleableR.TvRecyclerView_tv_loadMoreBeforehandCount, 0);
            a.recycle();
        }
    }

    // ---------------------------------------------------------------- item size

    /** Gives every item view this size, in pixels. */
    public void setItemSize(int width, int height) {
        mItemWidth = width;
        mItemHeight = height;
        // The new size reaches attached children in onMeasure; detached views get it in
        // onChildAttachedToWindow.
        requestLayout();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // An item view added or brought back from recycling takes the size before it is measured.
        applyItemSize(child);
    }

    private void applyItemSize(View child) {
        // A size of zero or less keeps the item's own value on that axis, and with both unset
        // nothing changes.
        if (mItemWidth <= 0 && mItemHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // The layout params are changed in place, with no layout request, because the callers run
        // before measuring.
        if (lp != null && (lp.width != mItemWidth || lp.height != mItemHeight)) {
            if (mItemWidth > 0) {
                lp.width = mItemWidth;
            }
            if (mItemHeight > 0) {
                lp.height = mItemHeight;
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The sizes must be set before super.onMeasure, or children are measured with their old
        // params.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            applyItemSize(getChildAt(i));
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    // ---------------------------------------------------------------- selection

    public void setSelectedItemAtCentered(boolean centered) {
        mSelectedItemCentered = centered;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /** Selects and focuses the item at position, scrolling it in first when it is not laid out. */
    public void setSelectedPosition(int position) {
        // A position out of range is ignored and leaves the current selection as it is.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        mSelectedPosition = position;
        View itemView = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            itemView.requestFocus();
        } else {
            // The view is not laid out yet, so onLayout gives it focus once a layout produces it.
            mPendingPosition = position;
            scrollToPosition(position);
        }
    }

    /** True when the selected item is in the first row (or column) of the list. */
    public boolean isSelectedPositionOnTop() {
        // itemsPerLine counts the first row. With 4 spans of size 1, positions 0 to 3 are on top.
        return mSelectedPosition >= 0 && mSelectedPosition < itemsPerLine(mSelectedPosition);
    }

    /** True when position is the first item of its row (a vertical grid) or of the list. */
    public boolean isLeftEdge(int position) {
        LayoutManager layout = getLayoutManager();
        // In a vertical linear list every item has a row of its own, so it is both a left and a
        // right edge.
        if (layout instanceof GridLayoutManager && ((GridLayoutManager) layout).getOrientation() == VERTICAL) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            return grid.getSpanSizeLookup().getSpanIndex(position, grid.getSpanCount()) == 0;
        }
        if (layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == VERTICAL) {
            return true;
        }
        // In horizontal lists only the first item counts as a left edge.
        return position == 0;
    }

    /** True when position is the last item of its row (a vertical grid) or of the list. */
    public boolean isRightEdge(int position) {
        LayoutManager layout = getLayoutManager();
        int itemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (position == itemCount - 1) {
            return true;
        }
        if (layout instanceof GridLayoutManager && ((GridLayoutManager) layout).getOrientation() == VERTICAL) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            // Worked example: 4 spans with span index 2 and span size 2 give 2 + 2 >= 4, so the
            // item is a right edge.
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
        }
        return layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).getOrientation() == VERTICAL;
    }

    /**
     * Walks from position 0, adding span sizes until the next item would overflow the row. With 3
     * spans and sizes 2, 1, 2 it answers 2. Other layouts answer 1, and the result is never below
     * 1.
     */
    private int itemsPerLine(int position) {
        LayoutManager layout = getLayoutManager();
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            int used = 0;
            int count = 0;
            int itemCount = getAdapter() == null ? 0 : getAdapter().getItemCount();
            while (count < itemCount) {
                int size = grid.getSpanSizeLookup().getSpanSize(count);
                // used > 0 lets an item wider than the span count still fill a row alone, so the
                // loop always moves forward.
                if (used + size > grid.getSpanCount() && used > 0) {
                    break;
                }
                used += size;
                count++;
            }
            return Math.max(1, count);
        }
        return 1;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // A child being removed or not yet bound gives NO_POSITION and keeps the old selection.
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            mSelectedPosition = position;
        }
        super.requestChildFocus(child, focused);
        // Redraws so that the new focused child is drawn on top.
        invalidate();
        // Runs after the selection is updated, since the threshold is tested against it.
        checkLoadMore();
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        // With no centring and no offsets, the default scroll-into-view applies.
        if (getLayoutManager() == null || (!mSelectedItemCentered && mSelectedItemOffsetStart == 0
                && mSelectedItemOffsetEnd == 0)) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        }
        // Only one axis is adjusted, and the horizontal one wins when the layout can scroll both
        // ways.
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        int boxStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int boxEnd = horizontal ? getWidth() - getPaddingRight() : getHeight() - getPaddingBottom();
        int start = horizontal ? child.getLeft() + rect.left : child.getTop() + rect.top;
        int end = start + (horizontal ? rect.width() : rect.height());
        int distance;
        if (mSelectedItemCentered) {
            // Worked example: a box from 0 to 1000 and an item from 700 to 900 give a distance of
            // 800 - 500 = 300.
            distance = (start + end) / 2 - (boxStart + boxEnd) / 2;
        } else if (start < boxStart + mSelectedItemOffsetStart) {
            // A negative distance scrolls back. With offsetStart 50, boxStart 0 and start 20, the
            // distance is -30.
            distance = start - boxStart - mSelectedItemOffsetStart;
        } else if (end > boxEnd - mSelectedItemOffsetEnd) {
            distance = end - boxEnd + mSelectedItemOffsetEnd;
        } else {
            distance = 0;
        }
        if (distance == 0) {
            return false;
        }
        int dx = horizontal ? distance : 0;
        int dy = horizontal ? 0 : distance;
        if (immediate) {
            scrollBy(dx, dy);
        } else {
            smoothScrollBy(dx, dy);
        }
        return true;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The focused item is drawn last, over its neighbours.
        View focused = getFocusedChild();
        // With no focused child, or one that is not a direct child, the default order is kept.
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0) {
            return drawingPosition;
        }
        if (drawingPosition == childCount - 1) {
            return focusedIndex;
        }
        // Worked example: 5 children with child 2 focused draw in the order 0, 1, 3, 4, 2.
        return drawingPosition < focusedIndex ? drawingPosition : drawingPosition + 1;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A pending focus is tried again after every layout until the view is found.
        if (mPendingPosition != NO_POSITION && getLayoutManager() != null) {
            View itemView = getLayoutManager().findViewByPosition(mPendingPosition);
            if (itemView != null) {
                mPendingPosition = NO_POSITION;
                itemView.requestFocus();
            }
        }
    }

    // ---------------------------------------------------------------- keys

    public void setOnInterceptListener(OnInterceptListener listener) {
        mOnInterceptListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A true answer stops dispatch, including focus moves by the arrow keys.
        if (mOnInterceptListener != null && mOnInterceptListener.onIntercept(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        // A new listener starts unblocked, so it may be called right away.
        mLoadingMore = false;
    }

    /** The data asked for has come, or no more will come: the list may ask again. */
    public void stopLoadMore() {
        mLoadingMore = false;
    }

    private void checkLoadMore() {
        // While a load runs, further calls are held back until stopLoadMore.
        if (mOnLoadMoreListener == null || mLoadingMore || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        // Worked example: with 20 items, a lead of 4 and 4 per row, the threshold is 20 - 1 - 4 -
        // 4 + 1 = 12. In a linear list it is 15.
        if (itemCount > 0 && mSelectedPosition >= itemCount - 1 - mLoadMoreBeforehandCount - itemsPerLine(0) + 1) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
