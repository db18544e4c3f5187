package com.google.android.exoplayer.b;

import com.google.android.exoplayer.upstream.h;
import com.google.android.exoplayer.upstream.j;
import com.letv.spo.subtitle.SubtitleProvider;

/**
 * Stand-in for the HLS chunk source: it reads the media of its playlist.
 */
public class c {

    private final com.google.android.exoplayer.b.h mPlaylist;

    public c(boolean isMaster, j dataSource, com.google.android.exoplayer.b.h playlist, b trackSelector,
             h bandwidthMeter, l drmCallback, SubtitleProvider subtitleProvider, int adaptiveMode, int connId) {
        mPlaylist = playlist;
    }

    public String getUri() {
        return mPlaylist.a;
    }
}
