package com.google.android.exoplayer;

/**
 * Stand-in for the media engine's available time range.
 */
public class u {
}
