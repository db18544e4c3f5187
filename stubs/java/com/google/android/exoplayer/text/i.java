package com.google.android.exoplayer.text;

import android.os.Looper;

import com.google.android.exoplayer.q;
import com.google.android.exoplayer.r;

/**
 * Stand-in for the subtitle renderer of the media engine.
 */
public class i extends r {

    private final q mSource;

    public i(q source, Object output, Looper looper) {
        mSource = source;
    }
}
