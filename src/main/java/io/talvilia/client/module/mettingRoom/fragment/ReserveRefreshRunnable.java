/*
 * A Runnable that selects a day on the reserve fragment's schedule and then asks the fragment to
 * reload through onRefresh.
 */
package io.talvilia.client.module.mettingRoom.fragment;

/**
 * Moves the calendar to the given day (month 1-12) and reloads the rooms of the location.
 */
class ReserveRefreshRunnable implements Runnable {
    final MeetingRoomReserveFragment fragment;
    final int year;
    final int month;
    final int day;

    ReserveRefreshRunnable(MeetingRoomReserveFragment fragment, int year, int month, int day) {
        this.fragment = fragment;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void run() {
        // The month is kept as 1-12 and passed minus one, so month 3 reaches selectDate as 2. The
        // date is selected before onRefresh is called.
        fragment.slSchedule.selectDate(year, month - 1, day);
        fragment.onRefresh();
    }
}
