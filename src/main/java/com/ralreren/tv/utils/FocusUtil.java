package com.ralreren.tv.utils;

import android.view.View;

import com.ralreren.common.util.FocusAnimUtil;

/**
 * Scale animations for views that take or lose the focus.
 */
public class FocusUtil {

    /**
     * The scale that a focused item grows to when the caller names none.
     */
    public static final float DEFAULT_FOCUS_SCALE = 1.1f;

    public static void onFocusIn(View view) {
        onFocusIn(view, DEFAULT_FOCUS_SCALE);
    }

    /**
     * A null view is ignored.
     */
    public static void onFocusIn(View view, float scale) {
        if (view == null) {
            return;
        }
        // Raised above its siblings so the grown view is not drawn under them; the parent is
        // redrawn so that the new order shows.
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        FocusAnimUtil.getInstance().focusWithScale(view, scale);
    }

    public static void onFocusOut(View view) {
        onFocusOut(view, DEFAULT_FOCUS_SCALE);
    }

    public static void onFocusOut(View view, float scale) {
        if (view == null) {
            return;
        }
        FocusAnimUtil.getInstance().unfocusWithScale(view, scale);
    }

    /**
     * Uses the default scale both ways.
     */
    public static void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            onFocusIn(view);
        } else {
            onFocusOut(view);
        }
    }

    /**
     * Makes the view grow while it has the focus.
     */
    public static void setOnAnimationFocusChangeListener(View view) {
        setOnAnimationFocusChangeListener(view, DEFAULT_FOCUS_SCALE);
    }

    /**
     * Replaces any focus listener the view had, as a view holds only one; the view must not be
     * null.
     */
    public static void setOnAnimationFocusChangeListener(View view, final float scale) {
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    onFocusIn(v, scale);
                } else {
                    onFocusOut(v, scale);
                }
            }
        });
    }

    /**
     * Hands focus changes to the RalreRenViewHolder that the view carries under
     * R.id.tag_view_holder_object.
     */
    public static void setOnViewHolderFocusChangeListener(View view) {
        // This also replaces any focus listener already set on the view.
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
    }
}
