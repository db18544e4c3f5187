/*
 * Tells callers whether they are running on the main (UI) looper's thread.
 */
package com.letv.sdk.upgrade.utils;

import android.os.Looper;

public class ThreadUtils {

    /** 当前线程是否为主线程 */
    public static boolean isInUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
