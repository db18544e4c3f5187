/*
 * LinearLayout that applies the focus-type attribute and, after inflation, rescales each direct
 * child's layout params and padding from design pixels to the screen.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // On a 1920x1080 screen, in either orientation, nothing changes. Exceptions are printed
        // and ignored.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
