/*
 * Support-library ViewPager that only passes its XML attributes to
 * FocusViewUtils.applyFocusTypeAttr; it has only the attribute constructor.
 */
package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.le.lepay.libs.ui.FocusViewUtils;

/**
 * ViewPager
 * 
 * 
 */
public class ScaleViewPager extends ViewPager {

    public ScaleViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

}
