/*
 * RelativeLayout that has DisplayScaler scale its direct children once inflated, passes attributes
 * to FocusViewUtils.applyFocusTypeAttr, and draws with bitmap filtering turned on.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * RelativeLayout
 * 
 * 
 */
public class ScaleRelativeLayout extends RelativeLayout {

    /**
     * Clears no paint flags and sets FILTER_BITMAP_FLAG, so bitmaps drawn through the canvas are
     * filtered when they are scaled.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

    public ScaleRelativeLayout(final Context context) {
        super(context);
    }

    public ScaleRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the superclass so the children exist; scaling errors are printed and ignored.
        super.onFinishInflate();
        try {
            // 缩放该控件内的所有子控件。
            DisplayScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Set before the superclass draws, so that drawing uses the filter.
        canvas.setDrawFilter(mDrawFilter);
        super.onDraw(canvas);
    }

}
