/*
 * Converts dp to pixels by scaling with the screen density and rounding, so 3 dp at density 1.5
 * gives 5 px instead of 4.
 */
package io.talvilia.client.util;

import android.content.Context;

/**
 * Unit conversion.
 */
public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
