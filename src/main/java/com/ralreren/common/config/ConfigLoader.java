package com.ralreren.common.config;

import android.content.Context;

import com.ralreren.common.log.TvLogger;

import java.io.File;

/**
 * Sets up the app's working folders when the application starts: everything the app stores goes
 * under a folder named after the config path (the app name) in the app's files folder.
 */
public class ConfigLoader {
    private static final String TAG = "ConfigLoader";
    private static final String DOWNLOAD_DIR_NAME = "download";

    private static File sRootDir;

    public static synchronized void load(Context context, String configPath) {
        // A null or empty config path uses the folder name "app".
        String name = configPath == null || configPath.length() == 0 ? "app" : configPath;
        File base = context.getExternalFilesDir(null);
        // When external storage is unavailable, internal storage is used, so sRootDir is always
        // set after load.
        if (base == null) {
            base = context.getFilesDir();
        }
        sRootDir = new File(base, name);
        File downloadDir = new File(sRootDir, DOWNLOAD_DIR_NAME);
        // A failed mkdirs only logs. load still completes, and getDownloadDir returns the path
        // even if the folder is missing.
        if (!downloadDir.isDirectory() && !downloadDir.mkdirs()) {
            TvLogger.warn(TAG, "cannot create " + downloadDir.getAbsolutePath());
        }
    }

    /**
     * The folder for downloaded files, ending with a separator; load must have run.
     */
    public static synchronized String getDownloadDir() {
        if (sRootDir == null) {
            throw new IllegalStateException("ConfigLoader.load has not run");
        }
        // For example, with the default name the result is <files folder>/app/download/.
        return new File(sRootDir, DOWNLOAD_DIR_NAME).getAbsolutePath() + File.separator;
    }
}
