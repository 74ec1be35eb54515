/*
 * Handles a date tap on the calendar view by passing the chosen year, month and day to the search
 * fragment, which marks and shows that day.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.util.LogUtil;

class CalendarDateListener
    implements io.talvilia.client.view.calendar.OnCalendarClickListener
{

    final MeetingRoomSearchFragment fragment;

    CalendarDateListener(MeetingRoomSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDateClick(int year, int month, int day)
    {
        fragment.selectDate(year, month, day);
        fragment.showDate(year, month, day);
        // This runs after the date is marked and shown, so the reservation list is reloaded for
        // the newly chosen day.
        MeetingRoomSearchFragment.loadReservations(fragment, year, month, day);
        LogUtil.d(fragment.TAG, "\u5e74\uff1a" + year + " \u6708\uff1a" + month + " \u65e5\uff1a" + day);
    }
}
