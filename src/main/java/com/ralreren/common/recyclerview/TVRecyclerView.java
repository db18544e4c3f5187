package com.ralreren.common.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ralreren.common.CommonR;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;

import java.util.ArrayList;

/**
 * RecyclerView for the remote control. It remembers the item that last had focus (the current
 * focus view), gives focus coming in from outside to the selected item, keeps one item selected
 * (the focused one, or the one set with setSelectedPosition) and tells the OnItemSelectedListener,
 * lets listeners take the arrow key that would leave the list at its last item, the back key and
 * the key events before the list, asks for more data near the end, and draws the focused item over
 * its neighbours.
 */
public class TVRecyclerView extends RecyclerView {

    /** Told when an item becomes the selected one. */
    public interface OnItemSelectedListener {
        void onItemSelected(View itemView, int position);
    }

    /** Told when the left key would leave the list; true takes the key. */
    public interface OnLastLeftKeyListener {
        boolean onLastLeft();
    }

    /** Told when the right key would leave the list; true takes the key. */
    public interface OnLastRightKeyListener {
        boolean onLastRight();
    }

    /** Told when the up key would leave the list; true takes the key. */
    public interface OnLastUpKeyListener {
        boolean onLastUp();
    }

    /** Told when the down key would leave the list; true takes the key. */
    public interface OnLastDownKeyListener {
        boolean onLastDown();
    }

    /** Told when the back key is pressed in the list; true takes the key. */
    public interface OnBackListener {
        boolean onBackClick();
    }

    /** Told when the list shows one of its last items, to load the next data. */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View mCurrentFocusView;
    private int mSelectedPosition = NO_POSITION;
    /** A position to focus or select once it is laid out; see focusPosition and setSelectedPosition. */
    private int mPendingPosition = NO_POSITION;
    private boolean mPendingFocus;
    private boolean mPendingSelect;

    private boolean mDrawChildOrderEnable;
    private boolean mHandLastLeftKey;
    private boolean mHandLastRightKey;
    private boolean mHandLastUpKey;
    private boolean mHandLastDownKey;
    private boolean mRememberLastFocus;

    private OnItemSelectedListener mOnItemSelectedListener;
    private OnLastLeftKeyListener mOnLastLeftKeyListener;
    private OnLastRightKeyListener mOnLastRightKeyListener;
    private OnLastUpKeyListener mOnLastUpKeyListener;
    private OnLastDownKeyListener mOnLastDownKeyListener;
    private OnBackListener mOnBackListener;
    private OnInterceptListener mOnInterceptListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    /** How many items before the end the next data is asked for. */
    private int mLoadMoreThreshold = 1;
    private boolean mLoadingMore;

    public TVRecyclerView(Context context) {
        this(context, null);
    }

    public TVRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Attributes are read only when the list is inflated from XML. A list built in code
            // keeps every flag false.
            TypedArray a = context.obtainStyledAttributes(attrs, CommonR.StyleableR.TVRecyclerView);
            mDrawChildOrderEnable = a.getBoolean(CommonR.StyleableR.TVRecyclerView_drawChildOrderEnable, false);
            mHandLastLeftKey = a.getBoolean(CommonR.StyleableR.TVRecyclerView_handLastLeftKey, false);
            mHandLastRightKey = a.getBoolean(CommonR.StyleableR.TVRecyclerView_handLastRightKey, false);
            mHandLastUpKey = a.getBoolean(CommonR.StyleableR.TVRecyclerView_handLastUpKey, false);
            mHandLastDownKey = a.getBoolean(CommonR.StyleableR.TVRecyclerView_handLastDownKey, false);
            mRememberLastFocus = a.getBoolean(CommonR.StyleableR.TVRecyclerView_rememberLastFocus, false);
            a.recycle();
        }
        // Applied even without attrs, so drawing the focused item last is off by default.
        setChildrenDrawingOrderEnabled(mDrawChildOrderEnable);
    }

    // ---------------------------------------------------------------- current focus view

    public View getCurrentFocusView() {
        return mCurrentFocusView;
    }

    public void setCurrentFocusView(View view) {
        mCurrentFocusView = view;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The superclass call comes first, so focus is in place before selection and listeners
        // run.
        super.requestChildFocus(child, focused);
        // child is the direct item view holding focus, not necessarily the focused descendant
        // itself.
        mCurrentFocusView = child;
        int position = getChildAdapterPosition(child);
        // A child without an adapter position takes focus but does not become selected.
        if (position != NO_POSITION) {
            select(child, position);
        }
        checkLoadMore();
        // Redraws so that getChildDrawingOrder puts the newly focused item on top.
        invalidate();
    }

    /** The item that focus coming in from outside goes to: the selected one, else the one that had it last. */
    private View entryView() {
        View view = mSelectedPosition == NO_POSITION || getLayoutManager() == null ? null
                : getLayoutManager().findViewByPosition(mSelectedPosition);
        // The selected item comes first. The remembered view is used only when rememberLastFocus
        // is set.
        view = view == null && mRememberLastFocus ? mCurrentFocusView : view;
        // A view that is detached, recycled or not visible cannot take focus. null lets the
        // default search run instead.
        return view != null && view.getParent() == this && view.getVisibility() == VISIBLE ? view : null;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // Only focus coming from outside is steered. Inside the list, arrow keys move between
        // items as usual.
        View entry = hasFocus() ? null : entryView();
        if (entry != null) {
            int before = views.size();
            entry.addFocusables(views, direction, focusableMode);
            // Returning here offers only the entry item, so focus from outside lands on it. If it
            // has nothing focusable, all items are offered.
            if (views.size() > before) {
                return;
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View entry = entryView();
        if (entry != null && entry.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /** Open to callers: whether the focused item is drawn last, over its neighbours. */
    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The focused item is drawn last, over its neighbours, so that its zoom is not covered.
        View focused = getFocusedChild();
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0) {
            return drawingPosition;
        }
        // With 4 children and focused index 1, the drawing order is 0, 2, 3, 1.
        if (drawingPosition == childCount - 1) {
            return focusedIndex;
        }
        return drawingPosition < focusedIndex ? drawingPosition : drawingPosition + 1;
    }

    // ---------------------------------------------------------------- selection and focus by position

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Makes the item at position the selected one, scrolling it in; with requestFocus it also
     * takes focus.
     */
    public void setSelectedPosition(int position, boolean requestFocus) {
        // Nothing happens without an adapter or with a position outside 0 to itemCount-1.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        View itemView = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            select(itemView, position);
            if (requestFocus) {
                itemView.requestFocus();
            }
            return;
        }
        // The item is not laid out yet, so it is kept pending until settlePending runs after
        // layout or when scrolling stops. A later call replaces the pending position.
        mPendingPosition = position;
        mPendingSelect = true;
        mPendingFocus = requestFocus;
        scrollToPosition(position);
    }

    /** Gives focus to the item at position, scrolling it in, smoothly or at once. */
    public void focusPosition(int position, boolean smooth) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        View itemView = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
        if (itemView != null) {
            itemView.requestFocus();
            return;
        }
        mPendingPosition = position;
        // Selection then follows focus through requestChildFocus.
        mPendingSelect = false;
        mPendingFocus = true;
        if (smooth) {
            smoothScrollToPosition(position);
        } else {
            scrollToPosition(position);
        }
    }

    private void select(View itemView, int position) {
        // The listener hears only of a change of position. Selecting the same position again just
        // refreshes the selected state.
        boolean changed = position != mSelectedPosition;
        mSelectedPosition = position;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Exactly one child holds the selected state.
            child.setSelected(child == itemView);
        }
        if (changed && mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(itemView, position);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            // Reapplied by adapter position after each layout, so views reused for other positions
            // lose a stale selected state.
            child.setSelected(mSelectedPosition != NO_POSITION && getChildAdapterPosition(child) == mSelectedPosition);
        }
        // Runs after the selected states are refreshed, so a pending select is not overwritten.
        settlePending();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        checkLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Also checked when a scroll stops, for an item that came into view during the scroll.
            settlePending();
        }
    }

    /** Selects or focuses the pending position once its item is laid out. */
    private void settlePending() {
        if (mPendingPosition == NO_POSITION || getLayoutManager() == null) {
            return;
        }
        View itemView = getLayoutManager().findViewByPosition(mPendingPosition);
        // Still off screen, so it stays pending for the next layout or stop.
        if (itemView == null) {
            return;
        }
        int position = mPendingPosition;
        // Cleared before select and requestFocus, so the position is settled only once.
        mPendingPosition = NO_POSITION;
        if (mPendingSelect) {
            select(itemView, position);
        }
        if (mPendingFocus) {
            itemView.requestFocus();
        }
    }

    // ---------------------------------------------------------------- keys

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The intercept listener sees every key event, down and up, before anything else.
        if (mOnInterceptListener != null && mOnInterceptListener.onIntercept(event)) {
            return true;
        }
        // Only key-down is handled here; key-up always goes through normally.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            // The back key is taken only when the listener returns true.
            if (keyCode == KeyEvent.KEYCODE_BACK && mOnBackListener != null && mOnBackListener.onBackClick()) {
                return true;
            }
            int direction = directionOf(keyCode);
            // Applies only while focus is inside the list and the next focus target lies outside
            // it.
            if (direction != 0 && hasFocus() && isLastInDirection(direction)) {
                if (onLastKey(direction)) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private static int directionOf(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return FOCUS_RIGHT;
            case KeyEvent.KEYCODE_DPAD_UP:
                return FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return FOCUS_DOWN;
            default:
                // Non-arrow keys give 0. The FOCUS_* constants are non-zero, so 0 means "no
                // direction".
                return 0;
        }
    }

    /** True when the key in this direction would take focus out of the list. */
    private boolean isLastInDirection(int direction) {
        View focused = findFocus();
        if (focused == null) {
            return false;
        }
        View next = focusSearch(focused, direction);
        // No next view, or one outside every item of this list, means the key would leave.
        return next == null || findContainingItemView(next) == null;
    }

    /** Asks the listener, then the list's own setting, whether to keep the key in the list. */
    private boolean onLastKey(int direction) {
        switch (direction) {
            case FOCUS_LEFT:
                // Whenever a listener is set it is always asked, even when the list's own setting
                // alone would keep the key.
                return (mOnLastLeftKeyListener != null && mOnLastLeftKeyListener.onLastLeft()) || mHandLastLeftKey;
            case FOCUS_RIGHT:
                return (mOnLastRightKeyListener != null && mOnLastRightKeyListener.onLastRight()) || mHandLastRightKey;
            case FOCUS_UP:
                return (mOnLastUpKeyListener != null && mOnLastUpKeyListener.onLastUp()) || mHandLastUpKey;
            case FOCUS_DOWN:
                return (mOnLastDownKeyListener != null && mOnLastDownKeyListener.onLastDown()) || mHandLastDownKey;
            default:
                return false;
        }
    }

    /**
     * Whether the list keeps the left, up, right and down key at its last item in that direction,
     * so that focus does not leave it that way.
     */
    public void setBoundaryFocus(boolean left, boolean up, boolean right, boolean down) {
        mHandLastLeftKey = left;
        mHandLastUpKey = up;
        mHandLastRightKey = right;
        mHandLastDownKey = down;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        // A new listener starts with no request outstanding.
        mLoadingMore = false;
    }

    /** threshold: how many items before the last one the next data is asked for. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, int threshold) {
        setOnLoadMoreListener(listener);
        // A threshold below 1 becomes 1. With 20 items and a threshold of 3, data is asked for
        // once position 17 is visible or focused.
        mLoadMoreThreshold = Math.max(1, threshold);
    }

    /** The data asked for has come (or failed): the list may ask again. */
    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    private void checkLoadMore() {
        // Asks only once until loadMoreComplete or a new listener resets the flag. Without either,
        // no further requests come.
        if (mOnLoadMoreListener == null || mLoadingMore || getAdapter() == null) {
            return;
        }
        int itemCount = getAdapter().getItemCount();
        // Only LinearLayoutManager and its subclasses can report the last visible position.
        if (itemCount == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        View focused = getFocusedChild();
        int focusedPosition = focused == null ? NO_POSITION : getChildAdapterPosition(focused);
        // Whichever is farther counts: the last visible item or the focused one.
        int reached = Math.max(lastVisible, focusedPosition);
        if (reached != NO_POSITION && reached >= itemCount - mLoadMoreThreshold) {
            // Set before the call, so a listener that scrolls or adds items does not trigger a
            // second request.
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnLastLeftKeyListener(OnLastLeftKeyListener listener) {
        mOnLastLeftKeyListener = listener;
    }

    public void setOnLastRightKeyListener(OnLastRightKeyListener listener) {
        mOnLastRightKeyListener = listener;
    }

    public void setOnLastUpKeyListener(OnLastUpKeyListener listener) {
        mOnLastUpKeyListener = listener;
    }

    public void setOnLastDownKeyListener(OnLastDownKeyListener listener) {
        mOnLastDownKeyListener = listener;
    }

    public void setOnBackListener(OnBackListener listener) {
        mOnBackListener = listener;
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        mOnInterceptListener = listener;
    }

    /** Drops the listeners, the remembered views and the items, when the screen goes away. */
    public void release() {
        // The scroll is stopped first, so no scroll callback reaches the listeners while they are
        // being dropped.
        stopScroll();
        mOnItemSelectedListener = null;
        mOnLastLeftKeyListener = null;
        mOnLastRightKeyListener = null;
        mOnLastUpKeyListener = null;
        mOnLastDownKeyListener = null;
        mOnBackListener = null;
        mOnInterceptListener = null;
        mOnLoadMoreListener = null;
        mCurrentFocusView = null;
        // A pending focus or select can no longer land after release.
        mPendingPosition = NO_POSITION;
        clearOnScrollListeners();
        // Done last: this removes the items, and in PageTVRecyclerView it also resets paging.
        setAdapter(null);
    }
}
