package com.google.android.exoplayer.upstream;

/**
 * Stand-in for the media engine's bandwidth meter.
 */
public class h {
}
