/*
 * Static helpers that convert between date strings, Date objects and epoch milliseconds with
 * SimpleDateFormat, and read calendar fields from a Date. Each method that parses or formats
 * builds its own SimpleDateFormat, so no formatter state is shared between calls or threads.
 * Parsing and formatting use the device's default locale and time zone, except where a method sets
 * a zone itself. Most string-returning methods catch failures, print the stack trace and return an
 * empty string, while getDate returns null and getTime returns 0 when parsing fails.
 */
package com.ralreren.tv.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time format
 */
public class TimeFormatUtil {
    /**
     * Nothing is caught here, so an invalid pattern or a null date throws straight to the caller.
     */
    public static String formatTime(Date data, String time) {
        SimpleDateFormat sdFormat = new SimpleDateFormat(time);
        String date = sdFormat.format(data);
        return date;
    }

    /**
     * Parses with sourcePattern and reformats the resulting instant with destPattern, for example
     * "08:30" with "HH:mm" to "HH:mm:ss" gives "08:30:00". Only ParseException is caught and
     * turned into "", so an invalid pattern or a null input still throws.
     */
    public static String formatTime(String date, String sourcePattern, String destPattern) {
        String temp = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(sourcePattern);
            Date d = sdf.parse(date);
            sdf = new SimpleDateFormat(destPattern);
            temp = sdf.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Formats the current instant in the default time zone.
     */
    public static String getNowTime(String sdf) {
        SimpleDateFormat sdFormat = new SimpleDateFormat(sdf);
        return sdFormat.format(new Date());
    }

    /**
     * The input must match "yyyy-MM-dd HH:mm:ss"; the date part is dropped and only the time of
     * day is kept. A null input, or any exception while parsing, yields "".
     */
    public static String getTimeForHHMMSS(String time) {
        String s = "";
        try {
            if (time == null) {
                s = "";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = sdf.parse(time);
                sdf = new SimpleDateFormat("HH:mm:ss");
                s = sdf.format(d);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Formats epoch milliseconds in the default time zone; any exception, such as a bad pattern,
     * yields "".
     */
    public static String getTimeForHHMMSS(long time, String pattern) {
        String s = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            s = simpleDateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Setting the zone before formatting makes the output independent of the device zone:
     * 3,600,000 ms with pattern "HH:mm" in UTC gives "01:00".
     */
    public static String getTimeForHHMMSS(long time, String pattern, TimeZone zone) {
        String s = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            simpleDateFormat.setTimeZone(zone);
            s = simpleDateFormat.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * The input is fixed to the compact 14-digit "yyyyMMddHHmmss" form, so a value ending in
     * 030405 formatted with "HH:mm:ss" gives "03:04:05". Any mismatch yields "".
     */
    public static String getTimeFormat(String time, String pattern) {
        String s = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date d = sdf.parse(time);
            sdf = new SimpleDateFormat(pattern);
            s = sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Parses with the caller's pattern and always outputs "HH:mm"; a failure returns "".
     */
    public static String getTimeForHHMM(String time, String sdf) {
        String s = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdf);
            Date d = simpleDateFormat.parse(time);
            simpleDateFormat = new SimpleDateFormat("HH:mm");
            s = simpleDateFormat.format(d);
            return TextUtils.isEmpty(s) ? "" : s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns epoch milliseconds in the default time zone; a pattern without a date part resolves
     * to the epoch day, so "01:00" with "HH:mm" in a UTC zone gives 3,600,000. Any failure leaves
     * the result at 0.
     */
    public static long getTime(String time, String fomat) {
        long startTime = 0;
        SimpleDateFormat simpleDateFormat = null;
        Date d = null;
        try {
            simpleDateFormat = new SimpleDateFormat(fomat);
            d = simpleDateFormat.parse(time);
            startTime = d.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * Uses a fixed GMT+8 offset rather than the device zone, so near midnight the result can
     * differ from the local calendar date.
     */
    public static String getCurrentDateString() {
        String retDateString = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
            retDateString = simpleDateFormat.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return retDateString;
    }

    /**
     * Parses with the caller's pattern and always outputs "yyyy-MM-dd HH:mm"; a failure returns
     * "".
     */
    public static String getTimeForyyyyMMddHHmm(String time, String sdf) {
        String s = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sdf);
            Date d = simpleDateFormat.parse(time);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            s = simpleDateFormat.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns null when the text cannot be parsed; other exceptions, such as from an invalid
     * pattern, are not caught.
     */
    public static Date getDate(String date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date d = null;
        try {
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static int getWeekOfDate(Date date) {
        int[] weekOfDays = {
                0, 1, 2, 3, 4, 5, 6
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 for
        // Sunday through 6 for Saturday, and the lookup returns that same number.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekOfDays[w];
    }

    public static String getWeekStrValue(Date date) {
        String[] weekDays = {
                "日", "一", "二", "三", "四", "五", "六"
        };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Uses the same Sunday-first index, so Sunday selects the first entry of weekDays and
        // Saturday the last.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * This and the next three getters read one field of the date as seen in the default time zone,
     * so the same Date can give different values on devices in different zones.
     */
    public static int getDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    public static int getHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour;
    }

    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        return minute;
    }

    public static int getSecond(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int second = calendar.get(Calendar.SECOND);
        return second;
    }

    /**
     * Round-tripping through Calendar returns the same value as date.getTime().
     */
    public static long getMillis(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long millis = calendar.getTimeInMillis();
        return millis;
    }
}
