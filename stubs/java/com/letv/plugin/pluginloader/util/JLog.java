package com.letv.plugin.pluginloader.util;

import android.util.Log;

/**
 * Log of the plugin loader, written to the Android log.
 */
public class JLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
