/*
 * Sends each message to the Android log at one level and, while LogManager.WRITE_LOG is on, also
 * queues it in LogManager with a level prefix such as "I/" or "E/". Two-argument forms delegate
 * with a null subTag, and a non-null subTag is added in front as "[subTag] ". Only the Throwable
 * form of e raises LogManager's error flag, which makes the next file write come sooner. verbose
 * goes only to the Android log, and only when the looked-up value is "1" or "true".
 */
package com.letv.spo.log;

import android.util.Log;

import com.google.android.exoplayer.util.x;

/**
 * Sdk debug logger.
 *
 */
public final class Logger {

	public static final String DEBUG_KEY_DUMP = "spo.debug.dump";
	public static final String DEBUG_KEY_LOG = "spo.debug.log";
	public static final boolean IS_DEBUG = false;
	public static final String TAG_HEADER = "";
	

	/**
	 * Print system info.
	 */
	public static void i(String tag, String msg) {
	    i(tag, null, msg);
	}
	
	public static void i(String tag, String subTag, String msg) {
		if (subTag != null) {
			msg = "[" + subTag + "] " + msg;
		}
	    Log.i(tag, msg);
	    // The level-prefixed tag becomes the second field of the stored line.
	    writeLog("I/" + tag, msg);
	}
	
	public static void v(String tag, String msg) {
		Log.v(tag, msg);
		writeLog("V/" + tag, msg);
	}

	/**
	 * Print verbose info, only when the debug log property is set.
	 */
	public static void verbose(String tag, String msg) {
		String ret = x.g(DEBUG_KEY_LOG);
		if (ret.equals("1") || ret.equals("true")) {
			// Written at info level and never queued for the file.
			Log.i(tag, msg);
		}
	}

	/**
	 * Print debug info.
	 */
	public static void d(String tag, String msg) {
	    d(tag, null, msg);
	}

    public static void d(String tag, String subTag, String msg) {
        if (subTag != null) {
            msg = "[" + subTag + "] " + msg;
        }
        Log.d(tag, msg);
        writeLog("D/" + tag, msg);
    }
    
    /**
     * Print warn info.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        writeLog("W/" + tag, msg);
    }
	
	/**
	 * Print error info.
	 */
    public static void e(String tag, String msg) {
        e(tag, null, msg);
    }
    
    /**
     * Print error info.
     */
    public static void e(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
        writeLog("E/" + tag, msg);
        // After this, LogQueueThread writes once more than 5 lines are buffered instead of waiting
        // for 200.
        LogManager.setHasErrorLog(true);
    }
    
	public static void e(String tag, String subTag, String msg) {
		if (subTag != null) {
			msg = "[" + subTag + "] " + msg;
		}
		Log.e(tag, msg);
        writeLog("E/" + tag, msg);
	}
	
    /*** Store processing log ***/
    private static void writeLog(String tag, String msg) {
        if (LogManager.WRITE_LOG) {
            LogManager.putLog(tag, msg);
        }
    }
}
