/*
 * Scales a view up or to a given factor, raises it above its siblings, redraws its parent and
 * refreshes the focus indicator; resetScale returns it to normal size.
 */
package com.ralreren.common.util;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewScaleUtil {

    @SuppressLint("NewApi")
    public static void enlargeView(View view) {
        // 1.045 makes the view 4.5% larger on each axis, around its pivot.
        view.setScaleX(1.045f);
        view.setScaleY(1.045f);

        // Raising the view keeps its enlarged edges drawn over neighbours; invalidating the parent
        // repaints the new order.
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }

        // Refreshes the focus indicator only when FocusViewUtil finds a focus view that treats
        // this view as focused.
        FocusViewUtil.requestFocusFor(view);
    }

    public static void scaleView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }

        FocusViewUtil.requestFocusFor(view);
    }

    /**
     * Only scale is restored; z-order and the focus indicator are left as they are.
     */
    @SuppressLint("NewApi")
    public static void resetScale(View view) {
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
    }
}
