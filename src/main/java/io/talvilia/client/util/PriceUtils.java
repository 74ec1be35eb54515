/*
 * Wraps text in a SpannableString and colours the first occurrence of highlightPart, leaving the
 * text uncoloured when the part is absent; both strings must be non-null. "Total 120" with "120"
 * colours characters 6 to 9. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
 * colour.
 */
package io.talvilia.client.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Price text with the amount picked out in a colour.
 */
public class PriceUtils {

    public static CharSequence highlight(int color, String text, String highlightPart) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(highlightPart);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlightPart.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
