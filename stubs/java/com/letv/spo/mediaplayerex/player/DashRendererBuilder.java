package com.letv.spo.mediaplayerex.player;

import android.content.Context;

import com.letv.spo.mediaplayerex.a.Player;
import com.letv.spo.subtitle.SubtitleProvider;

/**
 * Renderer builder for DASH (mpd) media with its content info for the license: the player
 * plays the manifest URI.
 */
public class DashRendererBuilder implements Player.RendererBuilder {

    private final Context mContext;
    private final String mUserAgent;
    private final String mUrl;
    private final ContentInfo mContentInfo;
    private int mVideoFlags;
    private int mAudioFlags;

    public DashRendererBuilder(Context context, String userAgent, String url, ContentInfo contentInfo) {
        mContext = context;
        mUserAgent = userAgent;
        mUrl = url;
        mContentInfo = contentInfo;
    }

    @Override
    public void buildRenderers(Player player, int streamType) {
        player.onSourceReady(mUrl);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void setVideoFlags(int videoFlags) {
        mVideoFlags = videoFlags;
    }

    @Override
    public void setAudioFlags(int audioFlags) {
        mAudioFlags = audioFlags;
    }

    @Override
    public SubtitleProvider getSubtitleProvider() {
        return null;
    }
}
