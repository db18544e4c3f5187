package com.google.android.exoplayer.b;

/**
 * Stand-in for the DRM callback of HLS media.
 */
public class l {
}
