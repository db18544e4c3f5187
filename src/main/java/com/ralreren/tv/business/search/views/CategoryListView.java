/*
 * A vertical, draggable list of category rows that shows a whole number of rows centered on screen
 * and scrolls in steps of one row. setAdapter has to run first: it decides how many rows fit, pads
 * and sizes the view, adds a row per entry and selects the row with id 0. onKeyDown and onKeyUp
 * move focus one row with wrap-around, onGetFocus places focus on a visible row, and drags scroll
 * with clamping and snap to a row on release. Selection and focus are tracked separately, and
 * every scroll refreshes the focus view.
 */
package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.search.adapter.CategoryListAdapter;
import com.ralreren.tv.business.search.model.SearchCategory;

public class CategoryListView extends ScaleLinearLayout {

    private static final int DEFAULT_VISIBLE_CATEGORY_ITEM_NUM = 8;

    private static final int INVALID_POINTER = -1;
    private boolean mIsBeingDragged = false;
    private int mActivePointerId = INVALID_POINTER;
    private int mLastMotionY;
    private int mLastMotionX;

    /**
     * Set only by setAdapter and 0 before it; key wrap-around, onInitSearch and the scroll limit
     * all use it.
     */
    private int mVisibleItemNum;
    //height + margin
    private final int mSlideGap;
    /**
     * Scaled 10dp margin, used above and below each row and twice in the focus band of
     * onGetFocus(int).
     */
    private final int mChildMargin = DesignScaler.getInstance()
            .scaleHeight(getResources().getDimensionPixelSize(R.dimen.dimen_10dp));
    private final LinearLayout.LayoutParams mChildLayoutParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            DesignScaler.getInstance().scaleHeight(getResources()
                    .getDimensionPixelSize(R.dimen.dimen_55dp)
            )
    );


    private AbsFocusView mFocusView;

    /**
     * The row marked as chosen; it stays null when no entry has id 0, and getCurrentCategory and
     * setSelectedCategory need it set.
     */
    private CategoryListItem mSelectedCategory;
    private View mFocusedCategory;
    /**
     * Index of the focused row that the key methods step from; onLoseFocus clears mFocusedCategory
     * but keeps this index.
     */
    private int mFocusedPosition;

    private final int mTouchSlop;

    private CategoryListAdapter mAdapter;

    public CategoryListView(Context context, AttributeSet attributes) {
        super(context, attributes);

        mChildLayoutParams.topMargin = mChildMargin;
        mChildLayoutParams.bottomMargin = mChildMargin;
        // One row step: a scaled height of 55 and margins of 10 give 75 px, and key scrolls and
        // drag snapping move in multiples of it.
        mSlideGap = mChildLayoutParams.height
                + mChildLayoutParams.topMargin
                + mChildLayoutParams.bottomMargin;

        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(CategoryListAdapter adapter) {
        mAdapter = adapter;

        int height = getContext().getResources().getDisplayMetrics().heightPixels;

        int visibleItemNum = DEFAULT_VISIBLE_CATEGORY_ITEM_NUM;
        // Takes the largest count up to 8 whose rows fit the display height and splits the rest
        // into equal padding; with height 1080 and step 75, 8 rows take 600 and each padding is
        // 240, while step 150 drops to 7 rows and padding 15. If no row fits, count and padding
        // stay unchanged.
        while (visibleItemNum > 0) {
            if (visibleItemNum * mSlideGap <= height) {
                mVisibleItemNum = visibleItemNum;

                int needSpace = visibleItemNum * mSlideGap;
                int emptySpace = (height - needSpace) / 2;
                setPadding(0, emptySpace, 0, emptySpace);
                break;
            }
            visibleItemNum--;
        }

        // The list's own height is set to fit the visible rows and the padding, so items beyond
        // the visible count are reached by scrolling.
        if (mAdapter.getCount() != 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            // For example 3 entries with 8 visible and padding 240 give 3 * 75 + 480 = 705 px, so
            // fewer entries shrink the list.
            params.height = Math.min(mAdapter.getCount(), mVisibleItemNum) * mSlideGap
                    + getPaddingTop() + getPaddingBottom();
            setLayoutParams(params);
        }

        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No view is offered for reuse, and every row is attached with the same shared params
            // object.
            CategoryListItem v = adapter.getView(i, null, this);
            addView(v, mChildLayoutParams);
            if (((SearchCategory)mAdapter.getItem(i)).getCategoryId() == 0) {
                mSelectedCategory = v;
                mSelectedCategory.setSelected(true);
            }
        }
    }

    public CategoryListAdapter getAdapter() {
        return mAdapter;
    }


    public String getCurrentCategory() {
        TextView tv = (TextView) mSelectedCategory.findViewById(R.id.category_item_text);
        return tv.getText().toString();
    }

    public void onInitSearch(int categoryId) {
        if (mAdapter == null) return;
        int i = 0;
        // Selects the first row whose id matches and deselects the previous selection; with no
        // match, i ends equal to the child count and the selection is unchanged.
        for (; i < getChildCount(); i++) {
            CategoryListItem v = (CategoryListItem) getChildAt(i);
            if (v.getCategoryId() == categoryId) {
                if (mSelectedCategory != null && mSelectedCategory != v) {
                    mSelectedCategory.setSelected(false);
                }
                mSelectedCategory = v;
                mSelectedCategory.setSelected(true);
                break;
            }
        }

        if (!isChildVisible(mSelectedCategory)) {
            // A selection not fully visible is scrolled to the top unless it lies within the last
            // page, which is shown instead; with 12 rows and 8 visible, index 2 scrolls to row 2,
            // while index 10 gives 12 - 10 = 2 <= 8 and scrolls to row 4, showing rows 4 to 11.
            int scrollPosition = (getChildCount() - i <= mVisibleItemNum) ? Math.max(0, getChildCount() - mVisibleItemNum) : i;
            scrollTo(0, mSlideGap * scrollPosition);
        }
    }

    public void setSelectedCategory(CategoryListItem selectedCategory) {
        if (mSelectedCategory != selectedCategory) {
            mSelectedCategory.setSelected(false);
            mSelectedCategory = selectedCategory;
            mSelectedCategory.setSelected(true);
        }
    }

    public void onLoseFocus() {
        // Blocking descendant focus keeps focus off the rows while the list is inactive;
        // onGetFocus reopens it.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mFocusedCategory = null;
    }

    public void onGetFocus(CategoryListItem focusedCategory) {
        if(mAdapter == null) return;
        if (focusedCategory == null) return;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // The row gets focus only if it is among the fully visible rows; otherwise focus state
        // stays as it was, though descendants are now focusable.
        for (int i = getFirstVisibleChild(); i <= getLastVisibleChild(); i++) {
            if (getChildAt(i) == focusedCategory) {
                focusedCategory.requestFocus();
                mFocusedCategory = focusedCategory;
                mFocusedPosition = i;
                return;
            }
        }
    }

    public void onGetFocus(int scrolledY) {
        if(mAdapter == null) return;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        // A non-zero y picks the visible row whose band contains it, the band reaching two margins
        // above the row's scrolled top; with no scroll, margin 10, height 55 and a row top of 250,
        // the band is 230 to 305. If no band contains y, nothing is focused.
        if (scrolledY != 0) {
            for (int i = getFirstVisibleChild(); i <= getLastVisibleChild(); i++) {
                View child = getChildAt(i);
                int top = child.getTop() - getScrollY() - mChildMargin * 2;
                int bottom = top + child.getHeight() + mChildMargin * 2;
                if (top <= scrolledY && bottom >= scrolledY) {
                    child.requestFocus();
                    mFocusedCategory = child;
                    mFocusedPosition = i;
                    return;
                }
            }
        } else {
            // A y of 0 falls back to the selected row when it is fully visible, else to the first
            // visible row.
            if (isChildVisible(mSelectedCategory)) {
                mSelectedCategory.requestFocus();
                mFocusedCategory = mSelectedCategory;
                mFocusedPosition = indexOfChild(mSelectedCategory);
            } else {
                getChildAt(getFirstVisibleChild()).requestFocus();
                mFocusedCategory = getChildAt(getFirstVisibleChild());
                mFocusedPosition = getFirstVisibleChild();
            }
        }
    }

    private boolean isChildVisible(View child) {
        // Fully visible means, after subtracting the scroll, the row's top is not above the top
        // padding and its bottom plus the bottom padding does not pass getBottom(); a null child
        // is never visible.
        return child != null && (child.getTop() - getScrollY() - getPaddingTop() >= 0 &&
                child.getBottom() - getScrollY() + getPaddingBottom() <= getBottom());
    }

    private int getFirstVisibleChild() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isChildVisible(getChildAt(i))) {
                return i;
            }
        }
        // 0 is returned both when row 0 is first visible and when no row is visible; the
        // last-visible search does the same.
        return 0;
    }

    private int getLastVisibleChild() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (isChildVisible(getChildAt(i))) {
                return i;
            }
        }
        return 0;
    }

    public void onKeyDown() {
        if(mAdapter == null) return;
        int lastVisibleChild = getLastVisibleChild();
        // Scrolls one row down when rows lie below the last visible one and focus is on that row
        // or the one above; with rows 0 to 7 of 12 visible and focus on 6, the list shows 1 to 8
        // and focus moves to 7.
        if (getChildCount() != lastVisibleChild + 1 && lastVisibleChild - mFocusedPosition <= 1) {
            scrollBy(0, mSlideGap);
        }
        if (mFocusedPosition + 1 != getChildCount()) {
            mFocusedCategory = getChildAt(mFocusedPosition + 1);
            mFocusedCategory.requestFocus();
            mFocusedPosition++;
        } else {
            scrollTo(getScrollX(), 0);
            mFocusedCategory = getChildAt(0);
            mFocusedCategory.requestFocus();
            mFocusedPosition = 0;
        }
    }

    public void onKeyUp() {
        if(mAdapter == null) return;
        int firstVisibleChild = getFirstVisibleChild();
        // Scrolls up one row only when rows lie above and focus is exactly on the second visible
        // row.
        if (firstVisibleChild != 0 && mFocusedPosition - firstVisibleChild == 1) {
            scrollBy(0, -mSlideGap);
        }
        if (mFocusedPosition != 0) {
            mFocusedCategory = getChildAt(mFocusedPosition - 1);
            mFocusedCategory.requestFocus();
            mFocusedPosition--;
        } else {
            // From row 0 focus wraps to the last row and the last page is shown; with 12 rows and
            // 8 visible the scroll becomes 4 steps.
            scrollTo(getScrollX(), Math.max(0, (getChildCount() - mVisibleItemNum) * mSlideGap));
            mFocusedCategory = getChildAt(getChildCount() - 1);
            mFocusedCategory.requestFocus();
            mFocusedPosition = getChildCount() - 1;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The focus view is searched for until found, then cached and refreshed on every scroll
        // change.
        if (mFocusView == null) {
            mFocusView = FocusViewUtil.findFocusView(this);
        }

        if (mFocusView != null) {
            mFocusView.refreshFocus();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        /*
         * This method JUST determines whether we want to intercept the motion.
         * If we return true, onTouchEvent will be called and we do the actual
         * scrolling there.
         */

        /*
         * Shortcut the most recurring case: the user is in the dragging
         * state and he is moving his finger. We want to intercept this
         * motion.
         */
        final int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && (mIsBeingDragged)) {
            return true;
        }
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                /*
                 * mIsBeingDragged == false, otherwise the shortcut would have caught it. Check
                 * whether the user has moved far enough from his original down touch.
                 */

                /*
                * Locally do absolute value. mLastMotionY is set to the y value
                * of the down event.
                */
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    // If we don't have a valid id, the touch down wasn't on
                    // us.
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final int y = (int) ev.getY(pointerIndex);
                final int x = (int) ev.getX(pointerIndex);
                final int xDiff = Math.abs(x - mLastMotionX);
                final int yDiff = Math.abs(y - mLastMotionY);
                // Only a mostly vertical move beyond the touch slop starts a drag; horizontal or
                // short moves stay with the child rows.
                if (yDiff > xDiff && yDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                    mLastMotionY = y;

                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                int motionX = (int) ev.getX();
                int motionY = (int) ev.getY();
                mLastMotionX = motionX;
                mLastMotionY = motionY;
                mActivePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                /* Release the drag */
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        /*
         * The only time we want to intercept motion events is if we are in the
         * drag mode.
         */
        return mIsBeingDragged;
    }

    /**
     * Rows beyond the visible count times the row step. This is 0 when there are fewer rows than
     * fit on screen.
     */
    private int computeMaxScrollY() {
        return Math.max(0, (getChildCount() - mVisibleItemNum) * mSlideGap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // Returning false with no rows leaves the gesture unconsumed, so its later events
                // are not delivered here.
                if (getChildCount() == 0) {
                    return false;
                }

                mLastMotionX = (int) event.getX();
                mLastMotionY = (int) event.getY();
                mActivePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                final int x = (int) event.getX(activePointerIndex);
                final int y = (int) event.getY(activePointerIndex);
                int deltaX = mLastMotionX - x;
                int deltaY = mLastMotionY - y;
                // When a drag starts here, the slop is taken off the first step so the list does
                // not jump by it; a first move of 20 with slop 8 scrolls 12.
                if (Math.abs(deltaY) > Math.abs(deltaX) && !mIsBeingDragged && Math.abs(deltaY) > mTouchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                    if (deltaY > 0) {
                        deltaY -= mTouchSlop;
                    } else {
                        deltaY += mTouchSlop;
                    }
                }

                if (Math.abs(deltaY) > Math.abs(deltaX) && mIsBeingDragged) {
                    // Scroll to follow the motion event
                    mLastMotionX = x;
                    mLastMotionY = y;

                    final int range = computeMaxScrollY();
                    // Clamps the step to stay within 0 and computeMaxScrollY(); at scroll 30 a
                    // step of -50 becomes -30.
                    if (getScrollY() + deltaY < 0) {
                        deltaY = 0 - getScrollY();
                    }
                    if (getScrollY() + deltaY > range) {
                        deltaY = range - getScrollY();
                    }

                    scrollBy(0, deltaY);
                    // oldX and oldY are read after scrollBy, so old and new positions are equal;
                    // the call reruns the focus view refresh.
                    final int oldX = getScrollX();
                    final int oldY = getScrollY();
                    onScrollChanged(getScrollX(), getScrollY(), oldX, oldY);
                    updateFocusCategory();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;
                }

                onDragEnd(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged && getChildCount() > 0) {
                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;
                }

                onDragEnd(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                mLastMotionX = (int) event.getX(index);
                mLastMotionY = (int) event.getY(index);
                mActivePointerId = event.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                // Both last coordinates are reread from the active pointer, which
                // onSecondaryPointerUp may have switched.
                mLastMotionX = (int) event.getX(event.findPointerIndex(mActivePointerId));
                mLastMotionY = (int) event.getY(event.findPointerIndex(mActivePointerId));
                break;
        }
        return true;
    }

    private void updateFocusCategory() {
        if (findFocus() != null) {
            View child = findFocus();
            // A focused view whose parent is a row that is no longer fully visible sends focus to
            // the row after the first visible one, e.g. row 4 when row 3 is first visible.
            if (child.getParent() instanceof CategoryListItem && !isChildVisible((View) child.getParent())) {
                mFocusedPosition = getFirstVisibleChild() + 1;
                mFocusedCategory = getChildAt(mFocusedPosition);
                mFocusedCategory.requestFocus();
            }
        }
    }

    private void onDragEnd(MotionEvent event) {
        //balance focus category
        updateFocusCategory();
        //snap the scroll position to a whole item
        int scrollYOverflow = getScrollY() % mSlideGap;
        if (scrollYOverflow != 0) {
            int deltaY;
            if (event.getY() - mLastMotionY >= 0) {
                deltaY = -scrollYOverflow;
            } else {
                deltaY = mSlideGap - scrollYOverflow;
            }

            int range = computeMaxScrollY();
            if (getScrollY() + deltaY < 0) {
                scrollTo(getScrollX(), 0);
            } else if (getScrollY() + deltaY > range) {
                scrollTo(getScrollX(), range);
            } else {
                scrollBy(0, deltaY);
            }
        }
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        // The lifted pointer's index comes from the action bits; if it was the active one, the
        // other of the first two pointers takes over and only its y is stored here.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;

            mLastMotionY = (int) ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }
}
