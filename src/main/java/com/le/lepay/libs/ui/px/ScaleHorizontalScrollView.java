/*
 * HorizontalScrollView that applies the focus-type attribute and, once inflated, scales its direct
 * child (a scroll view hosts at most one) to the current screen.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleHorizontalScrollView extends HorizontalScrollView {
    public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Scaling adjusts the child's positive width and height, non-zero margins and positive
        // padding. Errors are printed and skipped.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
