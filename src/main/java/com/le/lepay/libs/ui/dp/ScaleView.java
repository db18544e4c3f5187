/*
 * Plain View that, once inflated, has DisplayScaler.scaleView scale its own layout params,
 * margins, padding and minimum sizes; the attribute constructors also pass XML attributes to
 * FocusViewUtils.applyFocusTypeAttr.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * 普通View
 * 
 */
public class ScaleView extends View {

    public ScaleView(final Context context) {
        super(context);
    }

    public ScaleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the superclass; errors from scaling are printed and inflation goes on.
        super.onFinishInflate();
        try {
            // 缩放自身
            DisplayScaler.getInstance().scaleView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
