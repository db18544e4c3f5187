package com.google.android.exoplayer;

import android.os.Handler;

import com.google.android.exoplayer.audio.a_2;

/**
 * Stand-in for the media engine's audio renderer over one or more sample sources.
 */
public class l extends v {

    private final q[] mSources;
    private int mFlags;

    public l(q[] sources, m selector, Object drmSessionManager, boolean playClearSamplesWithoutKeys,
             Handler eventHandler, Object eventListener, a_2 capabilities, int streamType, int connId) {
        mSources = sources;
    }

    public l(q source, m selector, Object drmSessionManager, boolean playClearSamplesWithoutKeys,
             Handler eventHandler, Object eventListener, a_2 capabilities, int streamType, int connId) {
        this(new q[]{source}, selector, drmSessionManager, playClearSamplesWithoutKeys, eventHandler,
                eventListener, capabilities, streamType, connId);
    }

    /**
     * Sets the renderer's configure flags.
     */
    public void c(int flags) {
        mFlags = flags;
    }

    @Override
    public String getUri() {
        return mSources.length > 0 ? mSources[0].getUri() : null;
    }
}
