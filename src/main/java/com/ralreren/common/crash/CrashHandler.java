/*
 * Singleton uncaught-exception handler. Creating it makes it the process default while keeping the
 * previous default. On a crash, it either reports an analytics event and delegates, or waits and
 * ends the process.
 */
package com.ralreren.common.crash;

import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance;// 单例模式
    private final String tag = "CrashHandler";
    private Thread.UncaughtExceptionHandler defaultHandler;// 系统默认的UncaughtException处理类
    private TvLogger logger = new TvLogger(tag);

    /**
     * The first getInstance call installs the handler; later calls return the same object without
     * reinstalling.
     */
    private CrashHandler() {//单例模式
        installHandler();

    }

    public static CrashHandler getInstance() {//单例模式
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }


    private void installHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread t, final Throwable e) {
        // With a previous handler present, the crash message is reported as an event first, and
        // that handler then decides what happens next.
        if (defaultHandler != null) {
            Event event = new Event("ralreRenCrashError");
            event.addProp("message", e.getMessage());
            BaseAnalytics.getInstance().reportEvent(event);
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Without a previous handler, it waits 3000 ms, then kills the process and exits
                // with status 1.
                Thread.sleep(3000);
            } catch (InterruptedException e2) {
                logger.error("error : " + e2);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
