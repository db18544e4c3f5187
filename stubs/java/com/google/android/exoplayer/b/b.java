package com.google.android.exoplayer.b;

import android.content.Context;

/**
 * Stand-in for the HLS track selector: video (for a context), audio and subtitles.
 */
public class b {

    public static b a(Context context) {
        return new b();
    }

    public static b a() {
        return new b();
    }

    public static b b() {
        return new b();
    }
}
