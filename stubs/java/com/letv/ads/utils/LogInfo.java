/*
 * Stand-in for the ad SDK's logger: writes to logcat.
 */
package com.letv.ads.utils;

import android.util.Log;

public class LogInfo {
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
