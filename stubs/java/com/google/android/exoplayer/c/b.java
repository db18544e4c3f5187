package com.google.android.exoplayer.c;

import android.os.Looper;

import com.google.android.exoplayer.q;
import com.google.android.exoplayer.v;

/**
 * Stand-in for the metadata renderer of the media engine.
 */
public class b<T> extends v {

    private final q mSource;

    public b(q source, Object parser, Object output, Looper looper) {
        mSource = source;
    }
}
