/*
 * Stand-in for android.support.v7.widget.RecyclerView of com.android.support:recyclerview-v7, which
 * no registry serves here. A small working replacement with only the members that this project
 * calls: it asks its LayoutManager to lay out the adapter's items, creates, binds and recycles view
 * holders, applies item decorations, scrolls at once or smoothly (with a SmoothScroller to a
 * position), tells scroll listeners, and moves focus between items, laying out the next item when
 * focus would leave the laid-out ones and scrolling the focused item onto the screen. Item
 * animations are not run.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int INVALID_TYPE = -1;

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private OnScrollListener mScrollListener;
    private final DataObserver mObserver = new DataObserver();
    final ViewFlinger mViewFlinger = new ViewFlinger();
    private final Rect mTempRect = new Rect();

    Adapter mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private boolean mHasFixedSize;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mEatRequestLayout;
    private boolean mLayoutRequestEaten;
    private boolean mInLayout;
    private boolean mFirstLayoutComplete;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScrollContainer(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
    }

    // ---------------------------------------------------------------- adapter and layout manager

    public void setAdapter(Adapter adapter) {
        stopScroll();
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        removeAndRecycleViews();
        mRecycler.clearPool();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        if (mLayout != null) {
            mLayout.onAdapterChanged();
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layout == mLayout) {
            return;
        }
        stopScroll();
        if (mLayout != null) {
            removeAndRecycleViews();
            if (isAttachedToWindow()) {
                mLayout.onDetachedFromWindow(this, mRecycler);
            }
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
            if (isAttachedToWindow()) {
                layout.onAttachedToWindow(this);
            }
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mHasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return mHasFixedSize;
    }

    /** Kept for the callers; this stand-in runs no item animations. */
    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        addItemDecoration(decor, -1);
    }

    public void addItemDecoration(ItemDecoration decor, int index) {
        if (index < 0) {
            mItemDecorations.add(decor);
        } else {
            mItemDecorations.add(index, decor);
        }
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mItemDecorations.remove(decor);
        requestLayout();
        invalidate();
    }

    public int getItemDecorationCount() {
        return mItemDecorations.size();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void clearOnScrollListeners() {
        mScrollListeners.clear();
    }

    @Deprecated
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    // ---------------------------------------------------------------- holders and positions

    static ViewHolder getChildViewHolderInt(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    public ViewHolder getChildViewHolder(View child) {
        if (child.getParent() != this) {
            throw new IllegalArgumentException("View " + child + " is not a direct child of " + this);
        }
        return getChildViewHolderInt(child);
    }

    /** The item view (direct child) that holds the given view, or null. */
    public View findContainingItemView(View view) {
        Object parent = view.getParent();
        while (parent != null && parent != this && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        return parent == this ? view : null;
    }

    public ViewHolder findContainingViewHolder(View view) {
        View itemView = findContainingItemView(view);
        return itemView == null ? null : getChildViewHolder(itemView);
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewHolder holder = getChildViewHolderInt(child);
        return holder != null ? holder.getLayoutPosition() : NO_POSITION;
    }

    @Deprecated
    public int getChildPosition(View child) {
        return getChildAdapterPosition(child);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && !holder.mRemoved && holder.mPosition == position) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForLayoutPosition(int position) {
        return findViewHolderForAdapterPosition(position);
    }

    // ---------------------------------------------------------------- scrolling

    public int getScrollState() {
        return mScrollState;
    }

    void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            mViewFlinger.stop();
        }
        if (mLayout != null) {
            mLayout.onScrollStateChanged(state);
        }
        onScrollStateChanged(state);
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(this, state);
        }
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrollStateChanged(this, state);
        }
    }

    /** Called when an item view was added to this RecyclerView; subclasses may override. */
    public void onChildAttachedToWindow(View child) {
    }

    /** Called when the scroll state changes; subclasses may override. */
    public void onScrollStateChanged(int state) {
    }

    /** Called after the content scrolled by dx, dy; subclasses may override. */
    public void onScrolled(int dx, int dy) {
    }

    void dispatchOnScrolled(int dx, int dy) {
        onScrolled(dx, dy);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(this, dx, dy);
        }
        for (int i = mScrollListeners.size() - 1; i >= 0; i--) {
            mScrollListeners.get(i).onScrolled(this, dx, dy);
        }
    }

    public void scrollToPosition(int position) {
        stopScroll();
        if (mLayout != null) {
            mLayout.scrollToPosition(position);
            awakenScrollBars();
        }
    }

    public void smoothScrollToPosition(int position) {
        if (mLayout != null) {
            mLayout.smoothScrollToPosition(this, mState, position);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // The content moves through the layout manager, never through the view's own scroll.
    }

    @Override
    public void scrollBy(int x, int y) {
        if (mLayout == null) {
            return;
        }
        scrollByInternal(mLayout.canScrollHorizontally() ? x : 0, mLayout.canScrollVertically() ? y : 0);
    }

    public void smoothScrollBy(int dx, int dy) {
        smoothScrollBy(dx, dy, null);
    }

    public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
        if (mLayout == null) {
            return;
        }
        if (!mLayout.canScrollHorizontally()) {
            dx = 0;
        }
        if (!mLayout.canScrollVertically()) {
            dy = 0;
        }
        if (dx != 0 || dy != 0) {
            mViewFlinger.smoothScrollBy(dx, dy, 0, interpolator);
        }
    }

    public void stopScroll() {
        setScrollState(SCROLL_STATE_IDLE);
        mViewFlinger.stop();
        if (mLayout != null) {
            mLayout.stopSmoothScroller();
        }
    }

    /** Scrolls the content at once by dx, dy; returns true when any of it moved. */
    boolean scrollByInternal(int dx, int dy) {
        int[] consumed = scrollStep(dx, dy);
        if (consumed[0] != 0 || consumed[1] != 0) {
            dispatchOnScrolled(consumed[0], consumed[1]);
            invalidate();
            return true;
        }
        return false;
    }

    /** Lets the layout manager move the children; returns what it moved. */
    int[] scrollStep(int dx, int dy) {
        int[] consumed = new int[2];
        if (mLayout == null || mAdapter == null || getChildCount() == 0) {
            return consumed;
        }
        mEatRequestLayout++;
        try {
            mState.mItemCount = mAdapter.getItemCount();
            if (dx != 0) {
                consumed[0] = mLayout.scrollHorizontallyBy(dx, mRecycler, mState);
            }
            if (dy != 0) {
                consumed[1] = mLayout.scrollVerticallyBy(dy, mRecycler, mState);
            }
            mRecycler.clearScrap();
        } finally {
            mEatRequestLayout--;
        }
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mLayout != null && mLayout.canScrollHorizontally() ? mLayout.computeScrollOffset(mState) : 0;
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mLayout != null && mLayout.canScrollVertically() ? mLayout.computeScrollOffset(mState) : 0;
    }

    // ---------------------------------------------------------------- measure, layout, draw

    @Override
    public void requestLayout() {
        if (mEatRequestLayout > 0 || mInLayout) {
            mLayoutRequestEaten = true;
        } else {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mLayout == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        if ((widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) || mAdapter == null) {
            setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()),
                    chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()));
            return;
        }
        // wrap_content: lay the items out in the space offered and take the size that they fill
        mLayout.setSize(sizeForLayout(widthSpec), sizeForLayout(heightSpec));
        dispatchLayout();
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            minX = Math.min(minX, mLayout.getDecoratedLeft(child) - lp.leftMargin);
            minY = Math.min(minY, mLayout.getDecoratedTop(child) - lp.topMargin);
            maxX = Math.max(maxX, mLayout.getDecoratedRight(child) + lp.rightMargin);
            maxY = Math.max(maxY, mLayout.getDecoratedBottom(child) + lp.bottomMargin);
        }
        int contentWidth = getChildCount() == 0 ? 0 : maxX - minX;
        int contentHeight = getChildCount() == 0 ? 0 : maxY - minY;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthSpec)
                : chooseSize(widthSpec, contentWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightSpec)
                : chooseSize(heightSpec, contentHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(width, height);
    }

    private static int sizeForLayout(int spec) {
        return MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(spec);
    }

    private static int chooseSize(int spec, int desired, int min) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, Math.max(desired, min));
            default:
                return Math.max(desired, min);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mLayout == null) {
            return;
        }
        mLayout.setSize(getWidth(), getHeight());
        dispatchLayout();
        mFirstLayoutComplete = true;
    }

    /** Lays the adapter's items out again and gives focus back to the item that had it. */
    void dispatchLayout() {
        if (mLayout == null) {
            return;
        }
        if (mAdapter == null) {
            removeAndRecycleViews();
            return;
        }
        boolean hadFocus = hasFocus();
        int focusedPosition = NO_POSITION;
        if (hadFocus) {
            ViewHolder focusedHolder = findContainingViewHolder(findFocus());
            if (focusedHolder != null) {
                focusedPosition = focusedHolder.mPosition;
            }
        }
        mInLayout = true;
        try {
            mState.mItemCount = mAdapter.getItemCount();
            mLayout.onLayoutChildren(mRecycler, mState);
            mRecycler.clearScrap();
        } finally {
            mInLayout = false;
            mLayoutRequestEaten = false;
        }
        if (hadFocus && focusedPosition != NO_POSITION && mState.mItemCount > 0) {
            View now = hasFocus() ? findFocus() : null;
            ViewHolder nowHolder = now != null ? findContainingViewHolder(now) : null;
            if (now == null || (nowHolder != null && nowHolder.mPosition != focusedPosition)) {
                View target = mLayout.findViewByPosition(Math.min(focusedPosition, mState.mItemCount - 1));
                if (target != null) {
                    target.requestFocus();
                }
            }
        }
        invalidate();
    }

    private void removeAndRecycleViews() {
        if (mLayout != null) {
            mLayout.removeAndRecycleAllViews(mRecycler);
        } else {
            removeAllViews();
        }
        mRecycler.clearScrap();
    }

    Rect getItemDecorInsetsForChild(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        return insets;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.onDrawOver(c, this, mState);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mLayout != null) {
            mLayout.onAttachedToWindow(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
        if (mLayout != null) {
            mLayout.onDetachedFromWindow(this, mRecycler);
        }
    }

    // ---------------------------------------------------------------- layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        if (mLayout != null) {
            return mLayout.generateDefaultLayoutParams();
        }
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---------------------------------------------------------------- focus

    @Override
    public View focusSearch(View focused, int direction) {
        if (mLayout == null) {
            return super.focusSearch(focused, direction);
        }
        View result = mLayout.onInterceptFocusSearch(focused, direction);
        if (result != null) {
            return result;
        }
        if (focused != null && findContainingItemView(focused) != null && mAdapter != null) {
            result = FocusFinder.getInstance().findNextFocus(this, focused, direction);
            if (result == null) {
                // the next item may not be laid out yet: lay out the next line beyond the edge
                mEatRequestLayout++;
                try {
                    mState.mItemCount = mAdapter.getItemCount();
                    result = mLayout.onFocusSearchFailed(focused, direction, mRecycler, mState);
                    mRecycler.clearScrap();
                } finally {
                    mEatRequestLayout--;
                }
                View found = FocusFinder.getInstance().findNextFocus(this, focused, direction);
                if (found != null) {
                    result = found;
                }
            }
            if (result != null && result != focused) {
                return result;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        if (mLayout != null && !mInLayout && !mLayout.onRequestChildFocus(this, mState, child, focused)
                && focused != null) {
            mTempRect.set(0, 0, focused.getWidth(), focused.getHeight());
            offsetDescendantRectToMyCoords(focused, mTempRect);
            offsetRectIntoDescendantCoords(child, mTempRect);
            requestChildRectangleOnScreen(child, mTempRect, !mFirstLayoutComplete);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(View child, Rect rect, boolean immediate) {
        if (mLayout == null || mInLayout) {
            return false;
        }
        return mLayout.requestChildRectangleOnScreen(this, child, rect, immediate);
    }

    // ---------------------------------------------------------------- adapter changes

    private void markHolders(int start, int end, boolean update) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder != null && holder.mPosition >= start && holder.mPosition < end) {
                holder.mNeedsUpdate |= update;
            }
        }
    }

    private void offsetHolders(int from, int offset, int removedEnd) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            ViewHolder holder = getChildViewHolderInt(getChildAt(i));
            if (holder == null || holder.mRemoved) {
                continue;
            }
            if (offset < 0 && holder.mPosition >= from && holder.mPosition < removedEnd) {
                holder.mRemoved = true;
                holder.mPosition = NO_POSITION;
            } else if (holder.mPosition >= (offset < 0 ? removedEnd : from)) {
                holder.mOldPosition = holder.mPosition;
                holder.mPosition += offset;
            }
        }
    }

    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            markHolders(0, Integer.MAX_VALUE, true);
            if (mLayout != null) {
                mLayout.onItemsChanged(RecyclerView.this);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            markHolders(positionStart, positionStart + itemCount, true);
            requestLayout();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            offsetHolders(positionStart, itemCount, positionStart);
            if (mLayout != null) {
                mLayout.onItemsAdded(RecyclerView.this, positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            offsetHolders(positionStart, -itemCount, positionStart + itemCount);
            if (mLayout != null) {
                mLayout.onItemsRemoved(RecyclerView.this, positionStart, itemCount);
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0, n = getChildCount(); i < n; i++) {
                ViewHolder holder = getChildViewHolderInt(getChildAt(i));
                if (holder == null || holder.mRemoved) {
                    continue;
                }
                int p = holder.mPosition;
                if (p == fromPosition) {
                    holder.mPosition = toPosition;
                } else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) {
                    holder.mPosition--;
                } else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) {
                    holder.mPosition++;
                }
            }
            requestLayout();
        }
    }

    // ================================================================ nested types

    /** Moves the content smoothly, frame by frame, and drives a running SmoothScroller. */
    class ViewFlinger implements Runnable {
        private OverScroller mScroller = new OverScroller(getContext(), new DecelerateInterpolator());
        private int mLastX;
        private int mLastY;
        private boolean mPosted;

        void smoothScrollBy(int dx, int dy, int duration, Interpolator interpolator) {
            if (duration <= 0) {
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                duration = Math.min(2000, Math.max(100, distance * 2 / 3));
            }
            mScroller.abortAnimation();
            mScroller = new OverScroller(getContext(),
                    interpolator != null ? interpolator : new DecelerateInterpolator());
            mScroller.startScroll(0, 0, dx, dy, duration);
            mLastX = 0;
            mLastY = 0;
            setScrollState(SCROLL_STATE_SETTLING);
            postOnAnimation();
        }

        void postOnAnimation() {
            if (!mPosted) {
                mPosted = true;
                RecyclerView.this.removeCallbacks(this);
                RecyclerView.this.postOnAnimation(this);
            }
        }

        void stop() {
            RecyclerView.this.removeCallbacks(this);
            mPosted = false;
            mScroller.abortAnimation();
        }

        boolean isRunning() {
            return !mScroller.isFinished();
        }

        @Override
        public void run() {
            mPosted = false;
            if (mLayout == null) {
                stop();
                return;
            }
            OverScroller scroller = mScroller;
            int consumedX = 0;
            int consumedY = 0;
            boolean blocked = false;
            if (scroller.computeScrollOffset()) {
                int x = scroller.getCurrX();
                int y = scroller.getCurrY();
                int dx = x - mLastX;
                int dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                int[] consumed = scrollStep(dx, dy);
                consumedX = consumed[0];
                consumedY = consumed[1];
                if (consumedX != 0 || consumedY != 0) {
                    dispatchOnScrolled(consumedX, consumedY);
                    invalidate();
                }
                // the list ends before the scroll does
                blocked = (dx != 0 && consumedX == 0) || (dy != 0 && consumedY == 0);
                if (blocked) {
                    scroller.abortAnimation();
                }
            }
            SmoothScroller smoothScroller = mLayout.mSmoothScroller;
            if (smoothScroller != null && smoothScroller.isRunning()) {
                smoothScroller.onAnimation(consumedX, consumedY, blocked);
            }
            smoothScroller = mLayout == null ? null : mLayout.mSmoothScroller;
            if (!mScroller.isFinished() || (smoothScroller != null && smoothScroller.isRunning())) {
                postOnAnimation();
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    }

    /** Marks this class's own animations; none are run, and setItemAnimator(null) is kept. */
    public static abstract class ItemAnimator {
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((ViewGroup.MarginLayoutParams) source);
        }

        public int getViewAdapterPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getAdapterPosition();
        }

        public int getViewLayoutPosition() {
            return mViewHolder == null ? NO_POSITION : mViewHolder.getLayoutPosition();
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mOldPosition = NO_POSITION;
        long mItemId = NO_ID;
        int mItemViewType = INVALID_TYPE;
        boolean mBound;
        boolean mNeedsUpdate;
        boolean mRemoved;
        boolean mScrapped;
        boolean mRecyclable = true;
        RecyclerView mOwnerRecyclerView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mOwnerRecyclerView == null || mRemoved ? NO_POSITION : mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }

        @Deprecated
        public final int getPosition() {
            return mPosition;
        }

        public final int getOldPosition() {
            return mOldPosition;
        }

        public final long getItemId() {
            return mItemId;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }

        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }

        public final boolean isRecyclable() {
            return mRecyclable;
        }

        @Override
        public String toString() {
            return "ViewHolder{" + Integer.toHexString(hashCode()) + " position=" + mPosition
                    + " id=" + mItemId + "}";
        }
    }

    public static abstract class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onItemRangeChanged(positionStart, itemCount);
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            if (!mObservers.isEmpty()) {
                throw new IllegalStateException("Cannot change whether this adapter has "
                        + "stable IDs while the adapter has registered observers.");
            }
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            onBindViewHolder(holder, position, Collections.<Object>emptyList());
            holder.mBound = true;
            holder.mNeedsUpdate = false;
            holder.mRemoved = false;
        }

        public void onViewRecycled(VH holder) {
        }

        public boolean onFailedToRecycleView(VH holder) {
            return false;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final boolean hasObservers() {
            return !mObservers.isEmpty();
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    /** Hands out item views: ones detached for this layout pass first, then recycled ones. */
    public final class Recycler {
        final ArrayList<ViewHolder> mAttachedScrap = new ArrayList<>();
        private final SparseArray<ArrayList<ViewHolder>> mPool = new SparseArray<>();
        private static final int MAX_POOLED_PER_TYPE = 12;

        public View getViewForPosition(int position) {
            if (mAdapter == null) {
                throw new IllegalStateException("RecyclerView has no adapter");
            }
            if (position < 0 || position >= mAdapter.getItemCount()) {
                throw new IndexOutOfBoundsException("Invalid item position " + position + ", item count: "
                        + mAdapter.getItemCount());
            }
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (int i = 0; i < mAttachedScrap.size(); i++) {
                ViewHolder candidate = mAttachedScrap.get(i);
                if (!candidate.mRemoved && candidate.mPosition == position && candidate.mItemViewType == type) {
                    holder = candidate;
                    break;
                }
            }
            if (holder == null) {
                ArrayList<ViewHolder> pooled = mPool.get(type);
                if (pooled != null && !pooled.isEmpty()) {
                    holder = pooled.remove(pooled.size() - 1);
                } else {
                    holder = mAdapter.createViewHolder(RecyclerView.this, type);
                }
                holder.mBound = false;
            }
            if (!holder.mBound || holder.mNeedsUpdate || holder.mPosition != position) {
                holder.mOwnerRecyclerView = RecyclerView.this;
                mAdapter.bindViewHolder(holder, position);
            }
            holder.mOwnerRecyclerView = RecyclerView.this;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            LayoutParams rvLp;
            if (lp == null) {
                rvLp = (LayoutParams) generateDefaultLayoutParams();
                holder.itemView.setLayoutParams(rvLp);
            } else if (!(lp instanceof LayoutParams)) {
                rvLp = (LayoutParams) generateLayoutParams(lp);
                holder.itemView.setLayoutParams(rvLp);
            } else {
                rvLp = (LayoutParams) lp;
            }
            rvLp.mViewHolder = holder;
            return holder.itemView;
        }

        /** Takes a view out of this pass's scrap, once the layout manager attached it again. */
        void unscrap(ViewHolder holder) {
            mAttachedScrap.remove(holder);
            holder.mScrapped = false;
        }

        void scrap(ViewHolder holder) {
            holder.mScrapped = true;
            mAttachedScrap.add(holder);
        }

        /** Drops what no layout took back: detached views leave the RecyclerView for the pool. */
        void clearScrap() {
            for (int i = mAttachedScrap.size() - 1; i >= 0; i--) {
                ViewHolder holder = mAttachedScrap.get(i);
                holder.mScrapped = false;
                removeDetachedView(holder.itemView, false);
                if (mAdapter != null) {
                    mAdapter.onViewDetachedFromWindow(holder);
                }
                recycleViewHolder(holder);
            }
            mAttachedScrap.clear();
        }

        public void recycleView(View view) {
            ViewHolder holder = getChildViewHolderInt(view);
            if (holder != null) {
                recycleViewHolder(holder);
            }
        }

        void recycleViewHolder(ViewHolder holder) {
            if (mAdapter != null) {
                mAdapter.onViewRecycled(holder);
            }
            holder.mOwnerRecyclerView = null;
            holder.mPosition = NO_POSITION;
            holder.mBound = false;
            holder.mRemoved = false;
            holder.mNeedsUpdate = false;
            if (!holder.mRecyclable) {
                return;
            }
            ArrayList<ViewHolder> pooled = mPool.get(holder.mItemViewType);
            if (pooled == null) {
                pooled = new ArrayList<>();
                mPool.put(holder.mItemViewType, pooled);
            }
            if (pooled.size() < MAX_POOLED_PER_TYPE && !pooled.contains(holder)) {
                pooled.add(holder);
            }
        }

        void clearPool() {
            mPool.clear();
        }
    }

    public static class State {
        int mItemCount;
        int mTargetPosition = NO_POSITION;

        public int getItemCount() {
            return mItemCount;
        }

        public boolean isPreLayout() {
            return false;
        }

        public boolean willRunPredictiveAnimations() {
            return false;
        }

        public boolean hasTargetScrollPosition() {
            return mTargetPosition != NO_POSITION;
        }

        public int getTargetScrollPosition() {
            return mTargetPosition;
        }
    }

    public static abstract class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** A layout manager that can tell in which direction a position lies from the shown items. */
    public interface ScrollVectorProvider {
        PointF computeScrollVectorForPosition(int targetPosition);
    }

    /**
     * Places the item views inside the RecyclerView, moves them when it scrolls and decides where
     * focus goes when the next item is not laid out.
     */
    public static abstract class LayoutManager {
        RecyclerView mRecyclerView;
        SmoothScroller mSmoothScroller;
        private int mWidth;
        private int mHeight;
        private boolean mAutoMeasure = true;

        void setSize(int width, int height) {
            mWidth = width;
            mHeight = height;
        }

        public abstract LayoutParams generateDefaultLayoutParams();

        public boolean checkLayoutParams(LayoutParams lp) {
            return lp != null;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return 0;
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return 0;
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
            if (mSmoothScroller != null && smoothScroller != mSmoothScroller && mSmoothScroller.isRunning()) {
                mSmoothScroller.stop();
            }
            mSmoothScroller = smoothScroller;
            smoothScroller.start(mRecyclerView, this);
        }

        public boolean isSmoothScrolling() {
            return mSmoothScroller != null && mSmoothScroller.isRunning();
        }

        void stopSmoothScroller() {
            if (mSmoothScroller != null) {
                mSmoothScroller.stop();
            }
        }

        int computeScrollOffset(State state) {
            return 0;
        }

        public void setAutoMeasureEnabled(boolean enabled) {
            mAutoMeasure = enabled;
        }

        public boolean isAutoMeasureEnabled() {
            return mAutoMeasure;
        }

        public void onAttachedToWindow(RecyclerView view) {
        }

        public void onDetachedFromWindow(RecyclerView view, Recycler recycler) {
        }

        public void onScrollStateChanged(int state) {
        }

        void onAdapterChanged() {
        }

        public void onItemsChanged(RecyclerView recyclerView) {
        }

        public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        }

        public View onInterceptFocusSearch(View focused, int direction) {
            return null;
        }

        public View onFocusSearchFailed(View focused, int direction, Recycler recycler, State state) {
            return null;
        }

        public boolean onRequestChildFocus(RecyclerView parent, State state, View child, View focused) {
            return false;
        }

        /** Scrolls so that rect, in the child's coordinates, is fully shown; true when it scrolled. */
        public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect,
                                                     boolean immediate) {
            int parentLeft = getPaddingLeft();
            int parentTop = getPaddingTop();
            int parentRight = getWidth() - getPaddingRight();
            int parentBottom = getHeight() - getPaddingBottom();
            int childLeft = child.getLeft() + rect.left - child.getScrollX();
            int childTop = child.getTop() + rect.top - child.getScrollY();
            int childRight = childLeft + rect.width();
            int childBottom = childTop + rect.height();
            int dx = 0;
            int dy = 0;
            if (canScrollHorizontally()) {
                if (childLeft < parentLeft) {
                    dx = childLeft - parentLeft;
                } else if (childRight > parentRight) {
                    dx = Math.min(childRight - parentRight, childLeft - parentLeft);
                }
            }
            if (canScrollVertically()) {
                if (childTop < parentTop) {
                    dy = childTop - parentTop;
                } else if (childBottom > parentBottom) {
                    dy = Math.min(childBottom - parentBottom, childTop - parentTop);
                }
            }
            if (dx == 0 && dy == 0) {
                return false;
            }
            if (immediate) {
                parent.scrollBy(dx, dy);
            } else {
                parent.smoothScrollBy(dx, dy);
            }
            return true;
        }

        // ------------------------------------------------------------ children

        public int getChildCount() {
            return mRecyclerView == null ? 0 : mRecyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return mRecyclerView == null ? null : mRecyclerView.getChildAt(index);
        }

        public int getItemCount() {
            Adapter adapter = mRecyclerView == null ? null : mRecyclerView.getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }

        public int getPosition(View view) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            return lp.getViewLayoutPosition();
        }

        public View findViewByPosition(int position) {
            for (int i = 0, n = getChildCount(); i < n; i++) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolderInt(child);
                if (holder != null && !holder.mRemoved && holder.mPosition == position) {
                    return child;
                }
            }
            return null;
        }

        public View getFocusedChild() {
            if (mRecyclerView == null) {
                return null;
            }
            View focused = mRecyclerView.getFocusedChild();
            return focused != null && focused.getParent() == mRecyclerView ? focused : null;
        }

        public View findContainingItemView(View view) {
            return mRecyclerView == null ? null : mRecyclerView.findContainingItemView(view);
        }

        public void addView(View child) {
            addView(child, -1);
        }

        public void addView(View child, int index) {
            ViewHolder holder = getChildViewHolderInt(child);
            RecyclerView rv = mRecyclerView;
            if (index < 0) {
                index = rv.getChildCount();
            }
            if (holder != null && holder.mScrapped) {
                rv.mRecycler.unscrap(holder);
                rv.attachViewToParent(child, index, child.getLayoutParams());
            } else if (child.getParent() == rv) {
                int current = rv.indexOfChild(child);
                if (current != index) {
                    rv.detachViewFromParent(current);
                    rv.attachViewToParent(child, Math.min(index, rv.getChildCount()), child.getLayoutParams());
                }
            } else {
                rv.addView(child, index);
                rv.onChildAttachedToWindow(child);
                if (holder != null && rv.mAdapter != null) {
                    rv.mAdapter.onViewAttachedToWindow(holder);
                }
            }
        }

        public void removeView(View child) {
            mRecyclerView.removeView(child);
        }

        public void removeAndRecycleView(View child, Recycler recycler) {
            ViewHolder holder = getChildViewHolderInt(child);
            mRecyclerView.removeView(child);
            if (holder != null) {
                if (mRecyclerView.mAdapter != null) {
                    mRecyclerView.mAdapter.onViewDetachedFromWindow(holder);
                }
                recycler.recycleViewHolder(holder);
            }
        }

        public void removeAndRecycleAllViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                removeAndRecycleView(getChildAt(i), recycler);
            }
        }

        /** Detaches every child for a new layout pass; views taken back stay as they were. */
        public void detachAndScrapAttachedViews(Recycler recycler) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                View child = getChildAt(i);
                ViewHolder holder = getChildViewHolderInt(child);
                if (holder == null) {
                    mRecyclerView.removeViewAt(i);
                    continue;
                }
                mRecyclerView.detachViewFromParent(i);
                recycler.scrap(holder);
            }
        }

        public void offsetChildrenHorizontal(int dx) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                getChildAt(i).offsetLeftAndRight(dx);
            }
        }

        public void offsetChildrenVertical(int dy) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                getChildAt(i).offsetTopAndBottom(dy);
            }
        }

        // ------------------------------------------------------------ measuring and placing

        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            widthUsed += insets.left + insets.right;
            heightUsed += insets.top + insets.bottom;
            int widthSpec = getChildMeasureSpec(getWidth(), getPaddingLeft() + getPaddingRight()
                    + lp.leftMargin + lp.rightMargin + widthUsed, lp.width, canScrollHorizontally());
            int heightSpec = getChildMeasureSpec(getHeight(), getPaddingTop() + getPaddingBottom()
                    + lp.topMargin + lp.bottomMargin + heightUsed, lp.height, canScrollVertically());
            child.measure(widthSpec, heightSpec);
        }

        /** Measures the child with the given cross size (for a span) and its own size along the scroll. */
        void measureChildInCell(View child, int cellSize, boolean vertical) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = mRecyclerView.getItemDecorInsetsForChild(child);
            int horizontalUsed = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            int verticalUsed = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            int widthSpec;
            int heightSpec;
            if (vertical) {
                widthSpec = getChildMeasureSpec(cellSize, horizontalUsed, lp.width, false);
                heightSpec = getChildMeasureSpec(getHeight(), getPaddingTop() + getPaddingBottom() + verticalUsed,
                        lp.height, true);
            } else {
                widthSpec = getChildMeasureSpec(getWidth(), getPaddingLeft() + getPaddingRight() + horizontalUsed,
                        lp.width, true);
                heightSpec = getChildMeasureSpec(cellSize, verticalUsed, lp.height, false);
            }
            child.measure(widthSpec, heightSpec);
        }

        public static int getChildMeasureSpec(int parentSize, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (canScroll) {
                // along the scroll there is no limit: the item takes the size it wants
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
                return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            }
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            child.layout(left + insets.left, top + insets.top, right - insets.right, bottom - insets.bottom);
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public int getDecoratedLeft(View child) {
            return child.getLeft() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.left;
        }

        public int getDecoratedTop(View child) {
            return child.getTop() - ((LayoutParams) child.getLayoutParams()).mDecorInsets.top;
        }

        public int getDecoratedRight(View child) {
            return child.getRight() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.right;
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom() + ((LayoutParams) child.getLayoutParams()).mDecorInsets.bottom;
        }

        // ------------------------------------------------------------ the RecyclerView's box

        public int getWidth() {
            return mWidth;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getPaddingLeft() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView == null ? 0 : mRecyclerView.getPaddingBottom();
        }

        public boolean isAttachedToWindow() {
            return mRecyclerView != null && mRecyclerView.isAttachedToWindow();
        }

        public void requestLayout() {
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    /**
     * Scrolls until the item at the target position is laid out, then lets the subclass settle it
     * on the screen. onStop runs once the target is found and its last move has started, or when
     * the scroll is stopped.
     */
    public static abstract class SmoothScroller {
        private int mTargetPosition = NO_POSITION;
        private RecyclerView mRecyclerView;
        private LayoutManager mLayoutManager;
        private boolean mRunning;
        private View mTargetView;
        private final Action mAction = new Action(0, 0);

        public void setTargetPosition(int targetPosition) {
            mTargetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return mTargetPosition;
        }

        public LayoutManager getLayoutManager() {
            return mLayoutManager;
        }

        public boolean isRunning() {
            return mRunning;
        }

        public int getChildCount() {
            return mLayoutManager == null ? 0 : mLayoutManager.getChildCount();
        }

        public View findViewByPosition(int position) {
            return mLayoutManager == null ? null : mLayoutManager.findViewByPosition(position);
        }

        public int getChildPosition(View view) {
            return mRecyclerView.getChildLayoutPosition(view);
        }

        void start(RecyclerView recyclerView, LayoutManager layoutManager) {
            mRecyclerView = recyclerView;
            mLayoutManager = layoutManager;
            if (mTargetPosition == NO_POSITION) {
                throw new IllegalArgumentException("Invalid target position");
            }
            recyclerView.mState.mTargetPosition = mTargetPosition;
            mRunning = true;
            mTargetView = findViewByPosition(mTargetPosition);
            onStart();
            recyclerView.setScrollState(SCROLL_STATE_SETTLING);
            recyclerView.mViewFlinger.postOnAnimation();
        }

        public final void stop() {
            if (!mRunning) {
                return;
            }
            mRunning = false;
            onStop();
            if (mRecyclerView != null) {
                mRecyclerView.mState.mTargetPosition = NO_POSITION;
            }
            mTargetView = null;
            if (mLayoutManager != null && mLayoutManager.mSmoothScroller == this) {
                mLayoutManager.mSmoothScroller = null;
            }
        }

        /** One animation frame: dx, dy is what the last frame scrolled; blocked when the list ended. */
        void onAnimation(int dx, int dy, boolean blocked) {
            RecyclerView rv = mRecyclerView;
            if (!mRunning || rv == null || rv.mAdapter == null
                    || mTargetPosition >= rv.mAdapter.getItemCount()) {
                stop();
                return;
            }
            if (mTargetView == null) {
                mTargetView = findViewByPosition(mTargetPosition);
            }
            if (mTargetView != null && getChildPosition(mTargetView) == mTargetPosition) {
                mAction.reset();
                onTargetFound(mTargetView, rv.mState, mAction);
                mAction.runIfNecessary(rv);
                stop();
                return;
            }
            mTargetView = null;
            if (blocked) {
                // the list ends before the target came in
                stop();
                return;
            }
            if (!rv.mViewFlinger.isRunning()) {
                mAction.reset();
                onSeekTargetStep(dx, dy, rv.mState, mAction);
                mAction.runIfNecessary(rv);
            }
        }

        protected abstract void onStart();

        protected abstract void onStop();

        protected abstract void onSeekTargetStep(int dx, int dy, State state, Action action);

        protected abstract void onTargetFound(View targetView, State state, Action action);

        /** A scroll that the SmoothScroller asks for: a distance, a duration and an interpolator. */
        public static class Action {
            private int mDx;
            private int mDy;
            private int mDuration;
            private Interpolator mInterpolator;
            private boolean mChanged;
            private int mJumpToPosition = NO_POSITION;

            public Action(int dx, int dy) {
                mDx = dx;
                mDy = dy;
            }

            void reset() {
                mChanged = false;
                mJumpToPosition = NO_POSITION;
            }

            public void jumpTo(int targetPosition) {
                mJumpToPosition = targetPosition;
            }

            public void update(int dx, int dy, int duration, Interpolator interpolator) {
                mDx = dx;
                mDy = dy;
                mDuration = duration;
                mInterpolator = interpolator;
                mChanged = true;
            }

            void runIfNecessary(RecyclerView recyclerView) {
                if (mJumpToPosition != NO_POSITION) {
                    int position = mJumpToPosition;
                    mJumpToPosition = NO_POSITION;
                    if (recyclerView.mLayout != null) {
                        recyclerView.mLayout.scrollToPosition(position);
                    }
                    return;
                }
                if (mChanged) {
                    mChanged = false;
                    recyclerView.mViewFlinger.smoothScrollBy(mDx, mDy, mDuration, mInterpolator);
                }
            }
        }
    }
}
