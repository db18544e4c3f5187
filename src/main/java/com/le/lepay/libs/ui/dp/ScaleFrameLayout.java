/*
 * FrameLayout that, once inflated, has DisplayScaler scale each direct child's size, margins and
 * padding; the attribute constructors also pass XML attributes to
 * FocusViewUtils.applyFocusTypeAttr.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * FrameLayout
 * 
 */
public class ScaleFrameLayout extends FrameLayout {

    public ScaleFrameLayout(final Context context) {
        super(context);
    }

    public ScaleFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleFrameLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the superclass, once the inflated children are in place; a failure during
        // scaling is printed and inflation goes on.
        super.onFinishInflate();
        try {
            // 缩放该控件内的所有子控件。
            DisplayScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
