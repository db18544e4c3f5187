/*
 * Detaches a global layout listener from a view's tree observer, and does nothing for a null view
 * or listener or for an observer that is no longer alive.
 */
package com.ralreren.common.util;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (view == null || listener == null) {
            return;
        }
        ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(listener);
        }
    }
}
