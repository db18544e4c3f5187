package com.google.android.exoplayer;

/**
 * Stand-in for a text track renderer of the media engine.
 */
public abstract class r extends v {
}
