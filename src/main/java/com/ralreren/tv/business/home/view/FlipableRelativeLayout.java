/*
 * Shows one of two child views at a time and turns between them with a two-stage rotation about
 * the X axis. The faces and their four animators are set up in onFinishInflate. Turning the
 * visible face out to 90 degrees fires an end listener that swaps visibility and turns the other
 * face in from -90 to 0. flip starts that sequence directly, getFlipAnimator returns the turn-out
 * animator so a caller can schedule it, and setFront and setBack swap in new faces while keeping
 * the animators bound to them.
 */
package com.ralreren.tv.business.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;

public class FlipableRelativeLayout extends ScaleRelativeLayout implements Flipable {

    /**
     * Turn-out animators rotate their face from 0 to 90 degrees and turn-in animators from -90 to
     * 0; a face is edge-on at 90 and -90, so the visibility swap between the halves is not seen.
     */
    private ObjectAnimator mVisToInvisFront;
    private ObjectAnimator mInvisToVisFront;
    private ObjectAnimator mVisToInvisBack;
    private ObjectAnimator mInvisToVisBack;
    private View mFrontView;
    private View mBackView;

    private RelativeLayout mRootLayout;

    public FlipableRelativeLayout(Context context) {
        super(context, null);
    }

    public FlipableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    {
        // Inflating with this as root attaches the layout's views to this view and returns this,
        // so mRootLayout is the view itself; the initializer runs in every constructor, after the
        // superclass constructor.
        mRootLayout = (RelativeLayout)inflate(getContext(), R.layout.ralreren_flipable_relative_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children 0 and 1 become the faces. This runs only when the view comes from XML, and flip
        // and getFlipAnimator need it to have run.
        mFrontView = getChildAt(0);
        mBackView = getChildAt(1);

        mFrontView.setVisibility(VISIBLE);
        mBackView.setVisibility(GONE);

        mVisToInvisFront = ObjectAnimator.ofFloat(mFrontView, "rotationX", new float[]{0.0f, 90.0f});
        mInvisToVisFront = ObjectAnimator.ofFloat(mFrontView, "rotationX", new float[]{-90.0f, 0.0f});
        mVisToInvisBack = ObjectAnimator.ofFloat(mBackView, "rotationX", new float[]{0.0f, 90.0f});
        mInvisToVisBack = ObjectAnimator.ofFloat(mBackView, "rotationX", new float[]{-90.0f, 0.0f});
        // The end listeners link the two halves: front out then back in, and back out then front
        // in.
        mVisToInvisFront.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mBackView.setVisibility(VISIBLE);
                mFrontView.setVisibility(GONE);
                mInvisToVisBack.start();
            }
        });
        mVisToInvisBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mFrontView.setVisibility(VISIBLE);
                mBackView.setVisibility(GONE);
                mInvisToVisFront.start();
            }
        });
    }

    @Override
    public void flip() {
        if (mFrontView.getVisibility() == VISIBLE) {
            mVisToInvisFront.start();
        } else {
            mVisToInvisBack.start();
        }
    }

    private Animator createFlipAnimator() {
        // Returns one of the stored turn-out animators, chosen by which face is visible, rather
        // than building a new one.
        if (mFrontView.getVisibility() == VISIBLE) {
            return mVisToInvisFront;
        } else {
            return mVisToInvisBack;
        }
    }

    public Animator getFlipAnimator() {
        return createFlipAnimator();
    }

    /**
     * This replaces the child views in the slots; mFrontView, mBackView and the animators are
     * moved to the new views, which take the visibility of the views they replace.
     */
    protected void setFront(View v) {
        v.setVisibility(mFrontView.getVisibility());
        mRootLayout.removeViewAt(0);
        mRootLayout.addView(v, 0);
        mFrontView = v;
        mVisToInvisFront.setTarget(v);
        mInvisToVisFront.setTarget(v);
        invalidate();
    }

    protected void setBack(View v) {
        // Works like setFront, for slot 1 and the back animators.
        v.setVisibility(mBackView.getVisibility());
        mRootLayout.removeViewAt(1);
        mRootLayout.addView(v, 1);
        mBackView = v;
        mVisToInvisBack.setTarget(v);
        mInvisToVisBack.setTarget(v);
        invalidate();
    }
}
