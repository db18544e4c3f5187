package com.google.android.exoplayer.text.a;

import android.os.Looper;

import com.google.android.exoplayer.q;
import com.google.android.exoplayer.r;

/**
 * Stand-in for the embedded caption renderer of the media engine.
 */
public class f extends r {

    private final q mSource;

    public f(q source, Object output, Looper looper) {
        mSource = source;
    }
}
