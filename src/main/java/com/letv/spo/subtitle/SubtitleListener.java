/*
 * Callbacks a subtitle consumer implements: the current cue, the available language ids and an
 * error code.
 */
package com.letv.spo.subtitle;

public interface SubtitleListener {
    
    public void updateSubtitle(SubtitleCue subtitle);
    public void updateSubtitleLanguage(String []pids);
    public void onSubtitleError(int code);
}
