/*
 * Reports a tapped calendar date; by default onDateSelected forwards to onDateClick, so an
 * implementer may override either one.
 */
package io.talvilia.client.view.calendar;

/**
 * A date tapped in a calendar, month 0-11. onDateClick is the same report under the name the
 * search screen's listener uses.
 */
public interface OnCalendarClickListener {
    default void onDateSelected(int year, int month, int day) {
        onDateClick(year, month, day);
    }

    default void onDateClick(int year, int month, int day) {
    }
}
