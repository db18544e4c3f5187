/*
 * Animates horizontal scrolling with a Scroller driven by a Handler loop. slide sets a duration
 * from distance divided by mScrollSpeed (pixels per second), capped at MAX_SCROLL_TIME, and posts
 * MSG_SCROLL; each message advances the scroller, calls scrollTo and reposts until the scroller
 * finishes, then calls onStartFinish. Every scroll change refreshes the AbsFocusView found in the
 * view tree, and detaching stops the loop.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleHorizontalScrollView;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.tv.R;

import java.lang.ref.WeakReference;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {

    /**
     * Upper bound in milliseconds for one slide, however long the distance.
     */
    private static final int MAX_SCROLL_TIME = 800;
    private final TvLogger mLogger = new TvLogger(SlideHorizontalScrollView.class.getSimpleName());
    protected Scroller mScroller;
    private OnScrollListener mOnScrollListener;
    private int mScrollSpeed;
    private ScrollHandler mHandler;
    private AbsFocusView mFocusView;

    private static final int MSG_SCROLL = 0;

    /**
     * Static, and holding the view through a WeakReference, so a queued message does not keep a
     * detached view reachable; a collected view makes the message a no-op.
     */
    static class ScrollHandler extends Handler {
        private final WeakReference<SlideHorizontalScrollView> mOuterClassRef;

        ScrollHandler(SlideHorizontalScrollView outerClass) {
            mOuterClassRef = new WeakReference<>(outerClass);
        }

        @Override
        public void handleMessage(Message msg) {
            SlideHorizontalScrollView outerClass = mOuterClassRef.get();
            switch (msg.what) {
                case MSG_SCROLL:
                    if (outerClass != null) {
                        // A finished scroller ends the loop without calling onStartFinish again.
                        if (!outerClass.mScroller.isFinished()) {
                            outerClass.mScroller.computeScrollOffset();
                            outerClass.scrollTo(outerClass.mScroller.getCurrX(), outerClass
                                    .getScrollY());
                            if (!outerClass.mScroller.isFinished()) {
                                // Reposts with a 1 ms delay, so each step runs as soon as the
                                // queue allows and the position is read from the scroller's
                                // elapsed time.
                                outerClass.mHandler.sendEmptyMessageDelayed(MSG_SCROLL, 1);
                            } else {
                                //scroll to dest
                                if (outerClass.mOnScrollListener != null) {
                                    outerClass.mOnScrollListener.onStartFinish();
                                }
                            }
                        }
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    }

    public interface OnScrollListener {
        void onScrollStart();
        void onStartFinish();
    }

    public SlideHorizontalScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Default speed from a dimension resource, replaced by the speed attribute when attrs are
        // given; the final value is scaled like the page sizes.
        mScrollSpeed = context.getResources().getDimensionPixelSize(R.dimen.dimen_2100dp);

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable
                    .SlideHorizontalScrollView);
            mScrollSpeed = ta.getDimensionPixelSize(R.styleable.SlideHorizontalScrollView_SlideHorizontalScrollView_speed, mScrollSpeed);

            ta.recycle();
        }

        mHandler = new ScrollHandler(this);
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        mScrollSpeed = DesignScaler.getInstance().scaleWidth(mScrollSpeed);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void slideTo(int toX) {
        mLogger.debug("slideTo: " + toX);
        slide(getScrollX(), toX);
    }

    private void slide(int fromX, int toX) {
        // Zero distance returns early, so neither onScrollStart nor a handler message happens.
        if (fromX == toX) {
            return;
        }

        if (mFocusView == null) {
            mFocusView = FocusViewUtil.findFocusView(this);
        }

        int dx = toX - fromX;
        // Duration is distance over speed in milliseconds. With speed 2100, dx 1106 gives 526 ms
        // and dx 3000 gives 1428, capped to 800. A speed of 0 gives an infinite float that the int
        // cast turns into Integer.MAX_VALUE, which is capped to 800.
        int time = (int) (Math.abs(dx) * 1.0f / mScrollSpeed * 1000);
        time = (time > MAX_SCROLL_TIME) ? MAX_SCROLL_TIME : time;

        // Stops any running slide so the new one starts from the current getScrollX, not from
        // where the previous slide would have ended.
        mScroller.forceFinished(true);
        mScroller.startScroll(fromX, 0, dx, 0, time);

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStart();
        }

        // Removing before sending keeps a single MSG_SCROLL chain, even when slides are started
        // back to back.
        mHandler.removeMessages(MSG_SCROLL);
        mHandler.sendEmptyMessage(MSG_SCROLL);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Refreshes on every scroll step so the focus highlight follows the moving content; the
        // focus view is looked up lazily and cached.
        if (mFocusView != null) {
            mFocusView.refreshFocus();
        }else {
            mFocusView = FocusViewUtil.findFocusView(this);
            if (mFocusView != null){
                mFocusView.refreshFocus();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroll loop and drops the cached focus view so it is looked up again after a
        // re-attach.
        mHandler.removeMessages(MSG_SCROLL);
        clearFocus();
        mFocusView = null;
    }
}
