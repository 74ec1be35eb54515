/*
 * Day labels come from dayOffset, which compares a date with today and tomorrow and otherwise
 * falls back to weekday text. The time helpers turn "HH:mm" into minutes since midnight and back.
 * defaultStartTime and defaultEndTime each call nextHalfHour, so each reads the clock itself.
 */
package io.talvilia.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day labels, day comparison and the "HH:mm" arithmetic of the meeting-room screens.
 */
public class DateUtils {

    /**
     * "today", "tomorrow", or the weekday ("周一" ... "周日") for any other day.
     */
    public static String getDayLabel(Date date) {
        // An offset of -1 means neither today nor tomorrow, including past dates, and gets the
        // weekday text.
        int offset = dayOffset(date);
        if (offset == 0) {
            return "today";
        } else if (offset == 1) {
            return "tomorrow";
        }
        return weekday(date);
    }

    /**
     * "今天", "明天", or the weekday ("周一" ... "周日") for any other day.
     */
    public static String getDayDescription(Date date) {
        int offset = dayOffset(date);
        if (offset == 0) {
            return "今天";
        } else if (offset == 1) {
            return "明天";
        }
        return weekday(date);
    }

    public static boolean isSameDay(Date first, Date second) {
        // A null on either side never matches.
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        // Year plus day-of-year in the default time zone, so the time of day is ignored.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Parses "y-M-d"; null when the text is not a date.
     */
    public static Date parseDate(String text) {
        try {
            // Lenient by default, so a value such as month 13 rolls over into the next year
            // instead of failing.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * month runs from 1 to 12.
     */
    public static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence the +1.
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    /**
     * Hours between two "HH:mm" times as text, e.g. "1.5". An end of "00:00" is midnight at the
     * end of the day.
     */
    public static String getHours(String startTime, String endTime) {
        int start = toMinutes(startTime);
        int end = toMinutes(endTime);
        // Example: "22:30" to "00:00" gives (1440 - 1350) / 60.0 = 1.5. Any other end earlier than
        // the start gives a negative result.
        if (end == 0) {
            end = 24 * 60;
        }
        return String.valueOf((end - start) / 60.0);
    }

    /**
     * The next half hour from now, "HH:mm".
     */
    public static String defaultStartTime() {
        return toTime(nextHalfHour());
    }

    /**
     * One hour after defaultStartTime(), "HH:mm".
     */
    public static String defaultEndTime() {
        return toTime(nextHalfHour() + 60);
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    private static int nextHalfHour() {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // Example: 10:14 is 614 minutes; 614 / 30 = 20, plus 1 is 21, times 30 is 630, i.e. 10:30.
        // Exactly 10:30 moves on to 11:00.
        return (minutes / 30 + 1) * 30;
    }

    private static String toTime(int minutes) {
        // Wraps past midnight: at 23:45 the start is 1440, shown as "00:00", and the end 1500
        // shows as "01:00".
        minutes = minutes % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static int toMinutes(String time) {
        String[] parts = time.split(":");
        // Needs a ':' with a number on each side; otherwise the index or parseInt throws.
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    private static int dayOffset(Date date) {
        Calendar today = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // Moves today forward a day per step; the two steps cover today and tomorrow.
        for (int offset = 0; offset < 2; offset++) {
            if (isSameDay(today.getTime(), day.getTime())) {
                return offset;
            }
            today.add(Calendar.DATE, 1);
        }
        return -1;
    }

    private static String weekday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the index passed is 0 for Sunday through 6 for
        // Saturday.
        return "周" + PhoneUtils.getWeekdayName(day.get(Calendar.DAY_OF_WEEK) - 1);
    }
}
