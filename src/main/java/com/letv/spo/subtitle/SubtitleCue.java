/*
 * Holds one subtitle cue's start and end times and text, with the duration worked out once when it
 * is built.
 */
package com.letv.spo.subtitle;

public class SubtitleCue {
    
    public long startTime;
    public long endTime;
    public long duration;
    
    private String text;
    
    public SubtitleCue(long startT, long endT, String text) {
        this.startTime = startT;
        this.endTime = endT;
        // Fixed at construction: for example, start 1000 and end 3500 give 2500. Later changes to
        // the public startTime or endTime do not update it.
        this.duration = endT - startT;
        this.text = text;
    }
    
    public String getText() {
        return this.text;
    }
    
    public long getDuration() {
        return this.duration;
    }
}
