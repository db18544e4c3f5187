package com.zenromex.login.ui;

import android.content.Context;

/**
 * Toasts of the login screens, shown through UITools, so one toast at a time is on screen.
 */
class ToastUtil {

    public static void showToast(Context context, String text) {
        UITools.showToast(context, text);
    }

    public static void showToastNetUnavailable(Context context) {
        // The message comes from a string resource, so it follows the app's language.
        UITools.showToast(context, R.string.network_unavailable);
    }
}
