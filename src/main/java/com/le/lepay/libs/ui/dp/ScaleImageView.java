/*
 * ImageView with no scaling of its own. Its attribute constructors pass XML attributes to
 * FocusViewUtils.applyFocusTypeAttr, and the context-only one skips that step. Its size is scaled
 * only when a Scale parent layout scales its children.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * ImageView
 *
 *
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(final Context context) {
        super(context);
    }

    public ScaleImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

}
