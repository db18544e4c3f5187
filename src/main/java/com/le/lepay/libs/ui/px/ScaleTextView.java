/*
 * TextView that maps its text size and its line-spacing extra from design pixels to the screen
 * through ScreenAdapter, and takes an optional font from the letvFont attributes. Both
 * constructors defer to applyAttributes, which applies the focus type, scales the XML-resolved
 * size, scales the spacing, then loads the font. Later setTextSize calls are scaled too, so
 * callers pass design values.
 */
package com.le.lepay.libs.ui.px;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.le.lepay.libs.ui.FocusViewUtils;
import com.le.lepay.libs.ui.TypefaceCache;
import com.le.lepay.resources.ResourceIds;

public class ScaleTextView extends TextView {
    public ScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }
    
    @SuppressLint("NewApi")
    private void applyAttributes(Context context, AttributeSet attrs) {
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
        // 按屏幕缩放当前字号，然后解析字体
        setTextSize(getTextSize());
        // getLineSpacingExtra needs API 16, so older devices keep their spacing. The extra is
        // truncated to int and scaled by the short-side ratio, while the multiplier passes through
        // unchanged. At 1280x720, an extra of 10.7 becomes round(10 × 720/1080) = 7.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            float spacingExtra = getLineSpacingExtra();
            setLineSpacing(ScreenAdapter.getInstance().scaleHeight((int)spacingExtra), getLineSpacingMultiplier());
        }
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.letvFont);
            String fontName = array.getString(ResourceIds.StyleableIds.letvFont_letvFontName);
            array.recycle();
            if (!TextUtils.isEmpty(fontName)) {
                setFont(fontName);
            }
        }
    }

    /**
     * An empty or null name clears the typeface instead of loading one from TypefaceCache.
     */
    public void setFont(String fontAssets) {
        if (!TextUtils.isEmpty(fontAssets)) {
            setTypeface(TypefaceCache.loadTypeface(fontAssets));
        } else {
            setTypeface(null);
        }
    }

    @Override
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    
    @Override
    public void setTextSize(int unit, float size) {
        try {
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
