package com.ralreren.tv.business.channel.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cleans text for a TextView: full-width brackets and punctuation become their half-width forms,
 * which keeps TextView from breaking the line early, 『』 are dropped and the ends are trimmed.
 */
public class StringFilter {

    /**
     * Null gives an empty string, so a caller can hand any result to a TextView.
     */
    public static String sFilter(String str) {
        if (str == null) {
            return "";
        }
        // replaceAll reads these as regexes, but none of these characters is a regex
        // metacharacter.
        str = str.replaceAll("【", "[").replaceAll("】", "]")
                .replaceAll("！", "!").replaceAll("：", ":");
        // Compiled on every call; 『 and 』 are removed wherever they occur, not only at the ends.
        Pattern p = Pattern.compile("[『』]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
