package com.google.android.exoplayer.extractor.d;

/**
 * Adjusts stream timestamps: c() is the first timestamp in microseconds, d() the offset in
 * microseconds (Long.MIN_VALUE until known) and e() the discontinuity sequence.
 */
public class n {

    private final long mFirstTimestampUs;
    private long mOffsetUs = Long.MIN_VALUE;
    private final int mDiscontinuitySequence;

    public n(long firstTimestampUs, int discontinuitySequence) {
        mFirstTimestampUs = firstTimestampUs;
        mDiscontinuitySequence = discontinuitySequence;
    }

    public long c() {
        return mFirstTimestampUs;
    }

    public long d() {
        return mOffsetUs;
    }

    public int e() {
        return mDiscontinuitySequence;
    }
}
