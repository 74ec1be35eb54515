package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.util.LogUtil;

class CalendarDateListener
    implements io.talvilia.client.view.calendar.OnCalendarClickListener
{

    final MeetingRoomSearchFragment fragment;

    CalendarDateListener(MeetingRoomSearchFragment meetingroomsearchfragment)
    {
        fragment = meetingroomsearchfragment;
    }

    @Override
    public void onDateClick(int i, int j, int k)
    {
        // The same three values drive selection, display and the reservation load, so all three
        // reflect one clicked date.
        fragment.selectDate(i, j, k);
        fragment.showDate(i, j, k);
        MeetingRoomSearchFragment.loadReservations(fragment, i, j, k);
        LogUtil.d(fragment.TAG, (new StringBuilder()).append("\u5e74\uff1a").append(i).append(" \u6708\uff1a").append(j).append(" \u65e5\uff1a").append(k).toString());
    }
}
