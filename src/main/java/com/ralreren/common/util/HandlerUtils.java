/*
 * Provides a shared Handler on the main looper and, on class load, starts a background
 * HandlerThread with its own Handler.
 */
package com.ralreren.common.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HandlerUtils {

    /**
     * Created when the class loads; posting to it runs work on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final HandlerThread workerThread;
    private static Handler workerHandler = null;

    static {
        // The thread starts during static initialisation and is never quit, so it lives for the
        // whole process.
        workerThread = new HandlerThread("HandlerUtils");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
