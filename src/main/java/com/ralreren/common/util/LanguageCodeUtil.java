/*
 * Keeps a process-wide cached language code guarded by a lock, with a reset that logs and clears
 * it.
 */
package com.ralreren.common.util;

import com.ralreren.common.log.TvLogger;

public class LanguageCodeUtil {
    private static final TvLogger logger = new TvLogger("LanguageCodeUtil");
    private static String languageCode = null;
    /**
     * Reads and writes of languageCode are meant to hold this lock.
     */
    private static final Object lock = new Object();

    /**
     * Sets the cache to null under the lock, so the next reader finds no cached code.
     */
    public static void resetLanguageCode() {
        synchronized (lock) {
            logger.error("language code = null");
            languageCode = null;
        }
    }
}
