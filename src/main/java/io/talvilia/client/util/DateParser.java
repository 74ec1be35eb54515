/*
 * Thin wrappers over SimpleDateFormat in the device's default locale, using a fresh formatter on
 * every call.
 */
package io.talvilia.client.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with a given pattern.
 */
public class DateParser {

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Throws ParseException to the caller, where DateUtils.parseDate returns null instead.
     */
    public static Date parse(String text, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    public static long toMillis(Date date) {
        return date.getTime();
    }
}
