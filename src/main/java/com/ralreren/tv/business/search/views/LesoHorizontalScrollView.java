package com.ralreren.tv.business.search.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.ralreren.common.scaleview.ScaleHorizontalScrollView;

/**
 * Horizontal scroller of the search board's three panels. It does not settle a drag by itself: on
 * release it tells its listener the direction (DIRECTION_LEFT towards the left panel,
 * DIRECTION_RIGHT towards the right one, 0 for none) and the listener slides with slideTo.
 */
public class LesoHorizontalScrollView extends ScaleHorizontalScrollView {

    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_RIGHT = 1;
    /**
     * The values are 0, 1 and 16, not consecutive, so compare against the constants rather than
     * assuming an order.
     */
    public static final int DIRECTION_LEFT = 16;

    public interface OnTouchEventListener {
        void onFling(int direction);

        void onDragReleased(int direction);
    }

    private OnTouchEventListener mOnTouchEventListener;
    /**
     * The tracker is created on the first event of a gesture and recycled on UP or CANCEL, so each
     * gesture measures only its own movement.
     */
    private VelocityTracker mVelocityTracker;
    private ObjectAnimator mSlideAnimator;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mDownX;

    public LesoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setOnTouchEventListener(OnTouchEventListener listener) {
        mOnTouchEventListener = listener;
    }

    /**
     * Scrolls to x in duration milliseconds.
     */
    public void slideTo(int x, int duration) {
        // Cancel a running slide so two animators do not fight over scrollX.
        if (mSlideAnimator != null) {
            mSlideAnimator.cancel();
        }
        // This animates the scrollX property through setScrollX. Starting from getScrollX() lets a
        // slide that cancels another continue without a jump.
        mSlideAnimator = ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x);
        mSlideAnimator.setDuration(duration);
        mSlideAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, which compares directly with the scaled
                // minimum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mOnTouchEventListener != null) {
                    if (Math.abs(velocityX) >= mMinFlingVelocity) {
                        // A positive x velocity means the finger moved right, which brings the
                        // left panel into view.
                        mOnTouchEventListener.onFling(velocityX > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT);
                    } else {
                        // Below fling speed, the drag distance decides. With an 8 px slop, a 5 px
                        // move gives DIRECTION_NONE and a -40 px move gives DIRECTION_RIGHT.
                        float dx = ev.getX() - mDownX;
                        int direction = Math.abs(dx) <= mTouchSlop ? DIRECTION_NONE
                                : (dx > 0 ? DIRECTION_LEFT : DIRECTION_RIGHT);
                        mOnTouchEventListener.onDragReleased(direction);
                    }
                    // The listener settles the position: the scroll view ends its drag as if
                    // cancelled, so it starts no fling of its own.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                // Without a listener, UP and CANCEL fall through, so the scroll view settles and
                // flings as usual.
                break;
        }
        return super.onTouchEvent(ev);
    }
}
