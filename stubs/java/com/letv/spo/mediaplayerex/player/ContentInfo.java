package com.letv.spo.mediaplayerex.player;

/**
 * Identifies protected content for its license: the content id and the provider.
 */
public class ContentInfo {

    private final String mContentId;
    private final String mProvider;

    public ContentInfo(String contentId, String provider) {
        mContentId = contentId;
        mProvider = provider;
    }
}
