/*
 * ListView subclass that adds no behaviour; its constructors only forward to ListView, and the
 * two-argument one serves XML inflation.
 */
package io.talvilia.client.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a ListScheduleLayout.
 */
public class SchedulelistView extends ListView {

    public SchedulelistView(Context context) {
        super(context);
    }

    public SchedulelistView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
