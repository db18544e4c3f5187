package com.ralreren.tv.business.player.view.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralreren.tv.business.player.view.menu.adapter.WheelAdapter;
import com.ralreren.tv.business.player.view.menu.listener.HandlerScrollInterface;

/**
 * One column of the player menu: a vertical wheel of text items whose current item sits in the
 * middle row. A cyclic wheel wraps around at both ends; a non-cyclic one stops at its first and
 * last item. The column that has the menu focus is drawn selected.
 */
public class WheelView extends View {

    /**
     * Rows shown at once: the current item and one neighbour above and below.
     */
    private static final int VISIBLE_ITEMS = 3;

    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_CURRENT = 0xFFBBBBBB;
    private static final int COLOR_NORMAL = 0x66FFFFFF;

    /**
     * Callbacks of touches on a wheel, handled by the menu that holds it.
     */
    public interface OnMouseClickDownListener {

        /**
         * The current item of the wheel was clicked.
         */
        void onMouseClickDown(int position, WheelView wheelView);

        /**
         * A touch began on the menu, which should stay shown.
         */
        void onMouseTouchModeShowMenu();

        /**
         * A touch ended on no item of the menu, which may hide.
         */
        void onMouseTouchModeHideMenu();

        /**
         * A touch landed on a column other than the selected one.
         */
        void onMouseTouchInvalidMenuView(int column);
    }

    private WheelAdapter mAdapter;
    private int mCurrentItem;
    private boolean mIsCyclic = true;
    private boolean mShowDefaultSelectedText;
    private int mColumnIndex;
    private HandlerScrollInterface mHand;
    private OnMouseClickDownListener mOnMouseClickDownListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mItemHeight;
    private float mScrollOffset;
    private ValueAnimator mScrollAnimator;
    private boolean mIsScrollingPerformed;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidateLayouts();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes the item current; for a cyclic wheel the index wraps around, otherwise an index
     * outside the items is ignored.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index != mCurrentItem) {
            mCurrentItem = index;
            invalidate();
        }
    }

    /**
     * Places a non-cyclic wheel on the item, held to its first and last item.
     */
    public void setUnCyclicItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mCurrentItem = Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public boolean isCyclic() {
        return mIsCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        mIsCyclic = isCyclic;
        invalidate();
    }

    public void setShowDefaultSelectedText(boolean show) {
        mShowDefaultSelectedText = show;
        invalidate();
    }

    public int getColumnIndex() {
        return mColumnIndex;
    }

    public void setColumnIndex(int columnIndex) {
        mColumnIndex = columnIndex;
    }

    /**
     * The handler told when a scroll started by scroll() has finished.
     */
    public void setHand(HandlerScrollInterface hand) {
        mHand = hand;
    }

    public void setOnMouseClickDownListener(OnMouseClickDownListener listener) {
        mOnMouseClickDownListener = listener;
    }

    public boolean isScrollingPerformed() {
        return mIsScrollingPerformed;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    /**
     * Drops the measured row height, so the next draw measures the rows again.
     */
    public void invalidateLayouts() {
        mItemHeight = 0;
    }

    /**
     * Moves the wheel by itemsToScroll rows (negative is up) in time milliseconds, then tells the
     * hand set by setHand. A non-cyclic wheel does not move past its ends.
     */
    public void scroll(int itemsToScroll, int time) {
        int count = getItemsCount();
        if (count == 0 || itemsToScroll == 0) {
            return;
        }
        // A running scroll is cancelled first, so that the next step counts from its target. The
        // hand is told once, where the wheel comes to rest.
        boolean interrupted = mScrollAnimator != null && mScrollAnimator.isStarted();
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
        }
        int target = mCurrentItem + itemsToScroll;
        if (!mIsCyclic && (target < 0 || target >= count)) {
            if (interrupted && mHand != null) {
                mHand.handlerIt();
            }
            return;
        }
        final int finalTarget = target;
        final float distance = -itemsToScroll * (float) getItemHeight();
        mIsScrollingPerformed = true;
        mScrollAnimator = ValueAnimator.ofFloat(0f, distance);
        mScrollAnimator.setDuration(Math.max(time, 0));
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mScrollOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mScrollAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mScrollOffset = 0;
                mIsScrollingPerformed = false;
                setCurrentItem(finalTarget);
                invalidate();
                if (!mCanceled && mHand != null) {
                    mHand.handlerIt();
                }
            }
        });
        mScrollAnimator.start();
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (mItemHeight <= 0) {
            mItemHeight = Math.max(getHeight() / VISIBLE_ITEMS, 1);
            mPaint.setTextSize(mItemHeight * 0.45f);
        }
        return mItemHeight;
    }

    /**
     * Returns the text of the item offset rows away from the current one, or null where a
     * non-cyclic wheel has no item.
     */
    private String getItemText(int offset) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        int index = mCurrentItem + offset;
        if (index < 0 || index >= count) {
            if (!mIsCyclic) {
                return null;
            }
            index = ((index % count) + count) % count;
        }
        return mAdapter.getItem(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getItemsCount() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            String text = getItemText(offset);
            if (text == null) {
                continue;
            }
            float y = centerY + offset * itemHeight + mScrollOffset;
            if (offset == 0 && mScrollOffset == 0) {
                mPaint.setColor(isSelected() ? COLOR_SELECTED
                        : (mShowDefaultSelectedText ? COLOR_CURRENT : COLOR_NORMAL));
            } else {
                mPaint.setColor(COLOR_NORMAL);
            }
            canvas.drawText(text, centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mOnMouseClickDownListener == null || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mOnMouseClickDownListener.onMouseTouchModeShowMenu();
                if (!isSelected()) {
                    mOnMouseClickDownListener.onMouseTouchInvalidMenuView(mColumnIndex);
                }
                return true;
            case MotionEvent.ACTION_UP:
                int itemHeight = getItemHeight();
                int offset = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                if (getItemText(offset) == null) {
                    mOnMouseClickDownListener.onMouseTouchModeHideMenu();
                } else if (offset == 0) {
                    mOnMouseClickDownListener.onMouseClickDown(mCurrentItem, this);
                } else if (!mIsScrollingPerformed) {
                    scroll(offset, 200);
                }
                return true;
            default:
                return true;
        }
    }
}
