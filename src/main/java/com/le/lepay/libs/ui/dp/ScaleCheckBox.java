/*
 * CheckBox that passes its XML attributes to FocusViewUtils.applyFocusTypeAttr and does no
 * scaling; it has no context-only constructor, so it is always built with attributes.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * CheckBox
 * 
 * 
 */
public class ScaleCheckBox extends CheckBox {

    public ScaleCheckBox(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleCheckBox(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

}
