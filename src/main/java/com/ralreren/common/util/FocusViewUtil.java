package com.ralreren.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.FocusView;

public class FocusViewUtil {

    public static AbsFocusView createFocusView(Activity activity) {
        return attachFocusView(activity, null);
    }

    /**
     * Reuses the given view or creates a FocusView, then attaches it; a null activity yields null.
     */
    public static AbsFocusView attachFocusView(Activity activity, AbsFocusView focusView) {
        if (activity == null) {
            return null;
        }
        if (focusView == null) {
            focusView = new FocusView(activity);
        }
        focusView.attachTo(activity);
        return focusView;
    }

    /**
     * Refreshes the focus view of the given view's container if that view is the focused one.
     *
     * @param view The view whose focus indicator is refreshed.
     */
    public static void requestFocusFor(View view) {
        if (view == null) {
            return;
        }

        // dispatch focus animation
        AbsFocusView focusView = findFocusView(view);
        if (focusView != null) {
            if (focusView.isFocused(view)) {
                focusView.refreshFocus();
            }
        }
    }

    /**
     * True only for a strict descendant; a view is not its own descendant.
     */
    public static boolean isDescendant(View parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent p = child.getParent();
        while (p != null) {
            if (p == parent) {
                return true;
            }
            p = p.getParent();
        }
        return false;
    }

    /**
     * Walks up to the content root or a view tagged "focus_container", then returns the topmost
     * AbsFocusView child there.
     */
    public static AbsFocusView findFocusView(View v) {
        if (v != null) {
            View cursor = v;
            while (cursor != null) {
                // stop at the content root or a tagged focus container
                if (cursor.getId() == android.R.id.content || "focus_container".equals(cursor.getTag())) {
                    break;
                }
                cursor = (cursor.getParent() instanceof View) ? (View) cursor.getParent() : null;
            } // end while
            if (cursor == null || !(cursor instanceof ViewGroup)) {
                return null;
            }
            ViewGroup container = (ViewGroup) cursor;
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                if (child instanceof AbsFocusView) {
                    // Casts to AbsFocusView, so any subclass is returned.
                    return (AbsFocusView) child;
                }
            }
        } // endif v != null
        return null;
    }

}
