package com.google.android.exoplayer;

/**
 * A request to switch the playing media: the new URL, the variant, the caller's switch id,
 * whether the new media is inserted and playback returns afterwards, the insert time and the
 * position to start the new media at.
 */
public class t {

    public final String a;
    public final int b;
    public final int c;
    public final boolean d;
    public final int e;
    public final int f;

    public t(String url, int variant, int flag, boolean isInterruptible, int insertTime, int continueTime) {
        a = url;
        b = variant;
        c = flag;
        d = isInterruptible;
        e = insertTime;
        f = continueTime;
    }
}
