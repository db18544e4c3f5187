/*
 * Creates a new AssSubtitleParser for each request, whatever extension the path has.
 */
package com.letv.spo.subtitle.parser;

public class SubtitleParserFactory {
    public static SubtitleParser getParser(String filePath) {
        if (filePath.toLowerCase().endsWith(".ass")) {
            return new AssSubtitleParser();
        } else {
            return new AssSubtitleParser();
        }
    }
}
