/*
 * Cycles through a BaseAdapter's items with two stacked child views: one shows the current adapter
 * position and the other is bound ahead to the next, wrapping to 0 after the last. Handler
 * messages drive it. Message 0 makes the adapter notify, and the observer rebinds both views in
 * updateViews and schedules message 1. Message 1 reloads the animations and, animTime later,
 * animates the current view out and sends message 2 after delayedAnimTime, which animates the
 * other view in. When that show animation ends, onAnimationEnd advances both indexes, rebinds the
 * hidden view to the following item and schedules message 1 again.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.pay.PayResources;

import java.lang.ref.WeakReference;

/**
 * 该view接收适配器数据，用两个子视图实现
 * 渐变轮播
 */
public class GradientView extends ViewGroup implements Animation.AnimationListener {

    private BaseAdapter adapter;
    /**
     * Two slots, created lazily in updateViews; while null, onLayout, runAnimation and
     * onAnimationEnd return early.
     */
    private View[] childViews;
    private Slot currentSlot; // contains the index and view
    /**
     * currentIndex is a position in the adapter, while currentSlot.index is 0 or 1 in childViews;
     * the two advance together but wrap at different bounds.
     */
    private int currentIndex = 0; // adapter index

    private Animation showAnimation, hideAnimation;
    /**
     * animTime is both the wait before restart and the further wait before the hide animation;
     * with the default 3000 and no delay, the hide animation of a freshly bound item starts about
     * 6000 ms after binding.
     */
    private int animTime = 3000;
    private int delayedAnimTime = 0; // delayed time of showing animation

    /**
     * Holds the view only weakly, so queued messages do not keep it alive; it runs on the thread
     * that constructs the view.
     */
    private final Handler handler = new WeakHandler(this);
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // updateViews adds and rebinds child views, so a change reported from another thread
            // is posted to the handler instead of running in place.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateViews();
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViews();
                    }
                });
            }
        }
    };

    public GradientView(Context context) {
        this(context, null);
    }


    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        initAnimations();

        if (attrs != null) {
            // Both timings can be overridden from layout attributes; absent attributes keep the
            // field defaults.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, PayResources.StyleableIds.GradientView);
            animTime = ta.getInt(PayResources.StyleableIds.GradientView_animTime, animTime);
            delayedAnimTime = ta.getInt(PayResources.StyleableIds.GradientView_delayedAnimTime, delayedAnimTime);
            ta.recycle();
        }
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(getContext(), PayResources.AnimRes.view_gradient_in);
        showAnimation.setAnimationListener(this);
        // fillAfter keeps each view at the end state of its animation until the next animation
        // clears it.
        showAnimation.setFillAfter(true);

        hideAnimation = AnimationUtils.loadAnimation(getContext(), PayResources.AnimRes.view_gradient_out);
        hideAnimation.setAnimationListener(this);
        hideAnimation.setFillAfter(true);
    }

    /**
     * make views of children visible on the screen when
     * adapter's data set is changed
     */
    private void notifyAdapterChanged() {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        // notifyDataSetChanged comes back to dataObserver, so message 0 ends in updateViews.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            DesignScaler.getInstance().scaleView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置数据适配器
     */
    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null || adapter.getCount() < 0) {
            return;
        }

        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataObserver);
        scrollTo(0, 0);
        currentIndex = 0;
        // reset drops pending bind and restart messages and all children; currentSlot is kept, so
        // a later bind takes the second branch of updateViews with the slot position it had.
        reset();
        // An empty adapter stays registered, but nothing is bound until its data set changes and
        // the observer fires.
        if (adapter.getCount() > 0) {
            refresh();
        }
    }

    private void refresh() {
        handler.removeMessages(0);
        handler.sendEmptyMessage(0);
    }

    public void scheduleNext() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, animTime);
    }

    /**
     * 动画替换
     */
    public void restart() {
        // Fresh animations are loaded because onAnimationEnd detaches and nulls each one after it
        // ends.
        initAnimations();
        scheduleSlide();
    }

    private void updateViews() {
        final int LENGTH = 2;
        if (adapter.getCount() <= 0) {
            return;
        }
        // A shrunken adapter can leave currentIndex past the end, so it starts over at 0.
        if (currentIndex >= adapter.getCount()) {
            currentIndex = 0;
        }
        if (childViews == null) {
            childViews = new View[LENGTH];
        }

        if (currentSlot == null) {
            currentSlot = new Slot();
            // With one item only slot 0 is bound and no slide ever runs. Slot 1 is added before
            // slot 0, so slot 0 is drawn on top. The next position wraps: with 3 items and
            // currentIndex 2, 2 + 1 > 2 gives position 0.
            if (adapter.getCount() > 1) {// 超过1个 添加第二个
                if (childViews[LENGTH - 1] == null) {
                    childViews[LENGTH - 1] = adapter.getView(currentIndex + 1 > adapter.getCount() - 1 ? 0
                            : currentIndex + 1, null, this);
                    addView(childViews[LENGTH - 1]);
                } else {
                    adapter.getView(currentIndex + 1 > adapter.getCount() - 1 ? 0
                            : currentIndex + 1, childViews[LENGTH - 1], this);
                }
            }

            if (childViews[0] == null) {
                childViews[0] = adapter.getView(currentIndex, null, this);
                addView(childViews[0]);
            } else {
                adapter.getView(currentIndex, childViews[0], this);
            }
            currentSlot.view = childViews[0];
            currentSlot.index = 0;
        } else {

            if (adapter.getCount() > 1) {
                // (index + 1) % 2 is the other slot; it gets the next adapter position, and the
                // current slot is rebound to currentIndex.
                int iNextIndex = Math.abs((currentSlot.index + 1) % LENGTH);
                if (childViews[iNextIndex] == null) {
                    childViews[iNextIndex] = adapter.getView((currentIndex + 1 > adapter.getCount() - 1 ? 0
                            : currentIndex + 1), null, this);
                    addView(childViews[iNextIndex]);
                } else {
                    adapter.getView((currentIndex + 1 > adapter.getCount() - 1 ? 0
                            : currentIndex + 1), childViews[iNextIndex], this);
                }
            }

            if (childViews[currentSlot.index] == null) {
                childViews[currentSlot.index] = adapter.getView(currentIndex, null, this);
                addView(childViews[currentSlot.index]);
            } else {
                adapter.getView(currentIndex, childViews[currentSlot.index], this);
            }

        }

        scheduleNext();
    }

    private void scheduleSlide() {
        // With fewer than two items there is nothing to slide to, so the cycle stops here until
        // the adapter is set or changed again.
        if (childViews == null || adapter == null || adapter.getCount() <= 1) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runAnimation(currentSlot.view, hideAnimation);
                scheduleAnimation();
            }
        }, animTime);
    }

    private void runAnimation(View view, Animation animation) {
        if (childViews == null || adapter == null || adapter.getCount() <= 1) {
            return;
        }

        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public void scheduleAnimation() {
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, delayedAnimTime);
    }

    public void reset() {
        handler.removeMessages(1);
        handler.removeMessages(0);
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            child.clearAnimation();
        }
        childViews = null;
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each child is measured with this view's own specs, so both slots get the same
        // constraints and can fully overlap.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (childViews == null || currentSlot == null) {
            return;
        }

        // Children are positioned on every layout pass, all at the same local bounds, because
        // the slots are never moved apart.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        final int LENGTH = 2;
        if (childViews == null) {
            return;
        }
        // The finished animation is detached and nulled so it cannot call this listener again;
        // restart loads new ones before the next round.
        if (animation == hideAnimation) {
            hideAnimation.setAnimationListener(null);
            hideAnimation.cancel();
            hideAnimation = null;
        }

        if (animation == showAnimation) {

            showAnimation.setAnimationListener(null);
            showAnimation.cancel();
            showAnimation = null;

            // Both indexes wrap: with 3 items currentIndex 2 becomes 0, and slot index 1 becomes
            // 0, so the view just animated in is now current and slot (0 + 1) % 2 = 1 is rebound
            // ahead.
            currentIndex = ++currentIndex > adapter.getCount() - 1 ? 0 : currentIndex;

            currentSlot.index = ++currentSlot.index > childViews.length - 1 ? 0
                    : currentSlot.index;
            currentSlot.view = childViews[currentSlot.index];

            int iNextIndex = Math.abs((currentSlot.index + 1) % LENGTH);
            if (childViews[iNextIndex] == null) {
                childViews[iNextIndex] = adapter.getView(currentIndex + 1 > adapter.getCount()
                        - 1 ? 0 : currentIndex + 1, null, this);
                addView(childViews[iNextIndex]);
            } else {
                adapter.getView(currentIndex + 1 > adapter.getCount() - 1 ? 0
                        : currentIndex + 1, childViews[iNextIndex], this);
            }

            scheduleNext();

            this.requestLayout();// make the slot to show
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    // 0: 通知适配器刷新, 1: 重新开始轮播, 2: 播放显示动画
    private void dispatchMessage(Message msg) {
        final int LENGTH = 2;
        switch (msg.what) {
            case 0:
                notifyAdapterChanged();
                break;
            case 1:
                restart();
                break;
            case 2:
                // Message 2 animates in the slot that is not current.
                int iNextIndex = Math.abs((currentSlot.index + 1) % LENGTH);
                if (adapter.getCount() > 1) {
                    runAnimation(childViews[iNextIndex], showAnimation);
                }

                break;
            default:
                break;
        }
    }

    private static class WeakHandler extends Handler {
        private final WeakReference<GradientView> viewRef;

        public WeakHandler(GradientView view) {
            viewRef = new WeakReference<GradientView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            GradientView view = viewRef.get();
            if (view == null) {
                return;
            }
            view.dispatchMessage(msg);
        }
    }

    /**
     * Pairs the current child view with its index in childViews.
     */
    private class Slot {
        private View view;
        private int index;
    }

}
