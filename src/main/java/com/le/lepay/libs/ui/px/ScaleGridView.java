/*
 * GridView that applies the focus-type attribute and, after inflation, passes its direct child
 * views to ScreenAdapter for size, margin and padding scaling.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleGridView extends GridView {

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Exceptions from ScreenAdapter are printed and otherwise ignored, so inflation does not
        // fail.
        try {
            ScreenAdapter.getInstance().scaleChildren(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
