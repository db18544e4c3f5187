/*
 * EditText whose text sizes pass through DisplayScaler.toScreenPx, so sizes are design pixels; the
 * attribute constructors also pass XML attributes to FocusViewUtils.applyFocusTypeAttr.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * EditText
 * 
 * 
 */
public class ScaleEditText extends EditText {

    public ScaleEditText(final Context context) {
        super(context);
        // Rescales the pixel size the superclass set; this constructor skips the focus attribute
        // step.
        setTextSize(getTextSize());
    }

    public ScaleEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
        setTextSize(getTextSize());
    }

    public ScaleEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
        setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(final float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        // The value is scaled whatever the unit; if scaling throws, the unscaled size is kept.
        float textSize = size;

        try {
            textSize = DisplayScaler.getInstance().toScreenPx(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setTextSize(unit, textSize);
    }

}
