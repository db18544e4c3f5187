/*
 * ListView that only applies the focus-type attribute at construction; it does no scaling of its
 * own or of its rows.
 */
package com.le.lepay.libs.ui.px;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.le.lepay.libs.ui.FocusViewUtils;

public class ScaleListView extends ListView {

    public ScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }

    public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusTypeAttr(context, this, attrs);
    }
}
