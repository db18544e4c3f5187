/*
 * Button that maps its text size from design pixels to the screen through ScreenAdapter and takes
 * an optional font from the letvFont attributes. Construction scales the size already resolved
 * from XML, then applies the focus type and the font. Every later setTextSize call is scaled the
 * same way, so callers pass design values.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.le.lepay.libs.ui.FocusViewUtils;
import com.le.lepay.libs.ui.TypefaceCache;
import com.le.lepay.resources.ResourceIds;

public class ScaleButton extends Button {

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 按屏幕缩放当前字号，然后解析字体
        setTextSize(getTextSize());
        applyAttributes(context, attrs);
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTextSize(getTextSize());
        applyAttributes(context, attrs);
    }

    /**
     * With null attrs, both the focus type and the font are skipped. An empty font name keeps the
     * default typeface.
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
            TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.letvFont);
            String fontName = array.getString(ResourceIds.StyleableIds.letvFont_letvFontName);
            array.recycle();
            if (!TextUtils.isEmpty(fontName)) {
                setFont(fontName);
            }
        }
    }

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
        // Only the number is scaled; the unit is kept. If scaling throws, the raw size is applied.
        // At 1280x720, 30 becomes round(30 × 720/1080) = 20.
        try {
            size = ScreenAdapter.getInstance().scaleSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
