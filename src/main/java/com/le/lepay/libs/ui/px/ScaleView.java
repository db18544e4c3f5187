/*
 * Plain View that applies the focus-type attribute and, after inflation, scales its own layout
 * params, margins and padding rather than any children.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleView extends View {
    
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // If getLayoutParams is null at this point, scaleView skips size and margins and
            // scales padding only. Errors are printed.
            ScreenAdapter.getInstance().scaleView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
