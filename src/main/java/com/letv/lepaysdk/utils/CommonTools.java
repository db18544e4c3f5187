/*
 * Formats log lines as "[tag] message" and hands every one to Logger.logI, whatever level method
 * is called. The two overloads taking a Throwable append " Exception: " and the full stack trace
 * text before formatting.
 */
package com.letv.lepaysdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log统一抽取
 **/
public class CommonTools {
    public static final String TAG = "CommonTools";


    public static void v(String tag, String msg) {
        Logger.logI(getLogMsg(tag, msg));
    }


    public static void d(String tag, String msg) {
        Logger.logI(getLogMsg(tag, msg));
    }


    public static void i(String tag, String msg) {
        Logger.logI(getLogMsg(tag, msg));
    }


    public static void w(String tag, String msg) {
        Logger.logI(getLogMsg(tag, msg));
    }


    public static void w(String tag, String msg,
                         Throwable throwable) {
        Logger.logI(getLogMsg(tag, msg + " Exception: " + getExceptionMsg(throwable)));
    }


    public static void e(String tag, String msg) {
        Logger.logI(getLogMsg(tag, msg));
    }


    public static void e(String tag, String msg,
                         Throwable throwable) {
        Logger.logI(getLogMsg(tag, msg + " Exception: " + getExceptionMsg(throwable)));
    }


    private static String getLogMsg(String tag, String msg) {
        // Builds the prefix by plain concatenation, so tag "Pay" and msg "ok" give "[Pay] ok"; a
        // null tag or msg appears as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(tag);
        sb.append("] ");
        sb.append(msg);
        return sb.toString();
    }

    private static String getExceptionMsg(Throwable throwable) {
        // Prints the whole stack trace into an in-memory buffer, and closing the PrintWriter
        // flushes it before the text is read. A null throwable throws here.
        StringWriter stackTrace = new StringWriter(1024);
        PrintWriter pw = new PrintWriter(stackTrace);
        throwable.printStackTrace(pw);
        pw.close();
        return stackTrace.toString();
    }

}
