/*
 * ImageSwitcher whose children swap drawing order on each setInAnimation call, which toggles which
 * child is painted on top.
 */
package com.ralreren.tv.business.start.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageSwitcher;

public class RalrerenImageSwitcher extends ImageSwitcher {
    private boolean reverse = true;

    public RalrerenImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, getChildDrawingOrder below is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setInAnimation(Animation inAnimation) {
        super.setInAnimation(inAnimation);
        reverse = !reverse;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With two children and reverse true, i=0 maps to child 1.
        return reverse ? childCount - 1 - i : i;
    }
}
