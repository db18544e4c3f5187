/*
 * GridLayout that has DisplayScaler scale its direct children after inflation and passes its
 * attributes to FocusViewUtils.applyFocusTypeAttr.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * GridLayout
 * 
 */
public class ScaleGridLayout extends GridLayout {

    public ScaleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exceptions from scaling are swallowed without logging, so a failure leaves any remaining
        // children unscaled.
        try {
            // 缩放该控件内的所有子控件。
            DisplayScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
        }
    }
}
