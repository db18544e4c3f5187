/*
 * RelativeLayout that applies the focus-type attribute, scales its direct children after
 * inflation, and turns on bitmap filtering for what it draws.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleRelativeLayout extends RelativeLayout {

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {// 绘制时开启位图过滤
        // The filter clears no paint flags and adds FILTER_BITMAP_FLAG to each paint drawn on this
        // canvas, which smooths bitmaps drawn at a scaled size. A new filter object is created on
        // every draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
