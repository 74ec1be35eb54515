/*
 * Passes formatting on to DateParser and turns server date strings into whole seconds, using a
 * fixed US-locale pattern.
 */
package io.talvilia.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting, and the seconds timestamp of a server date string.
 */
public class DateFormatUtils {

    /** The server's date format, as in the app's Gson setup. */
    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss Z";

    public static String format(Date date, String pattern) {
        return DateParser.format(date, pattern);
    }

    /**
     * Seconds since the epoch of a server date string; 0 when it cannot be read.
     */
    public static int toTimestamp(String dateString) {
        if (dateString == null) {
            return 0;
        }
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; Locale.US
            // keeps parsing independent of the device language.
            Date date = new SimpleDateFormat(SERVER_PATTERN, Locale.US).parse(dateString);
            // Milliseconds become whole seconds, e.g. 1500 ms gives 1; the result fits an int only
            // up to Integer.MAX_VALUE seconds.
            return (int) (date.getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
