package com.google.android.exoplayer.b;

import com.google.android.exoplayer.util.ManifestFetcher;
import com.letv.spo.subtitle.SubtitleProvider;

/**
 * Stand-in for the HLS playlist parser. The platform player reads the playlist itself, so the
 * parsed playlist only keeps its URI.
 */
public class i implements ManifestFetcher.Parser<h> {

    private final SubtitleProvider mSubtitleProvider;
    private final int mConnId;

    public i(SubtitleProvider subtitleProvider, int connId) {
        mSubtitleProvider = subtitleProvider;
        mConnId = connId;
    }

    @Override
    public h parse(String uri) {
        return new h(uri);
    }
}
