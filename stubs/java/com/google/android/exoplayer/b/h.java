package com.google.android.exoplayer.b;

/**
 * Stand-in for a parsed HLS playlist: the URI it was read from.
 */
public class h {

    public final String a;

    public h(String uri) {
        a = uri;
    }
}
