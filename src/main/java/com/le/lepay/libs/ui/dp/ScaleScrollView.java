/*
 * ScrollView that, once inflated, has DisplayScaler scale its direct children's sizes, margins and
 * padding, and passes XML attributes to FocusViewUtils.applyFocusTypeAttr.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * ScrollView
 * 
 * 
 */
public class ScaleScrollView extends ScrollView {

    public ScaleScrollView(final Context context) {
        super(context);
    }

    public ScaleScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the superclass so the inflated child is present; scaling errors are printed
        // and inflation continues.
        super.onFinishInflate();
        try {
            // 缩放该控件内的所有子控件。
            DisplayScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
