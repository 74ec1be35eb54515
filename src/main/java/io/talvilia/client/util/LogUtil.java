/*
 * Writes debug lines to the Android log, putting a fixed default tag in place of a null tag and an
 * empty string in place of a null message.
 */
package io.talvilia.client.util;

import android.util.Log;

/**
 * Debug logging. d() writes the line; info() and log() call it.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag == null ? DEFAULT_TAG : tag, msg == null ? "" : msg);
    }

    public static void info(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String msg) {
        d(DEFAULT_TAG, msg);
    }
}
