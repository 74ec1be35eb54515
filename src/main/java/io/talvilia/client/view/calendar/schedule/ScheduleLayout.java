/*
 * Stacks a WeekCalendarView above the children inflated from layout XML and passes the listener
 * and selection calls straight through to it. The calendar is built in the constructor but
 * attached only in onFinishInflate, so it exists before any setter is called.
 */
package io.talvilia.client.view.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.talvilia.client.view.calendar.OnCalendarClickListener;
import io.talvilia.client.view.calendar.WeekCalendarView;

/**
 * A week calendar above the children declared in the layout (the schedule list and its empty
 * view). Dates are reported with a 0-based month.
 */
public class ScheduleLayout extends LinearLayout {

    private WeekCalendarView calendarView;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendarView = new WeekCalendarView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Index 0 places the calendar before the children the inflater has already added;
        // onFinishInflate runs only after inflation, so a layout built in code never attaches it.
        addView(calendarView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        calendarView.setOnCalendarClickListener(listener);
    }

    /**
     * Shows the date (month 0-11) as selected without reporting it.
     */
    public void selectDate(int year, int month, int day) {
        calendarView.selectDate(year, month, day);
    }
}
