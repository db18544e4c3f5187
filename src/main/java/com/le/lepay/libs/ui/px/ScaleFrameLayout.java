/*
 * FrameLayout that applies the focus-type attribute and, once inflated, rescales the layout size,
 * margins and padding of its direct children to the screen.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleFrameLayout extends FrameLayout {
    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are scaled; grandchildren are not reached by this call. Errors are
        // printed and inflation continues.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
