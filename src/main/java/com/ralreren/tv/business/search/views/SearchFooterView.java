package com.ralreren.tv.business.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.ralreren.common.scaleview.ScaleLinearLayout;

/**
 * The row at the end of the result grid while the next page loads; startLoading spins its first
 * child.
 */
public class SearchFooterView extends ScaleLinearLayout {

    public SearchFooterView(Context context) {
        super(context);
    }

    public SearchFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A view holds one animation, so a second call replaces the first rather than speeding up the
     * spin.
     */
    public void startLoading() {
        setVisibility(VISIBLE);
        // A footer without children only becomes visible; nothing spins.
        if (getChildCount() > 0) {
            View spinner = getChildAt(0);
            // The pivot is the spinner's centre, with one turn per 1000 ms. The linear
            // interpolator keeps the speed even across repeats.
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1000);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            spinner.startAnimation(rotate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears the infinite animation so it does not keep running after detachment.
        if (getChildCount() > 0) {
            getChildAt(0).clearAnimation();
        }
        super.onDetachedFromWindow();
    }
}
