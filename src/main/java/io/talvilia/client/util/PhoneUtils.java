/*
 * Groups stateless helpers used across screens: whole-string regex checks on user input, a
 * blocking image download, date text formatting, and building device labels into a container.
 * Nothing is shared between calls except the weekday name table.
 */
package io.talvilia.client.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

import io.talvilia.client.model.DeviceModel;

/**
 * Phone-number and token checks, and small helpers shared by several screens.
 */
public class PhoneUtils {

    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches() tests the whole string, so exactly 11 digits with a second digit of 3 to 9
        // pass. A leading +86, spaces, or a second digit of 0 to 2 fail.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A dialable number: digits with optional leading +, spaces or dashes. Null or empty is not
     * valid.
     */
    public static boolean isPhoneValid(String phone) {
        // After trimming, the optional + must be followed by a digit and then 2 to 19 digits,
        // spaces or dashes, so "12" fails and "1-2" passes.
        return !TextUtils.isEmpty(phone) && phone.trim().matches("\\+?[0-9][0-9 \\-]{2,19}");
    }

    /**
     * A session token: one word of letters, digits, '.', '_' or '-'.
     */
    public static boolean isValidToken(String token) {
        // The + needs at least one character, so an empty token fails, as does one containing
        // spaces or slashes.
        return token != null && token.matches("[A-Za-z0-9._\\-]+");
    }

    /**
     * Downloads an image; null when the url is empty or the load fails. Blocks the calling thread.
     */
    public static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        // Android throws NetworkOnMainThreadException for network I/O on the main thread; the
        // catch below takes it, so a call from the UI thread just returns null.
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null for data that is not an image, and that null is returned
                // as is.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Malformed URLs, timeouts after 5 s and HTTP error statuses, whose getInputStream
            // throws, all end here with null.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 0 = Sunday ... 6 = Saturday.
     */
    public static String getWeekdayName(int weekday) {
        // weekday must be 0..6; other values throw ArrayIndexOutOfBoundsException.
        return WEEKDAYS[weekday];
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" from a date (month from 0) and an "HH:mm" time.
     */
    public static String formatDateTime(int year, int month, int day, String time) {
        // Locale.US keeps ASCII digits on any device locale. Month 0, day 5 and "09:30" give
        // "...-01-05 09:30:00"; time must already be HH:mm, since only ":00" is appended.
        return String.format(Locale.US, "%04d-%02d-%02d %s:00", year, month + 1, day, time);
    }

    /**
     * Fills the container with one label per device, replacing what it held.
     */
    public static void showDevices(ViewGroup container, List<DeviceModel> devices, Activity activity) {
        container.removeAllViews();
        if (devices == null) {
            return;
        }
        // The padding is converted to pixels once, 4 dp on each side, and reused for every label;
        // entries in devices must be non-null.
        int padding = DisplayUtils.dp2px(activity, 4);
        for (DeviceModel device : devices) {
            TextView label = new TextView(activity);
            label.setText(device.name);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setPadding(padding, 0, padding, 0);
            container.addView(label);
        }
    }
}
