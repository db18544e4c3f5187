/*
 * Formats durations and clock times and computes whole-day differences between millisecond
 * timestamps.
 */
package com.ralreren.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Takes seconds and clamps negatives to zero. For example, 3725 gives 62 minutes 5 seconds,
     * then 1 hour 2 minutes, so the result is 01:02:05; 125 gives 02:05 because the hour part is
     * dropped when it is zero.
     */
    public static String formatDuration(long duration) {
        duration = duration < 0 ? 0 : duration;
        long hour = 0;
        long minute = 0;
        long second = duration;
        if (duration >= 60) {
            minute = duration / 60;
            second = duration % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour == 0) {
            return String.format("%1$02d:%2$02d", minute, second);
        } else {
            return String.format("%1$02d:%2$02d:%3$02d", hour, minute, second);
        }
    }

    public static String formatClockTime(long time) {
        Date date = new Date(time);
        // Uses the device's default time zone and locale, with a 24-hour clock.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatCurrentDate(String parrern) {
        SimpleDateFormat formatter = new SimpleDateFormat(parrern, Locale.getDefault());
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static int daysBetween(long bigTime, long smallTime) {
        // The divisor is 86,400,000 ms, and the result truncates toward zero, so 1.5 days gives 1;
        // it is negative when bigTime is smaller than smallTime.
        return (int) ((bigTime - smallTime) / (1000 * 3600 * 24));
    }
}
