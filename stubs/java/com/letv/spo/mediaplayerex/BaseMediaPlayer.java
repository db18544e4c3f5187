package com.letv.spo.mediaplayerex;

/**
 * Base of the media players of the player SDK that put their own engine behind the
 * MediaPlayer interface.
 */
public abstract class BaseMediaPlayer extends MediaPlayerEx {
}
