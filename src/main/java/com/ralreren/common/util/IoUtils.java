package com.ralreren.common.util;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * Closes the stream and ignores a null stream or a failure to close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            // Only IOException is swallowed; a RuntimeException from close still propagates.
            closeable.close();
        } catch (IOException e) {
            // ignored
        }
    }
}
