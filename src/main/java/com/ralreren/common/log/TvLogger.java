/*
 * Wraps android.util.Log with a single level threshold that all instances share. Instance methods
 * check an enabled flag and the threshold, print a header once per process on the first instance
 * message, and then log under a tag built from the prefix and tag suffix. The static methods take
 * the tag directly and check only the threshold.
 */
package com.ralreren.common.log;

import android.util.Log;

import com.ralreren.common.util.StringUtils;
import com.ralreren.common.util.TimeUtil;

public class TvLogger {

    /**
     * A message passes when its priority is at least this value; with the default INFO, debug and
     * verbose output is dropped, since Log.DEBUG is 3 and Log.INFO is 4.
     */
    private static int level = Log.INFO;

    private static boolean headerLogged = false;

    private String tag = "LE_SPORTS_TV";
    /**
     * Built when each instance is created, so the header shows the creation time of whichever
     * logger prints first.
     */
    private String head = "**********" + tag + TimeUtil.formatCurrentDate("yyyy-MM-dd HH:mm:ss") + "**********";

    private String prefix = "";

    private String tagSuffix = "RalreRenTV";

    private boolean enabled = true;

    @Deprecated
    public TvLogger() {
    }

    public TvLogger(String tagSuffix) {
        this.tagSuffix = tagSuffix;
    }

    public void setTagName(String tagSuffix) {
        this.tagSuffix = tagSuffix;
    }

    public void setTag(String tagSuffix) {
        setTagName(tagSuffix);
    }

    /**
     * Changes the threshold for every logger and for the static methods at once.
     */
    public static void setLevel(int level) {
        TvLogger.level = level;
    }

    private String buildTag() {
        String tmpTag;
        // With a null suffix the tag falls back to the default; otherwise a non-empty prefix
        // gives, for example, " [ net ] RalreRenTV".
        if (tagSuffix == null) {
            tmpTag = tag;
        } else {
            StringBuffer buf = new StringBuffer();
            if (StringUtils.isNotEmpty(prefix)) {
                buf.append(" [ ").append(prefix).append(" ] ");
            }
            buf.append(tagSuffix);

            tmpTag = buf.toString();
        }
        return tmpTag;
    }

    public void error(String message) {
        if (enabled && Log.ERROR >= level) {
            logInternal(Log.ERROR, message);
        }
    }

    public void warn(String message) {
        if (enabled && Log.WARN >= level) {
            logInternal(Log.WARN, message);
        }
    }

    public void info(String message) {
        if (enabled && Log.INFO >= level) {
            logInternal(Log.INFO, message);
        }
    }

    public void debug(String message) {
        if (enabled && Log.DEBUG >= level) {
            logInternal(Log.DEBUG, message);
        }
    }

    /**
     * Short forms of error, warn, info and debug.
     */
    public void e(String message) {
        error(message);
    }

    public void w(String message) {
        warn(message);
    }

    public void i(String message) {
        info(message);
    }

    public void d(String message) {
        debug(message);
    }

    private void logInternal(int lvl, String message) {
        if (!headerLogged) {
            // print the header.
            Log.e(tag, head);
            // Static, so only the first message from any instance prints the header, and it is
            // logged with Log.e whatever the message's level.
            headerLogged = true;
        }

        printLog(lvl, buildTag(), message);
    }

    private static void printLog(int lvl, String tag, String message) {
        if (tag == null)
            tag = "";
        if (message == null)
            message = "";
        // Any other level, such as Log.ASSERT, prints nothing.
        switch (lvl) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
        }
    }

    public static void debug(String tag, String message) {
        logIfEnabled(Log.DEBUG, tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void info(String tag, String message) {
        logIfEnabled(Log.INFO, tag, message);
    }

    public static void warn(String tag, String message) {
        logIfEnabled(Log.WARN, tag, message);
    }

    public static void error(String tag, String message) {
        logIfEnabled(Log.ERROR, tag, message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    private static void logIfEnabled(int level, String tag, String message) {
        // Unlike the instance methods, this ignores the enabled flag and never prints the header.
        if (level >= TvLogger.level) {
            printLog(level, tag, message);
        }
    }
}
