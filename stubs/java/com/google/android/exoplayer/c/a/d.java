package com.google.android.exoplayer.c.a;

/**
 * Stand-in for the ID3 metadata parser of the media engine.
 */
public class d {
}
