/*
 * Exercises meeting-room reservations against the test server: bookings are planted with
 * RoomsTest.book, the screens are reached from the main screen, and searchOn, openFromMine and
 * changeTo share the navigation. Days come from RoomsTest.day, with each test on its own day ahead
 * so their bookings never meet. changeTo taps the change-time chooser by pixel position, so its
 * geometry must match the chooser's layout.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import io.talvilia.client.dialog.ChangeTimeDialog;
import io.talvilia.client.fragment.ReservationDetailFragment;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.fragment.OrderDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Meeting-room reservations: search by date, my reservations, reservation detail and change time. */
public class ReservationsTest extends StandInTest {

    /** A day some days ahead (days the rooms tests leave free), as "yyyy-MM-dd". */
    private static String day(int ahead) {
        // Gives the same ISO date text the calendars use as view tags, so the result can be found
        // with findViewWithTag.
        return String.format("%tF", RoomsTest.day(ahead));
    }

    /** Opens "Find a room" from the main screen and picks the day in its calendar, paging weeks. */
    private static Activity searchOn(String day) {
        Activity search = open("Find a room", FragmentContainerActivity.class);
        View calendar = search.findViewById(R.id.calendar);
        // The loop only pages forward, so the day must not lie before the week first shown.
        while (calendar.findViewWithTag(day) == null) {
            ((ViewGroup) calendar).getChildAt(8).performClick();   // next week
        }
        calendar.findViewWithTag(day).performClick();
        return search;
    }

    @Test
    public void searchByDate() {
        String day = day(9);
        // Room 1 shows as Aurora; its booked slot appears on the search screen for that day before
        // the search runs.
        RoomsTest.book("1", "1", 9, "10:00", "11:00");
        Activity search = searchOn(day);
        waitFor(() -> text(search).contains("Aurora  10:00 - 11:00"));
        assertTrue(text(search).contains(day));
        search.findViewById(R.id.btn_search).performClick();
        Activity list = next(FragmentContainerActivity.class);
        waitFor(() -> text(list).contains("Cedar"));
        assertTrue(text(list).startsWith(day));
        list.findViewById(R.id.btn_reserve).performClick();
        Activity order = next(FragmentContainerActivity.class);
        assertTrue(fragment(order) instanceof OrderDetailFragment);
        waitFor(() -> text(order).contains("Cedar"));
    }

    /** At 22:40 the search asks for 23:00 to 00:00 of the next day, so a room taken at 23:00 is not free. */
    @Test
    public void lateEveningSearchEndsAtNextMidnight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Whole minutes since the epoch count from a UTC midnight, so this is the minutes to add
        // to UTC to read 22:40, in 0..1439; at 10:00 UTC it is 1360 - 600 = 760.
        long offset = Math.floorMod((22 * 60 + 40) - System.currentTimeMillis() / 60000, 24 * 60);   // minutes, to a zone at 22:40
        // Offsets of 12 hours or more are taken as negative to stay within a day: 760 becomes 760
        // - 1440 = -680 minutes, and 10:00 UTC minus 11:20 is 22:40.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset < 12 * 60 ? offset : offset - 24 * 60) * 60000, "22:40"));
        try {
            String day = day(12);
            // Cedar, room 3, taken 23:00-23:30 by user 2, overlaps the 23:00-00:00 window the
            // search asks for.
            RoomsTest.book("3", "2", 12, "23:00", "23:30");
            searchOn(day).findViewById(R.id.btn_search).performClick();
            Activity list = next(FragmentContainerActivity.class);
            assertTrue(text(list), text(list).startsWith(day + " 23:00-00:00"));
            // Waiting for the requests to finish keeps a list that hasn't loaded yet from passing
            // the absence check.
            waitForQuietNetwork();
            assertFalse(text(list), text(list).contains("Cedar"));
        } finally {
            // Restoring the zone keeps the changed default out of later tests.
            TimeZone.setDefault(zone);
        }
    }

    /** Opens "My reservations", finds the row showing the slot, puts its texts in row and taps it. */
    private static Activity openFromMine(String slot, List<String> row) {
        Activity mine = open("My reservations", FragmentContainerActivity.class);
        ListView list = mine.findViewById(R.id.lv_reservations);
        waitFor(() -> text(mine).contains(slot));
        int i = 0;
        // Scans only the children laid out, so the wanted row must be on screen; its position
        // doubles as the item id passed to the click.
        while (!texts(list.getChildAt(i)).contains(slot)) {
            i++;
        }
        row.addAll(texts(list.getChildAt(i)));
        list.performItemClick(list.getChildAt(i), i, i);
        return next(FragmentContainerActivity.class);
    }

    @Test
    public void myReservations() {
        String day = day(10);
        String id = RoomsTest.book("1", "1", 10, "15:00", "16:30");
        List<String> row = new ArrayList<>();
        Activity detail = openFromMine("15:00 - 16:30", row);
        String[] ymd = day.split("-");
        String shown = String.join(" ", row);
        // The row joins room, booked status, month and day, weekday, slot and total hours in the
        // app's Chinese format; 15:00-16:30 gives 1.5.
        assertTrue(shown, shown.startsWith("Aurora 已预订 " + Integer.parseInt(ymd[1]) + "月" + Integer.parseInt(ymd[2]) + "日 周")
                && shown.endsWith(" 15:00 - 16:30 共1.5小时"));
        // The detail fragment gets the booked id under the key reaervation_id.
        assertEquals(id, fragment(detail).getArguments().getString("reaervation_id"));
        waitFor(() -> text(detail).contains("Aurora") && text(detail).contains("15:00 - 16:30"));
    }

    @Test
    public void changeTime() {
        String day = day(11);
        String id = RoomsTest.book("2", "1", 11, "10:00", "11:00");
        // Another user's 12:00-13:00 booking in the same room makes 12:00 unavailable in the
        // chooser.
        RoomsTest.book("2", "2", 11, "12:00", "13:00");
        Activity detail = openFromMine("10:00 - 11:00", new ArrayList<>());
        waitFor(() -> text(detail).contains("Birch") && detail.findViewById(R.id.ll_actions).isShown());
        // Slot 12 is 08:00 plus 12 half hours, 14:00, so the one-hour booking moves there; the
        // later tap on slot 8, 12:00, is refused and 14:00-15:00 stays chosen.
        changeTo(detail, 12, 8);   // 14:00, then 12:00 (taken: refused)
        waitFor(() -> text(detail).contains("14:00 - 15:00"));
        JsonObject moved = server.row("reservations", id);
        assertTrue(moved.get("start_at").getAsString().startsWith(day + " 14:00")
                && moved.get("end_at").getAsString().startsWith(day + " 15:00"));
        // Again from the moved reservation: 12:00 is still blocked, and the server refuses an overlap.
        ShadowToast.reset();
        // Only the blocked 12:00 is tapped, so the selection stays 14:00-15:00 and confirming
        // still shows reservation_time_changed.
        changeTo(detail, 8);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(str(R.string.reservation_time_changed), toast());
        ((ReservationDetailFragment) fragment(detail)).onTimeChanged(day + " 12:30", null, 0);
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("the time overlaps another reservation", toast());
        assertEquals(moved.toString(), server.row("reservations", id).toString());
        assertTrue(text(detail).contains("14:00 - 15:00"));
    }

    /** The back key drops the change-time dialog, so the next one is built for its own reservation and callback. */
    @Test
    public void backKeyDropsTheChangeTimeDialog() {
        RoomsTest.book("3", "1", 13, "16:00", "17:00");
        Activity detail = openFromMine("16:00 - 17:00", new ArrayList<>());
        waitFor(() -> detail.findViewById(R.id.ll_actions).isShown());
        detail.findViewById(R.id.btn_change_time).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        Calendar at = RoomsTest.day(13);
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 0);
        ReservationModel other = new ReservationModel();
        other.start_at = at.getTime();
        other.end_at = new Date(at.getTimeInMillis() + 30 * 60000);
        other.duration_in_hours = 0.5;
        List<String> picked = new ArrayList<>();
        // The new dialog must report through this callback and for this 09:00-09:30 reservation,
        // not for the one closed with back.
        ChangeTimeDialog.show(detail, (start, end, index) -> picked.add(start + "-" + end), other);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertTrue(picked.toString(), picked.size() == 1 && picked.get(0).endsWith(" 09:00-09:30"));
    }

    /** Opens the change-time dialog, taps the slots (indices from 08:00) and confirms. */
    private static void changeTo(Activity detail, int... slots) {
        detail.findViewById(R.id.btn_change_time).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View chooser = dialog.findViewById(R.id.time_choose);
        // Each slot row is taken as 60 dp tall, converted to pixels by the screen density.
        float h = 60 * chooser.getResources().getDisplayMetrics().density;
        for (int slot : slots) {
            long t = SystemClock.uptimeMillis();
            // Touches the middle of the slot, offset by a quarter row: at density 1, slot 12 sits
            // at 15 + 12.5 * 60 = 765 px; down and up at one spot make a tap.
            chooser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, h / 4 + (slot + 0.5f) * h, 0));
            chooser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, h / 4 + (slot + 0.5f) * h, 0));
        }
        dialog.findViewById(R.id.tv_determine).performClick();
    }
}
