/*
 * Runs a task either on a brand-new thread for each call or by posting it to the shared
 * SingleThreadHandler obtained for the application.
 */
package com.ralreren.common.util;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.thread.SingleThreadHandler;

public class ThreadUtil {

    /**
     * 开启一个新线程执行runnable
     */
    public static void startThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * 将该任务交给SingleThreadHandler执行
     */
    public static void postToExecutor(Runnable runnable) {
        SingleThreadHandler.getInstance(RalreRenCoreApp.getApplication()).post(runnable);
    }
}
