/*
 * Part of the stand-in for the app's content API servers (stubs/server): the server's notion of
 * "today" and "now". The data set counts days from today; the system property stubserver.today
 * (yyyyMMdd) fixes today for a test, the time of day is the real one unless stubserver.time
 * (HH:mm) fixes it too.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

final class Clock {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    static final DateTimeFormatter DASHED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Clock() {
    }

    static LocalDate today() {
        String fixed = System.getProperty("stubserver.today");
        if (fixed != null && fixed.length() > 0) {
            return LocalDate.parse(fixed, DAY);
        }
        return LocalDate.now();
    }

    static LocalDateTime now() {
        String fixed = System.getProperty("stubserver.time");
        LocalTime time = fixed != null && fixed.length() > 0 ? LocalTime.parse(fixed) : LocalTime.now();
        return LocalDateTime.of(today(), time);
    }

    /** The moment that a data set entry names by its day (counted from today) and time (HH:mm). */
    static LocalDateTime at(int day, String time) {
        return LocalDateTime.of(today().plusDays(day), LocalTime.parse(time == null ? "00:00" : time));
    }

    static String stamp(LocalDateTime time) {
        return STAMP.format(time);
    }

    /** A yyyyMMdd (or yyyyMMddHHmmss, or yyyy-MM-dd) request date; null when it can't be read. */
    static LocalDate parseDay(String value) {
        if (value == null) {
            return null;
        }
        String v = value.trim().replace("-", "");
        if (v.length() < 8) {
            return null;
        }
        try {
            return LocalDate.parse(v.substring(0, 8), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A yyyyMMddHHmmss request time (as the replies' timestamp gives it); null when unreadable. */
    static LocalDateTime parseStamp(String value) {
        if (value == null || value.trim().length() != 14) {
            return null;
        }
        try {
            return LocalDateTime.parse(value.trim(), STAMP);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
