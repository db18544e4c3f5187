package com.google.android.exoplayer.audio;

/**
 * Stand-in for the media engine's audio track; only its error types are used.
 */
public class AudioTrack {

    public static class InitializationException extends Exception {

        public InitializationException(String message) {
            super(message);
        }
    }

    public static class WriteException extends Exception {

        public WriteException(String message) {
            super(message);
        }
    }
}
