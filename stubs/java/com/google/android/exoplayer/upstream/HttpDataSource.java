package com.google.android.exoplayer.upstream;

import java.io.IOException;

/**
 * Stand-in for the media engine's HTTP source; only its error type is used.
 */
public interface HttpDataSource {

    class HttpDataSourceException extends IOException {

        public HttpDataSourceException(String message) {
            super(message);
        }
    }
}
