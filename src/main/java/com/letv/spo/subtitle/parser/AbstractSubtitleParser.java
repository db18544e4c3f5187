/*
 * Reads a subtitle stream as UTF-8 text line by line, trims each line and passes it to a
 * subclass's parseSubtitle, keeping every non-null cue that call returns.
 */
package com.letv.spo.subtitle.parser;

import com.google.android.exoplayer.ParserException;
import com.letv.spo.log.Logger;
import com.letv.spo.subtitle.SubtitleCue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;

public abstract class AbstractSubtitleParser implements SubtitleParser {

    public static final String TAG = "SubtitleParser";

    /**
     * The same list object is returned from every call and cleared at the start of the next one,
     * so a caller that keeps a result across parse calls sees it emptied.
     */
    protected LinkedList<SubtitleCue> mSubtitleList = new LinkedList<SubtitleCue>();

    @Override
    public LinkedList<SubtitleCue> parse(InputStream inputStream) throws ParserException {
        mSubtitleList.clear();

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                SubtitleCue cue = parseSubtitle(line);
                if (cue != null) {
                    mSubtitleList.add(cue);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a read error or one thrown by parseSubtitle, is logged rather
            // than thrown, so the cues collected up to that point are still returned.
            Logger.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        return mSubtitleList;
    }

    protected abstract SubtitleCue parseSubtitle(String line);

}
