/*
 * Shows a month as a title row (an arrow, a year-month label and another arrow) above six rows of
 * seven day cells, and rebuilds all children on every render. shownMonth picks the month shown and
 * selected the highlighted day. The style setters store a field, render at once and return this,
 * so calls can be chained. The arrows move only shownMonth; a day tap sets both fields, renders
 * again and then notifies the listener with a 1-based month.
 */
package io.talvilia.client.view.datepicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A month grid with previous/next month arrows. Tapping a day selects it and reports it with a
 * 1-based month. Each day cell is tagged "yyyy-MM-dd".
 */
public class DatePicker extends LinearLayout {

    public interface OnDateChangedListener {
        void onDateSelected(DatePicker view, int year, int month, int day);
    }

    private static final int SELECTED_COLOR = 0xFFE84C3D;

    private int mutedColor = Color.GRAY;
    private int textColor = Color.BLACK;
    /**
     * Both text sizes are pixel values, applied with COMPLEX_UNIT_PX rather than sp.
     */
    private float textSize = 14f;
    private float titleTextSize = 16f;
    private Calendar selected = Calendar.getInstance();
    private Calendar shownMonth = Calendar.getInstance();
    private OnDateChangedListener listener;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The constructor renders the current month with today selected before any setter runs,
        // and each setter renders again.
        render();
    }

    public DatePicker setMutedColor(int color) {
        mutedColor = color;
        render();
        return this;
    }

    public DatePicker setTextColor(int color) {
        textColor = color;
        render();
        return this;
    }

    public DatePicker setPanelColor(int color) {
        // Only the background changes, so no new render is needed.
        setBackgroundColor(color);
        return this;
    }

    /**
     * Text size of the days, in pixels.
     */
    public DatePicker setTextSize(float size) {
        textSize = size;
        render();
        return this;
    }

    public DatePicker setTitleTextSize(float size) {
        titleTextSize = size;
        render();
        return this;
    }

    public DatePicker setDate(Date date) {
        // A fresh Calendar is filled from the Date, and shownMonth follows the new selection, so
        // the grid jumps to its month.
        selected = Calendar.getInstance();
        selected.setTime(date);
        shownMonth = (Calendar) selected.clone();
        render();
        return this;
    }

    public DatePicker setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
        return this;
    }

    private void render() {
        removeAllViews();
        LinearLayout title = new LinearLayout(getContext());
        title.setOrientation(HORIZONTAL);
        title.addView(monthArrow("<", -1));
        // The title is the year and a zero-padded 1-based month, so month index 2 shows as -03.
        TextView month = cell(String.format("%d-%02d", shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1), textColor);
        month.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        title.addView(month);
        title.addView(monthArrow(">", 1));
        addView(title);

        Calendar day = (Calendar) shownMonth.clone();
        // The grid starts at the first of the shown month and steps back to that week's Sunday: if
        // the first is a Tuesday (DAY_OF_WEEK 3), the grid starts two days earlier.
        day.set(Calendar.DAY_OF_MONTH, 1);
        int currentMonth = day.get(Calendar.MONTH);
        day.add(Calendar.DATE, 1 - day.get(Calendar.DAY_OF_WEEK));
        // There are always six rows, or 42 cells, which is enough for any month: a 31-day month
        // that starts on a Saturday has 6 leading days, 37 cells in all, and needs all six rows.
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                // Days of the neighbouring months are shown too, flagged by comparing their month
                // with that of the first.
                row.addView(dayCell((Calendar) day.clone(), day.get(Calendar.MONTH) == currentMonth));
                day.add(Calendar.DATE, 1);
            }
            addView(row);
        }
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 8, 0, 8);
        view.setTextColor(color);
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSize);
        // Zero width with weight 1 splits a row evenly: seven cells in each week row, and equal
        // thirds for the arrows and label of the title.
        view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private TextView monthArrow(String text, final int months) {
        TextView view = cell(text, textColor);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries into the year, so month 11 plus 1 gives month 0 of the next
                // year.
                shownMonth.add(Calendar.MONTH, months);
                render();
            }
        });
        return view;
    }

    private TextView dayCell(final Calendar date, boolean inMonth) {
        // Year and day of year are compared, so the time of day on either Calendar does not
        // matter.
        boolean isSelected = date.get(Calendar.YEAR) == selected.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == selected.get(Calendar.DAY_OF_YEAR);
        // The selected day is drawn in white on SELECTED_COLOR, and days of other months use
        // mutedColor.
        TextView view = cell(String.valueOf(date.get(Calendar.DATE)), isSelected ? Color.WHITE : (inMonth ? textColor : mutedColor));
        view.setTag(String.format("%04d-%02d-%02d", date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE)));
        view.setSelected(isSelected);
        if (isSelected) {
            view.setBackgroundColor(SELECTED_COLOR);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = date;
                // Tapping a muted day of a neighbouring month also switches the grid to that
                // month.
                shownMonth = (Calendar) date.clone();
                render();
                if (listener != null) {
                    // The month is made 1-based here, whereas WeekCalendarView reports it as 0-11.
                    listener.onDateSelected(DatePicker.this, date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DATE));
                }
            }
        });
        return view;
    }
}
