/*
 * Plays an XML view animation on a view with linear timing, after first clearing any animation
 * already on it. The start is posted to a main-looper Handler so the animation begins on the UI
 * thread whatever thread calls it. isAnimating and cancelAnimation read and clear the animation
 * attached to the view.
 */
package com.ralreren.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

public class AnimationHelper  {

    private static AnimationHelper instance;
    private Handler handler;

    /**
     * Lazily creates the shared instance without locking.
     */
    public static AnimationHelper getInstance() {
        if (instance == null) {
            instance = new AnimationHelper();
        }
        return instance;
    }

    public void startAnimation(final Context context, final int animRes, final View view) {
        if (view == null || context == null) {
            return;
        }
        // Clearing first makes a repeat call restart the animation instead of stacking on the old
        // one.
        cancelAnimation(view);
        // A zero delay still queues the work on the main looper, so loading and starting run on
        // the UI thread after the current message finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation anim = AnimationUtils.loadAnimation(context, animRes);
                anim.setInterpolator(new LinearInterpolator());
                view.startAnimation(anim);
            }
        }, 0);
    }

    public boolean isAnimating(View view) {
        if (view != null) {
            Animation animation = view.getAnimation();
            // A view with an animation set but not yet started counts as not animating.
            return animation != null && animation.hasStarted();
        }
        return false;
    }

    public void cancelAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public AnimationHelper() {
        // Bound to the main looper so posted runnables always touch views on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

}
