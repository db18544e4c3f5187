/*
 * ProgressBar with no scaling of its own; the attribute constructors pass XML attributes to
 * FocusViewUtils.applyFocusTypeAttr, and the context-only constructor skips that step.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * ProgressBar
 * 
 * 
 */
public class ScaleProgressBar extends ProgressBar {

    public ScaleProgressBar(Context context) {
        super(context);
    }

    public ScaleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

}
