/*
 * ScrollView that applies the focus-type attribute and, after inflation, scales its direct child
 * (a scroll view hosts at most one) to the current screen.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleScrollView extends ScrollView {
    
    public ScaleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Errors from ScreenAdapter are printed and ignored, leaving the child at its design size.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
