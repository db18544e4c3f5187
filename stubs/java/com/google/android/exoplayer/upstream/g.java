package com.google.android.exoplayer.upstream;

/**
 * Stand-in for the media engine's buffer allocator of the given segment size.
 */
public class g {

    private final int mSegmentSize;

    public g(int segmentSize) {
        mSegmentSize = segmentSize;
    }
}
