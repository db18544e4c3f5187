package com.google.android.exoplayer;

import com.google.android.exoplayer.upstream.g;

/**
 * Stand-in for the media engine's load control over a shared allocator.
 */
public class e {

    private final g mAllocator;

    public e(g allocator) {
        mAllocator = allocator;
    }
}
