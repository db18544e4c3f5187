package com.ralreren.common.util;

/**
 * Number parsing that answers a default value instead of throwing.
 */
public class NumberUtils {

    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // Spaces around the value are trimmed, so " 12 " gives 12. "12.0" and values beyond
            // the int range give the default.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // "NaN" and "Infinity" parse too and do not fall back to the default.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    public static int toInt(String value, int defaultValue) {
        return parseInt(value, defaultValue);
    }

    public static long toLong(String value, long defaultValue) {
        return parseLong(value, defaultValue);
    }

    /**
     * Like parseLong, but also takes a decimal form such as "12.0" and cuts off its fraction.
     */
    public static long convertToLongForced(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            // "1e3" fails here and gives 1000 on the decimal path.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            try {
                // The cast cuts toward zero, so "-3.7" gives -3. Values beyond the long range
                // become Long.MAX_VALUE or MIN_VALUE, and "NaN" gives 0.
                return (long) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }
}
