/*
 * GridView that has DisplayScaler scale the direct children it holds at the end of inflation, and
 * passes attributes to FocusViewUtils.applyFocusTypeAttr. Views added later, such as adapter
 * items, are not scaled here.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * GridView
 * 
 */
public class ScaleGridView extends GridView {

    public ScaleGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the superclass so inflation is complete; exceptions are printed and ignored.
        super.onFinishInflate();
        try {
            // 缩放该控件内的所有子控件。
            DisplayScaler.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
