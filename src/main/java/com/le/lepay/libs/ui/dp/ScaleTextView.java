/*
 * TextView whose text size and line spacing are scaled by DisplayScaler, so both are design
 * pixels, and which can load a typeface named by the letvFont attribute. Every constructor goes
 * through init. A helper left-aligns text that overflows while the view is focused and centers it
 * once focus is lost.
 */
package com.le.lepay.libs.ui.dp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.le.lepay.libs.ui.FocusViewUtils;
import com.le.lepay.libs.ui.TypefaceCache;
import com.le.lepay.resources.ResourceIds.StyleableIds;

/**
 * TextView
 * 
 * 
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ScaleTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleTextView(final Context context) {
        super(context);
        init(context, null);
    }

    @SuppressLint("NewApi")
    private void init(final Context context, final AttributeSet attrs) {

        // Called even from the context-only constructor, with null attributes.
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);

        // Rescales the pixel size the superclass applied; a later setTextSize(getTextSize()) would
        // scale the size again.
        setTextSize(getTextSize());

        // getLineSpacingExtra and getLineSpacingMultiplier exist from API 16, so older versions
        // keep unscaled spacing. The extra is truncated to int before scaleHeight, e.g. 4.6 is
        // scaled as 4, and the multiplier is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            float add = getLineSpacingExtra();
            float multi = getLineSpacingMultiplier();
            setLineSpacing(DisplayScaler.getInstance().scaleHeight((int) add), multi);
        }

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.letvFont);
            String font = a.getString(StyleableIds.letvFont_letvFontName);
            a.recycle();
            if (!TextUtils.isEmpty(font)) {
                setFont(font);
            }
        }
    }

    /**
     * 设置文本自定义字体
     *
     * @param fontFamily
     */
    public void setFont(final String fontFamily) {
        if (!TextUtils.isEmpty(fontFamily)) {
            setTypeface(TypefaceCache.loadTypeface(fontFamily));
        } else {
            setTypeface(null);
        }
    }

    @Override
    public void setTextSize(final float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        // The value is scaled whatever the unit and then passed on with that unit; if scaling
        // throws, the original size is used.
        float textSize = size;

        try {
            textSize = DisplayScaler.getInstance().toScreenPx(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setTextSize(unit, textSize);
    }

    /**
     * 获得焦点且文本超宽时左对齐，失去焦点时居中。
     *
     * @param hasFocus 是否获得焦点
     */
    public void setGravityOnFocusChange(final boolean hasFocus) {
        // Focused text that fits keeps its current gravity; only losing focus restores CENTER.
        if (hasFocus) {
            if (isOverSize()) {
                setGravity(Gravity.LEFT);
            }
        } else {
            setGravity(Gravity.CENTER);
        }
    }

    /**
     * @return 文本所需宽度是否超过控件的测量宽度
     */
    public boolean isOverSize() {
        // Compares the unwrapped text width from the paint with the measured width. Before the
        // first measure that width is 0, so any text with a positive width counts as oversize.
        float len = Layout.getDesiredWidth(getText(), getPaint());
        return len > getMeasuredWidth();
    }
}
