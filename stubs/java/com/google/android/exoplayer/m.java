package com.google.android.exoplayer;

/**
 * Stand-in for the media engine's codec selector.
 */
public class m {

    /**
     * The default selector.
     */
    public static final m a = new m();
}
