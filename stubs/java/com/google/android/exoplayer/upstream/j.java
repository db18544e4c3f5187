package com.google.android.exoplayer.upstream;

import android.content.Context;

/**
 * Stand-in for the media engine's URI data source.
 */
public class j {

    private final String mUserAgent;

    public j(Context context, h bandwidthMeter, String userAgent, boolean allowCrossProtocolRedirects,
             int connectTimeoutMs, int readTimeoutMs, int connId) {
        mUserAgent = userAgent;
    }
}
