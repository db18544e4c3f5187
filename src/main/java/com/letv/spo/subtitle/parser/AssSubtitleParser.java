/*
 * Turns ASS subtitle lines into cues. It ignores everything before the [Events] section and learns
 * the Start, End and Text column positions from a Format: line. Each Dialogue: line then becomes a
 * timed cue, with override tags removed and line breaks converted.
 */
package com.letv.spo.subtitle.parser;

import com.letv.spo.log.Logger;
import com.letv.spo.subtitle.SubtitleCue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AssSubtitleParser extends AbstractSubtitleParser{

    public static final String TAG = "AssParser";
    public static final String EVENT_TAG = "[Events]";
    public static final String FORMAT_TAG = "Format:";
    public static final String DIALOGUE_TAG = "Dialogue:";

    public static final String[] FORMAT = new String[] {
        "Layer",
        "Start",
        "End",
        "Style",
        "Name",
        "MarginL",
        "MarginR",
        "MarginV",
        "Effect",
        "Text"
    };

    /**
     * Parsing state kept across calls to parseSubtitle and not reset by parse, so the section flag
     * and column positions carry over between lines and to later files parsed by the same
     * instance. The defaults 1, 2 and 9 match the column order in FORMAT.
     */
    private boolean isStartEvents = false;
    private int startIndex = 1;
    private int endIndex = 2;
    private int textIndex = 9;

    private long startTime = 0;
    private long endTime = 0;
    private String text = "";


    @Override
    protected SubtitleCue parseSubtitle(String line) {
        // Format: lines in earlier sections, such as styles, are skipped by this gate, so only the
        // events Format line can move the column indices.
        if (line.startsWith(EVENT_TAG)) {
            isStartEvents = true;
        } else if (!isStartEvents) {
            return null;
        }

        if (line.startsWith(DIALOGUE_TAG)) {
            String[] values = line.substring(DIALOGUE_TAG.length()).split(",");

            // A Dialogue line needs at least as many comma fields as FORMAT has names (ten);
            // shorter lines give no cue.
            if (values.length < FORMAT.length) {
                return null;
            }

            try {
                startTime = parseTimestampMs(values[startIndex].trim());
                endTime = parseTimestampMs(values[endIndex].trim());
                text = values[textIndex].trim();
                // the text field may itself contain commas
                for (int i = 1; i < values.length - textIndex; i++) {
                    // With textIndex 9 and twelve fields, values[10] and values[11] are joined
                    // back onto the text with commas; only the first text piece is trimmed.
                    text += "," + values[textIndex + i];
                }
                text = parseBodyText(text);
                if (text != null && text.trim().length() > 0) {
                    return new SubtitleCue(startTime, endTime, text);
                }
            } catch (Exception e) {
                // A bad timestamp or a column index beyond the field count is logged and the line
                // is dropped; parsing goes on with the next line.
                Logger.e(TAG, "line parser exception, " + line + ", " + e.getMessage());
            }
        } else if (line.startsWith(FORMAT_TAG)) {
            // Names are matched case-insensitively after trimming; a column not named here keeps
            // its previous index.
            String[] formats = line.substring(FORMAT_TAG.length()).split(",");
            for (int i = 0; i < formats.length; i++) {
                if (formats[i].trim().equalsIgnoreCase(FORMAT[1])) {
                    startIndex = i;
                } else if (formats[i].trim().equalsIgnoreCase(FORMAT[2])) {
                    endIndex = i;
                } else if (formats[i].trim().equalsIgnoreCase(FORMAT[9])) {
                    textIndex = i;
                }
            }
        }
        return null;
    }

    private long parseTimestampMs(String timestamp) throws NumberFormatException {
        // The dot is unescaped, so any single character may separate seconds from fractions; the
        // fraction digits are read as a decimal fraction of a second, so "0:00:01.50" yields 1500.
        Matcher matcher = Pattern.compile("(?:(\\d+):)?(\\d+):(\\d+).(\\d+)").matcher(timestamp);
        if (!matcher.matches()) {
            throw new NumberFormatException("timestamp is invalid format, timestamp -> " + timestamp);
        }

        // Example: "1:02:03.4" gives 3600000 + 120000 + 3000 + 400 = 3723400 ms, with the fraction
        // "4" padded to "400".
        long startSecond = Long.parseLong(matcher.group(1)) * 60 * 60 * 1000;
        startSecond += Long.parseLong(matcher.group(2)) * 60 * 1000;
        startSecond += Long.parseLong(matcher.group(3)) * 1000;
        startSecond += Long.parseLong((matcher.group(4) + "000").substring(0, 3));
        return startSecond;
    }

    // strips {...} override tags and turns \n / \N into line breaks
    private String parseBodyText(String msg) {
        String[] split = null;
        // Reluctant match: "{a}x{b}" removes each tag separately and keeps
        // "x".
        Pattern pattern = Pattern.compile("(\\{.*?\\})");
        String bodyText = msg;

        // A line holding both forms is split only on \n, leaving any \N in it as literal text.
        if (msg.contains("\\n")) {
            split = msg.split("\\\\n");
        } else if (msg.contains("\\N")) {
            split = msg.split("\\\\N");
        }

        // Example: "{\i1}Hi\Nthere" splits into "{\i1}Hi" and "there", the tag is removed from the
        // first piece, and the pieces are joined with a newline into "Hi" and "there" on two
        // lines. split drops trailing empty pieces, so a final \N adds no newline.
        if (split != null) {
            bodyText = "";
            for (int i = 0; i < split.length; i++) {
                Matcher matcher = pattern.matcher(split[i]);
                if (matcher.find()) {
                    split[i] = matcher.replaceAll("");
                }
                if (i == split.length - 1) {
                    bodyText = bodyText + split[i];
                } else {
                    bodyText = bodyText + split[i] + "\n";
                }
            }
        } else {
            Matcher matcher = pattern.matcher(msg);
            if (matcher.find()) {
                bodyText = matcher.replaceAll("");
            }
        }
        return bodyText;
    }

}
