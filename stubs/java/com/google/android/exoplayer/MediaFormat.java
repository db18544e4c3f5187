package com.google.android.exoplayer;

/**
 * Stand-in for the media engine's track format; the platform player reads formats itself.
 */
public class MediaFormat {
}
