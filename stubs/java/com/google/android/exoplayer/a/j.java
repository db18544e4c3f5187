package com.google.android.exoplayer.a;

/**
 * Stand-in for a chunk format of the media engine; i is its id.
 */
public class j {

    public String i;
}
