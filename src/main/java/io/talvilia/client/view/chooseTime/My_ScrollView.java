/*
 * ScrollView with one extra method, scrollByOffset, which scrolls by float offsets after
 * truncating them toward zero.
 */
package io.talvilia.client.view.chooseTime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The vertical scroll view around a TimeChooseView; it follows drags of the chosen block.
 */
public class My_ScrollView extends ScrollView {

    public My_ScrollView(Context context) {
        super(context);
    }

    public My_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void scrollByOffset(float dx, float dy) {
        // The int casts drop the fractions, so an offset of 0.9 scrolls nothing.
        scrollBy((int) dx, (int) dy);
    }
}
