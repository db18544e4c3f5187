package com.ralreren.tv.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar-day arithmetic on dates.
 */
public class DaysUtil {

    /**
     * The same time of day, the given number of days before the date.
     */
    public static Date getDateBefore(Date date, int days) {
        return addDays(date, -days);
    }

    /**
     * The same time of day, the given number of days after the date.
     */
    public static Date getDateAfter(Date date, int days) {
        return addDays(date, days);
    }

    /**
     * Uses the default time zone. Adding to DAY_OF_MONTH carries into the month and year, so 30
     * January plus 3 days is 2 February, at the same clock time.
     */
    private static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }
}
