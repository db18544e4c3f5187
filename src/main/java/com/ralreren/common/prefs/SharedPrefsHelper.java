/*
 * Stores and reads single values in named SharedPreferences files, opened in private mode through
 * the held Context on every call. Each writer opens the named file, edits one key and commits it
 * with apply(), so the write reaches memory at once and disk in the background. Readers return a
 * fixed default when a key is absent. Instances are either the shared one built from the
 * application or made directly with any Context.
 */
package com.ralreren.common.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ralreren.common.RalreRenCoreApp;

public class SharedPrefsHelper {

    /**
     * Every prefsName is resolved against this Context, so it should be an application Context to
     * avoid holding an Activity.
     */
    private Context context;

    /**
     * Shared instance, created lazily by getInstance().
     */
    private static SharedPrefsHelper instance;

    /**
     * Double-checked locking: the outer null test skips the lock once built, and the inner test
     * stops two threads that both passed the outer test from each creating an instance.
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            synchronized (SharedPrefsHelper.class) {
                if (instance == null) {
                    instance = new SharedPrefsHelper(RalreRenCoreApp.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Public, so callers can also build helpers bound to their own Context beside the shared
     * instance.
     */
    public SharedPrefsHelper(Context context) {
        this.context = context;
    }

    public void putString(String prefsName, String key, String value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() returns before the disk write; a following getter in the same process still sees
        // the new value.
        editor.apply();
    }

    public void putInt(String prefsName, String key, int value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putBoolean(String prefsName, String key, boolean value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putLong(String prefsName, String key, long value) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public int getInt(String prefsName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        // An absent key and a stored 0 both return 0.
        return settings.getInt(key, 0);
    }

    public boolean getBoolean(String prefsName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        // An absent key reads as false; use getBooleanOrDefault when absence must differ from
        // false.
        return settings.getBoolean(key, false);
    }

    public boolean getBooleanOrDefault(String prefsName, String key, boolean defaultValue) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultValue);
    }

    public String getString(String prefsName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        // Returns "" rather than null when the key is absent.
        return settings.getString(key, "");
    }

    public long getLong(String prefsName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        // An absent key reads as 0L.
        return settings.getLong(key, 0);
    }


    /**
     * Removes only the given key; other keys in the same file are kept.
     */
    @SuppressLint("CommitPrefEdits")
    public void remove(String prefsName, String key) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Removes every key in the named file, leaving other prefs files untouched.
     */
    public void clear(String prefsName) {
        SharedPreferences settings = context.getSharedPreferences(prefsName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

}
