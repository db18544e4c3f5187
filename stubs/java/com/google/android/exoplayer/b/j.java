package com.google.android.exoplayer.b;

import android.os.Handler;

import com.google.android.exoplayer.e;
import com.google.android.exoplayer.q;

/**
 * Stand-in for the HLS sample source over a chunk source.
 */
public class j implements q {

    private final c mChunkSource;

    public j(c chunkSource, e loadControl, int bufferSizeContribution, Handler eventHandler,
             Object eventListener, int eventSourceId, int connId) {
        mChunkSource = chunkSource;
    }

    @Override
    public String getUri() {
        return mChunkSource.getUri();
    }
}
