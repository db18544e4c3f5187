/*
 * Keeps a focus highlight in step with scrolling by calling refreshFocus on each scroll change.
 * The focus view is found through FocusViewUtil when first needed and then cached; until one is
 * found, the lookup repeats on every scroll.
 */
package com.ralreren.pay.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralreren.common.scaleview.ScaleScrollView;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;

/**
 * 滚动时刷新焦点框
 */

public class ShopScrollView extends ScaleScrollView {


    public ShopScrollView(Context context) {
        super(context);
    }

    public ShopScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AbsFocusView focusView;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (focusView != null) {
            focusView.refreshFocus();
        } else {
            focusView = FocusViewUtil.findFocusView(this);
            if (focusView != null) {
                focusView.refreshFocus();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the cached focus view on detach makes a reattached view look it up again.
        clearFocus();
        focusView = null;
    }

}
