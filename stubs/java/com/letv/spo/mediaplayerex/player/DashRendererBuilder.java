package com.letv.spo.mediaplayerex.player;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the player SDK's renderer builder for DASH (mpd) media, with its content info for
 * the licence: the stand-in engine plays the manifest URI, as for single-file media.
 */
public class DashRendererBuilder extends DefaultRendererBuilder {

    private final ContentInfo mContentInfo;

    public DashRendererBuilder(Context context, String userAgent, String url, ContentInfo contentInfo) {
        super(context, userAgent, Uri.parse(url), 0);
        mContentInfo = contentInfo;
    }
}
