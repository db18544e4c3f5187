/*
 * Static wrapper around Android SharedPreferences that reads and writes booleans, strings and ints
 * in a named preferences file. createInstance must run first: it stores the application context
 * and the default file name in static fields. Until then, every getter returns its default and
 * every put returns false without writing. The short overloads use the default file and the longer
 * ones take a file name; all open it in private mode and log each call with its key and value.
 */
package com.ralreren.common.util;

import android.content.Context;

import com.ralreren.common.RalreRenCoreApp;
import com.ralreren.common.log.TvLogger;

@Deprecated
public class PreferenceHelper {

    private static final TvLogger logger = new TvLogger("SharedPreferencesManager");
    private static Context context = null;
    private static PreferenceHelper instance = null;
    private static String prefsName = "com_letv_tv_preferences";

    /**
     * Only the first call builds the instance; later calls keep the context already stored.
     */
    public static void createInstance() {
        if (instance == null) {
            instance = new PreferenceHelper(RalreRenCoreApp.getApplication());
            logger.debug("createInstance()");
        }
    }

    private PreferenceHelper(Context context) {
        this(context, prefsName);
    }

    private PreferenceHelper(Context context, String prefsName) {
        PreferenceHelper.context = context;
        // This static field is shared with the short overloads, so constructing with another name
        // would change the file they use.
        PreferenceHelper.prefsName = prefsName;
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(getPrefsName(), key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getString(getPrefsName(), key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(getPrefsName(), key, defValue);
    }

    public static boolean putBoolean(String key, boolean defValue) {
        return putBoolean(getPrefsName(), key, defValue);
    }


    public static boolean getBoolean(String prefsName, String key, boolean defValue) {
        logger.debug("getBoolean() : name = " + prefsName + " : key = " + key + " : defValue = " + defValue);
        return instance != null && context != null ?
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue) : defValue;
    }

    public static String getString(String prefsName, String key, String defValue) {
        logger.debug("getString() : name = " + prefsName + " : key = " + key + " : defValue = " + defValue);
        return instance != null && context != null ?
                context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue) : defValue;
    }

    public static int getInt(String prefsName, String key, int defValue) {
        logger.debug("getInt() : name = " + prefsName + " : key = " + key + " : defValue = " + defValue);
        return instance != null && context != null ? context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(key, defValue) : defValue;
    }

    /**
     * defValue here is the value written, not a fallback.
     */
    public static boolean putBoolean(String prefsName, String key, boolean defValue) {
        boolean isSucceed = false;
        logger.debug("putBoolean() : name = " + prefsName + " : key = " + key + " : defValue = " + defValue);
        if (instance != null && context != null) {
            // apply writes asynchronously, so true means the change was queued in memory, not that
            // it has reached disk.
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, defValue).apply();
            isSucceed = true;
        }
        return isSucceed;
    }

    /**
     * There is no short overload for strings, so callers always name the file themselves.
     */
    public static boolean putString(String prefsName, String key, String defValue) {
        boolean isSucceed = false;
        logger.debug("putString() : name = " + prefsName + " : key = " + key + " : defValue = " + defValue);
        if (instance != null && context != null) {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, defValue).apply();
            isSucceed = true;
        }
        return isSucceed;
    }

    private static String getPrefsName() {
        return prefsName;
    }
}
