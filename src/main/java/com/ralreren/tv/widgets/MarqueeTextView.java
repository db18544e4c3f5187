/*
 * Text view that fakes focus and selection so a marquee can scroll without real input focus.
 * setSelected sets the focus flag, and each onDraw or setFrame resets the selected flag to the
 * marquee mode. While marquee mode is on, the view reports itself selected after any draw or
 * layout. setMarquee(false) makes both getters report false at once.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.ralreren.common.scaleview.ScaleTextView;

/**
 * 跑马灯的控件
 */
public class MarqueeTextView extends ScaleTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Reports the flag stored by setSelected, not real input focus, and only while marquee mode is
     * on.
     */
    @Override
    public boolean isFocused() {
        return isMarquee && isFocused;
    }

    private boolean isFocused;
    private boolean isSelected;
    private boolean isMarquee = true;

    /**
     * Stores the inverse in isSelected, so after setSelected(true) isSelected() reads false until
     * onDraw or setFrame resets it.
     */
    @Override
    public void setSelected(boolean selected) {
        isFocused = selected;
        isSelected = !selected;
        super.setSelected(selected);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    /**
     * No redraw is requested, but both getters read the new value on their next call.
     */
    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isSelected = isMarquee;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        isSelected = isMarquee;
        return super.setFrame(l, t, r, b);
    }
}
