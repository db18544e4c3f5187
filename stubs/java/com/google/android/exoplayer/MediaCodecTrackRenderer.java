package com.google.android.exoplayer;

/**
 * Stand-in for the media engine's codec renderer; only its error type is used.
 */
public abstract class MediaCodecTrackRenderer extends v {

    public static class DecoderInitializationException extends Exception {

        public DecoderInitializationException(String message) {
            super(message);
        }
    }
}
