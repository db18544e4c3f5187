package com.ralreren.common.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * TVRecyclerView that scrolls by pages of a set size: when focus goes to an item outside the page
 * shown, the list scrolls to the page that holds the item, and the OnPageChangeListener hears of
 * the page when the scroll starts (settling) and when it ends (idle).
 */
public class PageTVRecyclerView extends TVRecyclerView {

    /** Told of the page that the list scrolls to, with the scroll state. */
    public interface OnPageChangeListener {
        void onPageScrolled(int page, int state);
    }

    /** The page size along the scroll, in pixels; 0 or less scrolls item by item. */
    private int mPageSize;
    /** How far the content has scrolled from its start, in pixels. */
    private int mScrollOffset;
    private int mCurrentPage;
    private OnPageChangeListener mOnPageChangeListener;

    public PageTVRecyclerView(Context context) {
        super(context);
    }

    public PageTVRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageTVRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** Scrolls to the start of the given page, smoothly or at once. */
    public void scrollToPage(int page, boolean smooth) {
        // Without a page size there is no paging, and negative pages are ignored.
        if (mPageSize <= 0 || page < 0) {
            return;
        }
        if (page == 0 && !smooth) {
            // back to the very start: lay the first item out there
            stopScroll();
            scrollToPosition(0);
            mScrollOffset = 0;
            changePage(0, SCROLL_STATE_IDLE);
            return;
        }
        // The distance is measured from the current offset. With a page size of 600 and an offset
        // of 900, page 2 scrolls by 300.
        scrollByPages(page * mPageSize - mScrollOffset, smooth);
        // For a smooth scroll, the listener hears settling now and idle again from
        // onScrollStateChanged when the scroll stops.
        changePage(page, smooth ? SCROLL_STATE_SETTLING : SCROLL_STATE_IDLE);
    }

    private void scrollByPages(int distance, boolean smooth) {
        // Scrolls vertically unless the layout manager scrolls horizontally, which includes the
        // case with no layout manager.
        boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
        if (distance == 0) {
            return;
        }
        if (smooth) {
            smoothScrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
        } else {
            scrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
        }
    }

    private void changePage(int page, int state) {
        mCurrentPage = page;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(page, state);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (mPageSize <= 0 || getLayoutManager() == null) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        }
        boolean horizontal = getLayoutManager().canScrollHorizontally();
        int start = horizontal ? child.getLeft() + rect.left - getPaddingLeft()
                : child.getTop() + rect.top - getPaddingTop();
        int end = start + (horizontal ? rect.width() : rect.height());
        int visible = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        // An item that is fully visible needs no scroll, and false leaves the list where it is.
        if (start >= 0 && end <= visible) {
            return false;
        }
        // the page that holds the middle of the item, counted from the content's start
        int page = Math.max(0, (mScrollOffset + (start + end) / 2) / mPageSize);
        int distance = page * mPageSize - mScrollOffset;
        // The item is on the current page but cut off, so the default minimal scroll brings it in.
        if (distance == 0) {
            return super.requestChildRectangleOnScreen(child, rect, immediate);
        }
        // immediate means a jump without animation, so the page is reported as already idle.
        scrollByPages(distance, !immediate);
        changePage(page, immediate ? SCROLL_STATE_IDLE : SCROLL_STATE_SETTLING);
        return true;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only movement along the layout's scroll axis counts toward the offset.
        mScrollOffset += getLayoutManager() != null && getLayoutManager().canScrollHorizontally() ? dx : dy;
        // Clamped at 0, the content's start, so a page is never computed from a negative offset.
        if (mScrollOffset < 0) {
            mScrollOffset = 0;
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Runs after every scroll that stops, including ones not started by paging, and repeats
        // the current page as idle.
        if (state == SCROLL_STATE_IDLE && mOnPageChangeListener != null && mPageSize > 0) {
            mOnPageChangeListener.onPageScrolled(mCurrentPage, state);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Paging is reset only at position 0, the one position whose offset is known to be 0.
        if (position == 0) {
            mScrollOffset = 0;
            mCurrentPage = 0;
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // A new adapter starts at the content's start, on page 0.
        mScrollOffset = 0;
        mCurrentPage = 0;
    }
}
