package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;

/**
 * Stand-in for the media engine's video renderer over a sample source.
 */
public class n extends v {

    private final q mSource;
    private int mFlags;

    public n(Context context, q source, m selector, int scalingMode, long allowedJoiningTimeMs,
             Handler eventHandler, Object eventListener, int maxDroppedFrameCountToNotify, int connId) {
        mSource = source;
    }

    /**
     * Sets the renderer's configure flags.
     */
    public void c(int flags) {
        mFlags = flags;
    }

    @Override
    public String getUri() {
        return mSource.getUri();
    }
}
