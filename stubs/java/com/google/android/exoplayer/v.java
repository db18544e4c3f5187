package com.google.android.exoplayer;

/**
 * Stand-in for a track renderer of the media engine. A renderer here renders nothing: it only
 * knows the URI of the media its sample source reads, which the platform player then plays.
 */
public abstract class v {

    /**
     * Returns the URI of the media this renderer reads, or null.
     */
    public String getUri() {
        return null;
    }
}
