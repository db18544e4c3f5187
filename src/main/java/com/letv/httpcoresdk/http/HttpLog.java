/*
 * Wraps android.util.Log under the shared HttpConfig.LOG tag at debug, info and error levels. Each
 * call does nothing when HttpConfig.isDebug is false, and a null message is logged as the text
 * "null".
 */
package com.letv.httpcoresdk.http;

import android.util.Log;

public final class HttpLog {

    public static void d(String msg) {
        if (HttpConfig.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.d(HttpConfig.LOG, msg);
        }
    }

    public static void i(String msg) {
        if (HttpConfig.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.i(HttpConfig.LOG, msg);
        }
    }

    public static void e(String msg) {
        if (HttpConfig.isDebug) {
            if (msg == null) {
                msg = "null";
            }
            Log.e(HttpConfig.LOG, msg);
        }
    }
}
