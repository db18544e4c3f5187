package com.google.android.exoplayer;

import java.io.IOException;

/**
 * Stand-in for the media engine's parse failure.
 */
public class ParserException extends IOException {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(Throwable cause) {
        super(cause);
    }
}
