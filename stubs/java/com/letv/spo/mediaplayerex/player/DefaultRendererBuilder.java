package com.letv.spo.mediaplayerex.player;

import android.content.Context;
import android.net.Uri;

import com.letv.spo.mediaplayerex.a.Player;
import com.letv.spo.subtitle.SubtitleProvider;

/**
 * Renderer builder for single-file media (mp4, flv, ...): the player plays the URI as it is.
 */
public class DefaultRendererBuilder implements Player.RendererBuilder {

    private final Context mContext;
    private final String mUserAgent;
    private final Uri mUri;
    private final int mConnId;
    private int mVideoFlags;
    private int mAudioFlags;

    public DefaultRendererBuilder(Context context, String userAgent, Uri uri, int connId) {
        mContext = context;
        mUserAgent = userAgent;
        mUri = uri;
        mConnId = connId;
    }

    @Override
    public void buildRenderers(Player player, int streamType) {
        player.onSourceReady(mUri.toString());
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

    /**
     * Single-file media carries no subtitle playlist.
     */
    @Override
    public SubtitleProvider getSubtitleProvider() {
        return null;
    }
}
