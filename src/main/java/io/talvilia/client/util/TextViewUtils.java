/*
 * Sets text on a TextView that may be null, showing null text as empty. setColorText also takes a
 * colour resource id, not a colour value, and resolves it through the view's resources.
 */
package io.talvilia.client.util;

import android.widget.TextView;

/**
 * Null-safe text setters.
 */
public class TextViewUtils {

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setColorText(TextView textView, String text, int colorRes) {
        if (textView != null) {
            setText(textView, text);
            textView.setTextColor(textView.getResources().getColor(colorRes));
        }
    }
}
