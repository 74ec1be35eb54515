/*
 * Appends w and h query parameters to an image URL, joining with & when a query already exists:
 * "a.jpg" at 100×50 becomes "a.jpg?w=100&h=50", and "a.jpg?v=2" becomes "a.jpg?v=2&w=100&h=50".
 * Existing w or h parameters are not replaced.
 */
package io.talvilia.client.util;

import android.text.TextUtils;

/**
 * Image URLs at a requested size.
 */
public class ImageUtils {

    /**
     * The url with width and height query parameters; a null or empty url comes back unchanged.
     */
    public static String getResizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
