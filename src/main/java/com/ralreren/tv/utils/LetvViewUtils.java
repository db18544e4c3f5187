/*
 * Small view helpers: one returns a view's screen position as {x, y}, and one tells whether child
 * sits directly under parent, false if either is null.
 */
package com.ralreren.tv.utils;

import android.view.View;
import android.view.ViewGroup;

public class LetvViewUtils {

    public static int[] getViewLocation(View view) {
        int[] loca = new int[2];
        view.getLocationOnScreen(loca);
        return loca;
    }

    public static boolean containChildView(ViewGroup parent, View child) {
        return parent != null && child != null && child.getParent() == parent;
    }
}
