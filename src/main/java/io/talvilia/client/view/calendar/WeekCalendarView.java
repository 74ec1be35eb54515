/*
 * Shows a horizontal row made of an arrow, seven day cells and another arrow, and rebuilds every
 * child view on each render. selected holds the chosen day and weekStart holds the first day of
 * the shown week. showWeekOf aligns weekStart to its week's first day, and render then reads both
 * fields. The arrows shift only weekStart, so the selection stays where it is while other weeks
 * are browsed. A day tap updates selected, renders again, and then notifies the listener.
 */
package io.talvilia.client.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * A one-week strip: a previous-week arrow, the seven days of the shown week and a next-week arrow.
 * Tapping a day selects it and reports it with a 0-based month. Each day cell is tagged
 * "yyyy-MM-dd".
 */
public class WeekCalendarView extends LinearLayout {

    /**
     * Labels are indexed by DAY_OF_WEEK - 1, so index 0 matches Calendar.SUNDAY, whose value is 1.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = 0xFFE84C3D;

    private Calendar selected = Calendar.getInstance();
    private Calendar weekStart = Calendar.getInstance();
    private OnCalendarClickListener listener;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        // The strip starts on the week that holds the current day, because selected is initialised
        // to now.
        showWeekOf(selected);
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
    }

    /**
     * Moves the selection to the date (month 0-11) without reporting it.
     */
    public void selectDate(int year, int month, int day) {
        selected = Calendar.getInstance();
        // clear() drops the time fields copied from getInstance, so selected holds only the given
        // date and the time of day is zero.
        selected.clear();
        selected.set(year, month, day);
        showWeekOf(selected);
    }

    private void showWeekOf(Calendar date) {
        weekStart = (Calendar) date.clone();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this steps back to Sunday: a Wednesday (4)
        // moves by 1 - 4 = -3 days.
        weekStart.add(Calendar.DATE, 1 - weekStart.get(Calendar.DAY_OF_WEEK));
        render();
    }

    private void render() {
        // Every render discards and recreates all nine children, so each click listener captures
        // the current state.
        removeAllViews();
        addView(arrow("<", -7));
        Calendar day = (Calendar) weekStart.clone();
        for (int i = 0; i < 7; i++) {
            // Each cell gets its own clone, because day keeps advancing and the cell's listener
            // later stores this instance as selected.
            addView(dayCell((Calendar) day.clone()));
            day.add(Calendar.DATE, 1);
        }
        addView(arrow(">", 7));
    }

    private TextView arrow(String text, final int days) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(16, 16, 16, 16);
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shift is a whole week, and Calendar.add carries across month and year ends:
                // a start on the 29th of a 31-day month plus 7 lands on the 5th of the next month.
                weekStart.add(Calendar.DATE, days);
                render();
            }
        });
        return view;
    }

    private TextView dayCell(final Calendar date) {
        TextView view = new TextView(getContext());
        view.setText(WEEKDAYS[date.get(Calendar.DAY_OF_WEEK) - 1] + "\n" + date.get(Calendar.DATE));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        // The tag uses a 1-based month, unlike the 0-based month the listener receives, so month 0
        // is tagged -01.
        view.setTag(String.format("%04d-%02d-%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE)));
        boolean isSelected = sameDay(date, selected);
        view.setSelected(isSelected);
        view.setBackgroundColor(isSelected ? SELECTED_COLOR : Color.WHITE);
        view.setTextColor(isSelected ? Color.WHITE : Color.BLACK);
        // Zero width with weight 1 shares the room left by the two arrows equally among the seven
        // days.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cell's own clone becomes selected, and later renders compare against it.
                selected = date;
                render();
                if (listener != null) {
                    listener.onDateSelected(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
                }
            }
        });
        return view;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Only year and day of year are compared, so the time of day on either Calendar never
        // matters.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
