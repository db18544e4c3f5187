/*
 * Keeps update-related values (tip flag, version name, APK size, file path, a next flag, update
 * time and a player type) in one preferences file named "update_version_info". Each setter and
 * getter forwards to its own SharedPrefsHelper with that file name and a fixed key, so values
 * persist across restarts. A lazily built shared instance serves all callers, and reads of missing
 * keys fall back to the helper's defaults.
 */
package com.ralreren.common.prefs;

import com.ralreren.common.RalreRenCoreApp;

public class UpdateVersionStore {
    private static UpdateVersionStore instance;
    /**
     * All keys below live in this one file, so clearing it through SharedPrefsHelper.clear resets
     * every stored field together.
     */
    private final String prefsFileName = "update_version_info";
    private final String showUpdateTipKey = "show_update_tip";
    private final String versionNameKey = "version_name";
    private final String apkSizeKey = "apk_size";
    private final String isNextKey = "is_next";
    private final String fileAbsolutePathKey = "file_absolute_path";
    private final String updateTimeKey = "update_time";
    private final String playerTypeKey = "player_type";

    private SharedPrefsHelper prefs;

    /**
     * Protected rather than private, so subclasses can build their own store; each store owns a
     * separate helper on the application Context.
     */
    protected UpdateVersionStore() {
        prefs = new SharedPrefsHelper(RalreRenCoreApp.getApplication());
    }

    /**
     * Same double-checked locking as SharedPrefsHelper.getInstance.
     */
    public static UpdateVersionStore getInstance() {
        if (instance == null) {
            synchronized (UpdateVersionStore.class) {
                if (instance == null) {
                    instance = new UpdateVersionStore();
                }
            }
        }
        return instance;
    }

    public void setShowUpdateTip(boolean showUpdateTip) {
        prefs.putBoolean(prefsFileName, showUpdateTipKey, showUpdateTip);
    }

    public boolean isShowUpdateTip() {
        // Returns false when the flag has never been written.
        return prefs.getBoolean(prefsFileName, showUpdateTipKey);
    }

    public void setVersionName(String versionName) {
        prefs.putString(prefsFileName, versionNameKey, versionName);
    }

    public String getVersionName() {
        // Returns "" when no version name has been stored.
        return prefs.getString(prefsFileName, versionNameKey);
    }

    public void setApkSize(long apkSize) {
        // Stored as a long, so sizes above 2 GB fit.
        prefs.putLong(prefsFileName, apkSizeKey, apkSize);
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        prefs.putString(prefsFileName, fileAbsolutePathKey, fileAbsolutePath);
    }

    public void setNext(boolean isNext) {
        prefs.putBoolean(prefsFileName, isNextKey, isNext);
    }

    public boolean isNext() {
        return prefs.getBoolean(prefsFileName, isNextKey);
    }

    public void setUpdateTime(long updateTime) {
        prefs.putLong(prefsFileName, updateTimeKey, updateTime);
    }

    public long getUpdateTime() {
        // Returns 0 when no time has been stored.
        return prefs.getLong(prefsFileName, updateTimeKey);
    }

    public void setPlayerType(int playerType) {
        prefs.putInt(prefsFileName, playerTypeKey, playerType);
    }

    public int getPlayerType() {
        // Returns 0 when no player type has been stored.
        return prefs.getInt(prefsFileName, playerTypeKey);
    }
}
