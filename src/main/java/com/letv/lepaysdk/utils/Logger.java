/*
 * Each method passes its message to android.util.Log at its own level, under one tag, and only
 * when the DEBUG flag is on. String.valueOf prints a null message as "null" instead of failing.
 */
package com.letv.lepaysdk.utils;

import android.util.Log;

import com.letv.lepaysdk.LePayConstants;

/**
 * Log output of the cashier SDK under one tag; silent unless LePayConstants.DEBUG is on.
 */
public class Logger {

    private static final String TAG = "LePaySDK";

    public static void logD(String msg) {
        if (LePayConstants.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logI(String msg) {
        if (LePayConstants.DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logE(String msg) {
        if (LePayConstants.DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void logE(Throwable throwable) {
        if (LePayConstants.DEBUG) {
            // Passing the throwable as the last argument makes Log print its stack trace after the
            // message.
            Log.e(TAG, String.valueOf(throwable), throwable);
        }
    }
}
