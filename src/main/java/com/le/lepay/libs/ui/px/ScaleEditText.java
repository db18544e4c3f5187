/*
 * EditText that applies the focus-type attribute and scales its text size to the screen the same
 * way ScaleButton does, without font support. The XML size is scaled once at construction, and
 * each later setTextSize call is scaled as well.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleEditText extends EditText {
    
    public ScaleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
        setTextSize(getTextSize());
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
        setTextSize(getTextSize());
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    
    @Override
    public void setTextSize(int unit, float size) {
        // If ScreenAdapter fails, the size is left unscaled.
        try {
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
