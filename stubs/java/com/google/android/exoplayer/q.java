package com.google.android.exoplayer;

/**
 * Stand-in for a sample source of the media engine: it names the media it reads.
 */
public interface q {

    String getUri();
}
