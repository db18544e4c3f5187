/*
 * GridLayout that applies the focus-type attribute and, after inflation, scales the layout params
 * and padding of its direct children to the screen.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleGridLayout extends GridLayout {
    public ScaleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any exception is caught and discarded without logging. Children not yet reached keep
        // their design size.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
        }
    }
}
