/*
 * Adds nothing to MediaPlayerEx; PlayerFactory returns it for the stock Android type.
 */
package com.letv.spo.mediaplayerex;

public class AndroidMediaPlayer extends MediaPlayerEx {
}
