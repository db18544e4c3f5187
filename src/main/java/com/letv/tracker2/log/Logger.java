/*
 * Routes the tracker's messages to Android's Log at info and error level, gated by one global
 * switch, with every tag prefixed by a version marker.
 */
package com.letv.tracker2.log;

import android.util.Log;

public final class Logger
{
    private static String logPath;
    private static String Agnes_log;
    
    //需要关闭日志的时候，请设置为false
    private static boolean needLog = true;
    
    private static String agnesVersion = "[unknown]";
    
    //日志记录失败
    private static final String LOG_FAILED = "Failed to write log file";
    private static final String DATA_PATTERN = "yyyy-MM-dd hh:mm:ss";
    
 
    private Logger()
    {
    }
    
    /**<p><b>任意时刻可调用</b>
     * <p>是否需要打印log
     * @param need 是否需要打印log
     */
    public static void setNeedLog(boolean need)
    {
        Logger.needLog = need; 
    }
    
    /**<p><b>任意时刻可调用</b>
     * @param version 请自行请写版本号，标记当前AGNES版本，以区分升级后日志记录
     */
    public static void setAgnesVersion(String version)
    {
        if (version != null)
        {
            // For example, setAgnesVersion("abc") makes the AgnesTracker_App tag read
            // "[Tabc]AgnesTracker_App". A null argument keeps the current prefix, which starts as
            // "[unknown]".
            agnesVersion = "[T" + version + "]";
        }
        
    }
 
    public static void error(String tag, String method, String message, Throwable throwable)
    {
        // The method argument is not part of the output; only the prefixed tag, the message and
        // the throwable reach Log.
        if (needLog)
        {
            Log.e(agnesVersion + tag, message, throwable);
        }
    }
    
    public static void error(String tag, String method, String message)
    {
        if (needLog)
        {
            Log.e(agnesVersion + tag, message);
        }
    }
    
    public static void log(String tag, String method, String message)
    {
        if (needLog)
        {
            Log.i(agnesVersion + tag, message);
        }
    }
    
    private static String stackTraceToString(Throwable e)
    {
        StringBuilder result = new StringBuilder();
        // Renders one frame per line, each ended by a newline; an empty stack gives an empty
        // string.
        StackTraceElement[] traces = e.getStackTrace();
        for (StackTraceElement a : traces)
        {
            result.append(a.toString());
            result.append("\n");
        }
        return result.toString();
    }
}
