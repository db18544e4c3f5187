/*
 * Button whose text sizes pass through DisplayScaler.toScreenPx, so sizes from XML and code are
 * design pixels, and which can load a typeface named by the letvFont attribute through
 * TypefaceCache. Each constructor rescales the size the superclass set, then reads attributes in
 * init.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.le.lepay.libs.ui.FocusViewUtils;
import com.le.lepay.libs.ui.TypefaceCache;
import com.le.lepay.resources.ResourceIds.StyleableIds;

/**
 * Button
 * 
 * 
 */
public class ScaleButton extends Button {

    public ScaleButton(final Context context) {
        super(context);
        // getTextSize returns pixels, so this rescales the inherited size once; calling it again
        // later would scale the size a second time.
        setTextSize(getTextSize());
        init(context, null);
    }

    public ScaleButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setTextSize(getTextSize());
        init(context, attrs);
    }

    public ScaleButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setTextSize(getTextSize());
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        // Without attributes init does nothing, so the context-only constructor gets neither the
        // focus attribute step nor a font.
        if (attrs != null) {
            FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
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
        // Any unit is scaled as if it were pixels and then passed on with that unit; if the scaler
        // throws, the size is used unchanged.
        float textSize = size;

        try {
            textSize = DisplayScaler.getInstance().toScreenPx(size);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.setTextSize(unit, textSize);
    }

}
