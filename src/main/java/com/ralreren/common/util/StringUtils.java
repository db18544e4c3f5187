package com.ralreren.common.util;

/**
 * Null-safe checks on strings.
 */
public class StringUtils {

    /**
     * Null and zero length count as empty; whitespace does not, so use isBlank for that.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(CharSequence str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True for values a device reports when it has none: blank, "null", "unknown", or nothing but
     * zeros and separators (such as a MAC of 00:00:00:00:00:00).
     */
    public static boolean isInvalid(String str) {
        if (isBlank(str)) {
            return true;
        }
        String value = str.trim();
        if ("null".equalsIgnoreCase(value) || "unknown".equalsIgnoreCase(value)) {
            return true;
        }
        // This runs on the trimmed text, so "00:00:00:00:00:00", "0000" and "0-0" count as
        // invalid, but one other character, as in "00:01", makes the value valid.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '0' && c != ':' && c != '-') {
                return false;
            }
        }
        return true;
    }

    /**
     * True for null, empty text or the text "null" (as a server writes a missing value).
     */
    public static boolean equalsNull(String str) {
        // The text is trimmed before comparing, so " NULL " counts; whitespace-only text trims to
        // "" and returns false.
        return isEmpty(str) || "null".equalsIgnoreCase(str.trim());
    }
}
