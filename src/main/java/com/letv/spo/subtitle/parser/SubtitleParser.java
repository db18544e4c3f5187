/*
 * Contract for turning a subtitle stream into an ordered list of timed cues.
 */
package com.letv.spo.subtitle.parser;

import com.google.android.exoplayer.ParserException;
import com.letv.spo.subtitle.SubtitleCue;

import java.io.InputStream;
import java.util.LinkedList;

public interface SubtitleParser {
    LinkedList<SubtitleCue> parse(InputStream inputStream) throws ParserException;
}
