/*
 * Subclass of ScheduleLayout that adds nothing: both constructors only pass their arguments on to
 * ScheduleLayout.
 */
package io.talvilia.client.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScheduleLayout whose list child is a SchedulelistView.
 */
public class ListScheduleLayout extends ScheduleLayout {

    public ListScheduleLayout(Context context) {
        super(context);
    }

    public ListScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
