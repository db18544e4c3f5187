/*
 * Inflates a fixed tip layout into itself and holds no state or data. Every constructor chains to
 * the three-argument one, which does the inflating.
 */
package com.ralreren.tv.business.carousel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralreren.tv.R;

/**
 * 小窗口 升级播放轮播，浮层提示
 */
public class CarouselWindowTipView extends RelativeLayout {

    public CarouselWindowTipView(Context context) {
        this(context, null);
    }

    public CarouselWindowTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselWindowTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ralreren_carousel_window_tip_layout, this);
    }

    /**
     * The attach and detach overrides only call the superclass, so nothing here is tied to the
     * window lifecycle.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
