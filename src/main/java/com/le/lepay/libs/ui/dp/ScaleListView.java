/*
 * ListView with no scaling of its own; the attribute constructors pass XML attributes to
 * FocusViewUtils.applyFocusTypeAttr, while the context-only constructor skips that step.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * ListView
 * 
 */
public class ScaleListView extends ListView {

    public ScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleListView(Context context) {
        super(context);
    }
}
