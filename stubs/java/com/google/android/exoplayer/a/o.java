package com.google.android.exoplayer.a;

/**
 * Listener of the media events carried in a stream.
 */
public interface o {

    void a(com.google.android.exoplayer.b.n mediaEvent);
}
