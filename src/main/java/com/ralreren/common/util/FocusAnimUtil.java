/*
 * Animates a view's scale for focus gain and focus loss, using one ValueAnimator slot for focusing
 * and a separate one for unfocusing so one view can grow while another shrinks. Callers either
 * give a target scale directly or a pixel growth per side, which is turned into a scale from the
 * view's longer side. Starting a new animation in a slot first ends the running one, whose end
 * listener clears that slot's view reference and releases the animator. Update listeners write the
 * animated value to both scaleX and scaleY of the view held by a weak reference.
 */
package com.ralreren.common.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.lang.ref.WeakReference;

public class FocusAnimUtil {

    /**
     * Holder idiom: the instance is built on first getInstance call, and class loading makes that
     * creation thread-safe without locks.
     */
    private static class InstanceHolder {
        private static final FocusAnimUtil instance = new FocusAnimUtil();
    }

    public static FocusAnimUtil getInstance() {
        return InstanceHolder.instance;
    }

    private FocusAnimUtil() {
    }

    /**
     * Listeners are shared across animations; each reads the current weak reference of its slot
     * rather than capturing a view.
     */
    protected FocusUpdateListener focusUpdater = new FocusUpdateListener();
    protected UnfocusUpdateListener unfocusUpdater = new UnfocusUpdateListener();
    protected FocusEndListener focusListener = new FocusEndListener();
    protected UnfocusEndListener unfocusListener = new UnfocusEndListener();

    /**
     * At most one animator per slot exists; each is nulled when it ends.
     */
    private ValueAnimator focusAnimator;
    private ValueAnimator unfocusAnimator;

    /**
     * Weak references let a detached view be collected while its animation is still running.
     */
    private WeakReference<View> focusedView;
    private WeakReference<View> unfocusedView;

    /**
     * scale an item from 1.0 to a given scale
     */
    public void focusWithScale(View viewToScale, float focusedScale) {
        // Always starts from 1.0, so a view already scaled jumps back to normal before growing.
        animateFocusScale(viewToScale, 1.0F, focusedScale, 140L);
    }

    public void focusWithSize(View viewToScale, int increaseSize) {
        focusWithSizeAndDuration(viewToScale, 0, increaseSize, 140L);
    }

    /**
     * get the scale factor and scale an item
     */
    public void focusWithSizeAndMargin(View viewToScale, int maxSideLength,int increaseSize) {
        focusWithSizeAndDuration(viewToScale, maxSideLength, increaseSize, 140L);
    }

    /**
     * Scale makes the longer side grow by increaseSize on each side: width 200, height 100,
     * increaseSize 10 gives (20 + 200) / 200 = 1.1.
     */
    public void focusWithSizeAndDuration(View viewToScale, int maxSideLength, int increaseSize, long duration) {
        int width = viewToScale.getWidth();
        int height = viewToScale.getHeight();
        float largeValue = width;
        float focusedScale = 0f;

        // Only when both sides are 0 (view not laid out) is maxSideLength used; if it is 0 or less
        // nothing animates. If just one side is 0 the other, larger side is used.
        if (width == 0 && height == 0) {
            // 当高宽都是0时，使用传进来的摸个大值
            if (maxSideLength <= 0) {
                Log.e("FocusAnimUtil", "width == 0 || height == 0 || maxSize == 0");
                return;
            }
            largeValue = maxSideLength;
        } else {
            if (height > width) {
                largeValue = height;
            }
        }
        focusedScale = (2 * increaseSize + largeValue) / largeValue;
        Log.e("FocusAnimUtil", "放大倍数：" + focusedScale);
        animateFocusScale(viewToScale, 1.0F, focusedScale, duration);
    }

    /**
     * The previous animation is ended before the new reference is stored, because its end listener
     * clears focusedView; doing it after would clear the new view's reference.
     */
    public void animateFocusScale(View viewToScale, float startScale, float endScale, long duration) {
        endAnimator(focusAnimator);
        focusedView = new WeakReference<View>(viewToScale);
        focusAnimator = ValueAnimator.ofFloat(startScale, endScale);
        focusAnimator.setDuration(duration);
        focusAnimator.setInterpolator(new DecelerateInterpolator());
        focusAnimator.addUpdateListener(focusUpdater);
        focusAnimator.addListener(focusListener);
        focusAnimator.start();
    }

    /**
     * Listeners are removed before cancel so the cancel's end callback does not re-enter this
     * method.
     */
    private void cancelFocusAnimation() {
        if (null != focusAnimator) {
            focusAnimator.removeUpdateListener(focusUpdater);
            focusAnimator.removeListener(focusListener);
            focusAnimator.cancel();
            focusAnimator = null;
        }
    }

    public void unfocusWithScale(View viewToScale, float focusedScale) {
        animateUnfocusScale(viewToScale, focusedScale, 1.0F, 140L);
    }

    public void unfocusWithSize(View viewToScale, int increaseSize) {
        unfocusWithSizeAndDuration(viewToScale, increaseSize, 140L);
    }

    /**
     * Unlike the focus path there is no fallback size: a view with either side 0 is left unscaled.
     */
    public void unfocusWithSizeAndDuration(View viewToScale, int increaseSize, long duration) {
        int width = viewToScale.getWidth();
        int height = viewToScale.getHeight();
        if (width == 0 || height == 0) {
            Log.e("FocusAnimUtil", "width == 0 || height == 0");
            return;
        }
        float largeValue = width;

        if (height > width) {
            largeValue = height;
        }

        // Same formula as focusWithSizeAndDuration, so passing the same increaseSize returns the
        // view from exactly the scale it grew to.
        float focusedScale = (2 * increaseSize + largeValue) / largeValue;
        Log.e("FocusAnimUtil", "放大倍数：" + focusedScale);

        animateUnfocusScale(viewToScale, focusedScale, 1.0F, duration);
    }


    public void animateUnfocusScale(View focusedView, float startScale, float endScale, long duration) {
        // Ends any running unfocus animation, snapping its view to its end scale before this one
        // starts.
        endAnimator(unfocusAnimator);
        unfocusedView = new WeakReference<View>(focusedView);
        unfocusAnimator = ValueAnimator.ofFloat(startScale, endScale);
        unfocusAnimator.setDuration(duration);
        unfocusAnimator.setInterpolator(new DecelerateInterpolator());
        unfocusAnimator.addUpdateListener(unfocusUpdater);
        unfocusAnimator.addListener(unfocusListener);
        unfocusAnimator.start();
    }


    private void cancelUnfocusAnimation() {
        if (null != unfocusAnimator) {
            unfocusAnimator.removeUpdateListener(unfocusUpdater);
            unfocusAnimator.removeListener(unfocusListener);
            unfocusAnimator.cancel();
            unfocusAnimator = null;
        }
    }

    private class UnfocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator val) {
            if (null == unfocusedView) {
                return;
            }
            // get() returns null after the reference is cleared or the view collected, in which
            // case the update is skipped.
            View v = unfocusedView.get();
            if (null != v) {
                float s = ((Float) val.getAnimatedValue()).floatValue();
                v.setScaleX(s);
                v.setScaleY(s);
            }
        }

    }

    private class UnfocusEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationCancel(Animator anim) {
        }

        @Override
        public void onAnimationRepeat(Animator anim) {
        }

        @Override
        public void onAnimationStart(Animator anim) {
        }

        /**
         * Runs on natural finish and on end() from a newer request; clears the view then releases
         * the animator.
         */
        @Override
        public void onAnimationEnd(Animator anim) {
            clearReference(unfocusedView);
            cancelUnfocusAnimation();
        }
    }

    private class FocusEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator anim) {
        }

        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator anim) {
        }

        /**
         * Same cleanup as the unfocus slot, for the focus animator.
         */
        @Override
        public void onAnimationEnd(Animator anim) {
            clearReference(focusedView);
            cancelFocusAnimation();
        }
    }

    protected class FocusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator val) {
            if (null == focusedView) {
                return;
            }
            View v = focusedView.get();
            if (null != v) {
                float s = ((Float) val.getAnimatedValue()).floatValue();
                v.setScaleX(s);
                v.setScaleY(s);
            }
        }

    }

    /**
     * Clears only the referent; the field keeps the emptied reference until the next animation
     * replaces it.
     */
    private void clearReference(WeakReference<View> reference) {
        if (null != reference) {
            reference.clear();
        }
    }

    /**
     * Finished animators are skipped, as they have already released themselves through their end
     * listener.
     */
    private void endAnimator(ValueAnimator animator) {
        if ((null != animator) && (animator.isRunning())) {
            animator.end();
        }
    }

}
