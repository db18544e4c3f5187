/*
 * Scale animations for focus changes. Each method runs a 140 ms decelerating ValueAnimator and
 * applies the animated value to both scaleX and scaleY on every frame. scaleUp goes from 1.0 to
 * 1.1 and scaleDown from 1.1 back to 1.0, so they pair up for gaining and losing focus.
 * animateScale grows from 1.0 to any target.
 */
package com.ralreren.pay.control.focus;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class FocusAnimator {

    public static void animateScale(final View view, float value) {
        // The start is always 1.0, so a value below 1 shrinks the view. Running it on a view that
        // is already scaled makes the view jump back to 1.0 first.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, value);
        animator.setDuration(140);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.start();
    }

    public static void scaleUp(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.1f);
        animator.setDuration(140);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.start();
    }

    public static void scaleDown(final View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(1.1f, 1.0f);
        animator.setDuration(140);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.start();
    }
}
