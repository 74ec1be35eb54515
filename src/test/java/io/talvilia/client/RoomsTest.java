/*
 * Covers the meeting-room screens against the test server and supplies helpers the reservation
 * tests share: book plants a reservation row, day gives a date some days from now, pickDay pages
 * the week strip and waits out loading, row finds a room's row by name and slot returns a time
 * cell by index. Slot indices count half hours from 08:00, so index 4 is 10:00, and a range from
 * slot a to slot b ends half an hour after slot b. Rooms 1, 2 and 3 show as Aurora, Birch and
 * Cedar.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.module.mettingRoom.fragment.ReserveSuccessFragment;
import io.talvilia.client.util.TimeSlotHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** Meeting rooms: rooms of one day, reserve by location, order detail, submit and success. */
public class RoomsTest extends StandInTest {

    @Test
    public void roomsOfOneDay() {
        // Birch is taken 10:00-11:00 three days ahead by user 2, which blocks slot 4, 10:00.
        book("2", "2", 3, "10:00", "11:00");
        Activity list = open("Rooms by day", FragmentContainerActivity.class);
        pickDay(list, day(-1));
        waitFor(() -> row(list, "Birch") != null);
        assertFalse(slot(row(list, "Birch"), 0).isEnabled());
        pickDay(list, day(3));
        waitFor(() -> !slot(row(list, "Birch"), 4).isEnabled());
        View birch = row(list, "Birch");
        assertTrue(slot(birch, 3).isEnabled());
        // Tapping 12:00 and then 13:00 selects through the end of the later slot: 12:00-13:30, 1.5
        // hours.
        slot(birch, 8).performClick();
        slot(birch, 10).performClick();
        assertEquals("12:00-13:30", label(birch, R.id.tv_start_time));
        assertEquals("1.5" + str(R.string.hour), label(birch, R.id.tv_end_time));
        // Tapping the range's last slot again shrinks the choice to that slot, 13:00-13:30; a
        // third tap clears it and hides the selection bar.
        slot(birch, 10).performClick();
        assertEquals("13:00-13:30", label(birch, R.id.tv_start_time));
        slot(birch, 10).performClick();
        assertEquals(View.GONE, birch.findViewById(R.id.ll_selected_time_container).getVisibility());
        slot(birch, 12).performClick();
        // A range from 14:00 to 18:00 is refused with the beyond_time toast, and 14:00-14:30 stays
        // selected.
        slot(birch, 20).performClick();
        assertEquals(str(R.string.beyond_time), toast());
        assertEquals("14:00-14:30", label(birch, R.id.tv_start_time));
        // Aurora has nothing selected, so reserving it is refused.
        row(list, "Aurora").findViewById(R.id.btn_reserve_red).performClick();
        assertEquals(str(R.string.please_choose_effective_time), toast());
        birch.findViewById(R.id.btn_reserve_red).performClick();
        Activity order = next(FragmentContainerActivity.class);
        assertTrue(text(order), text(order).contains("Birch") && text(order).contains("14:00-14:30"));
    }

    @Test
    public void reserveByCityAndLocation() {
        // This booking belongs to the signed-in user, so tapping its slot opens its detail instead
        // of selecting it.
        String mine = book("2", "1", 4, "09:00", "10:00");
        MeetingRoomActivity act = open("Meeting rooms", MeetingRoomActivity.class);
        pickDay(act, day(4));
        waitFor(() -> row(act, "Birch") != null && row(act, "Birch").isShown());
        // The first location lists Aurora and Birch but not Cedar.
        assertTrue(row(act, "Aurora") != null && row(act, "Cedar") == null);
        slot(row(act, "Birch"), 2).performClick();
        Intent detail = shadowOf(app()).getNextStartedActivity();
        assertTrue(detail.getStringExtra("fragment_class").endsWith("ReservationDetailFragment"));
        assertEquals(mine, detail.getBundleExtra("fragment_args").getString("reaervation_id"));

        // Clicks until the latest dialog is the location picker and not a progress dialog.
        waitFor(() -> {
            act.findViewById(R.id.mRlLocations).performClick();
            return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog() != null;
        });
        pick("Garden Wing");
        ((ListView) act.findViewById(R.id.rvScheduleList)).setSelection(0);
        // The chosen name must show twice in the window before the rooms are checked.
        waitFor(() -> Collections.frequency(texts(act.getWindow().getDecorView()), "Garden Wing") == 2);
        waitFor(() -> row(act, "Cedar") != null);
        assertTrue(row(act, "Aurora") == null);
        // Slots 8 and 9 select 12:00-13:00 in Cedar.
        slot(row(act, "Cedar"), 8).performClick();
        slot(row(act, "Cedar"), 9).performClick();
        row(act, "Cedar").findViewById(R.id.btn_reserve_red).performClick();
        Activity order = next(FragmentContainerActivity.class);
        assertTrue(text(order), text(order).contains("Cedar") && text(order).contains("12:00-13:00"));
        // A rebuilt view lists the rooms again.
        recreateView(act.getSupportFragmentManager().findFragmentById(R.id.meeting_room_container));
        waitFor(() -> row(act, "Cedar") != null);
    }

    /** A success screen whose reservation can't be loaded (someone else's) says why and stops loading. */
    @Test
    public void successScreenShowsLoadFailure() {
        Bundle args = new Bundle();
        // Room 1 booked by user 2 is not the signed-in user's, so the server answers with no such
        // reservation.
        args.putString("reservation_id", book("1", "2", 6, "08:00", "09:00"));
        FragmentContainerActivity.start(signIn(), ReserveSuccessFragment.class, args);
        next(FragmentContainerActivity.class);
        waitFor(() -> "no such reservation".equals(toast()));
        // Afterwards no progress dialog may still be showing.
        assertTrue(loaded());
    }

    @Test
    public void orderDetailSubmitAndSuccess() {
        // Slots 12 to 14 five days ahead give 14:00-15:30, 1.5 hours.
        Activity order = order("Birch", 5, 12, 14);
        assertTrue(text(order), text(order).contains("14:00-15:30") && text(order).contains("1.5"));
        ((EditText) order.findViewById(R.id.meetingTitle)).setText("Kickoff");
        int before = server.reservations().size();
        order.findViewById(R.id.btnSubmitOrder).performClick();
        waitFor(() -> server.reservations().size() == before + 1);
        // The new row sits at the old count; room 2 is Birch and contacts 1 is the signed-in user.
        JsonObject r = server.reservations().get(before);
        assertEquals("2|1|Kickoff", r.get("room_id").getAsString() + "|" + r.get("contacts_id").getAsString() + "|" + r.get("meeting_title").getAsString());
        assertTrue(r.get("end_at").getAsString().contains("15:30:00"));
        Activity ok = waitForNext(FragmentContainerActivity.class);
        assertTrue(fragment(ok) instanceof ReserveSuccessFragment);
        waitFor(() -> text(ok).contains("Birch"));
        assertTrue(text(ok), text(ok).contains("14:00-15:30") && text(ok).contains("Talvilia Hub  Riverside"));
        ok.findViewById(R.id.share).performClick();
        // Share opens a popup whose copy action must put text naming the room on the clipboard.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_invite_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("Birch"));
        tap(ok, str(R.string.finish));
        assertTrue(ok.isFinishing());
    }

    @Test
    public void overlappingOrderIsRefused() {
        // The order screen is built before the clash is booked, so only the server's check at
        // submit can catch 10:00-11:00 against 10:00-11:30.
        Activity order = order("Birch", 7, 4, 6);
        book("2", "2", 7, "10:00", "11:00");
        int before = server.reservations().size();
        order.findViewById(R.id.btnSubmitOrder).performClick();
        waitFor(() -> "the time overlaps another reservation".equals(toast()));
        assertEquals(before, server.reservations().size());
        // A refused order adds no row and starts no screen.
        assertEquals(null, shadowOf(app()).getNextStartedActivity());
    }

    /** Aurora, 50 yuan an hour, 12:00-13:30: a bill of 75 yuan = 7500 points or 1.5 hours. */
    @Test
    public void paidOrderIsPaidByPointsOrHours() {
        double points = server.balance("org", "point", "1");
        Activity order = order("Aurora", 8, 8, 10);
        order.findViewById(R.id.btnSubmitOrder).performClick();
        BillPayActivity pay = waitForNext(BillPayActivity.class);
        JsonObject reservation = server.reservations().get(server.reservations().size() - 1);
        // The pay screen gets the new reservation's id as order_id inside the pay_souce_type
        // bundle.
        assertEquals(reservation.get("id").getAsString(), pay.getIntent().getBundleExtra("pay_souce_type").getString("order_id"));
        JsonObject invoice = server.row("invoices", reservation.get("invoice_id").getAsString());
        assertTrue(text(pay), text(pay).contains(str(R.string.order_number) + invoice.get("serial_number").getAsString()));
        waitFor(() -> pay.findViewById(R.id.rl_user_integral).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.iv_user_integral).performClick();   // 5000 points
        assertEquals(str(R.string.lack_of_balance), toast());
        pay.findViewById(R.id.iv_org_integral).performClick();
        // The pay button shows the points price: 75 yuan at 100 points a yuan, 7500.
        assertEquals("支付7500.0points", ((TextView) pay.findViewById(R.id.tv_pay_btn)).getText().toString());
        pay.findViewById(R.id.tv_pay_btn).performClick();
        waitFor(pay::isFinishing);
        assertEquals(points - 7500, server.balance("org", "point", "1"), 0);
        // The last ledger entry must carry the invoice's serial number, and the invoice turns
        // paid.
        assertEquals(invoice.get("serial_number"), server.ledgers().get(server.ledgers().size() - 1).get("invoice_serial_number"));
        assertEquals("paid", server.row("invoices", invoice.get("id").getAsString()).get("state").getAsString());
        assertTrue(fragment(next(FragmentContainerActivity.class)) instanceof ReserveSuccessFragment);

        double hours = server.balance("org", "booking", "1");
        // Slots 14 to 16 are 15:00-16:30, again 1.5 hours, now paid from the booking balance in
        // hours.
        order("Aurora", 8, 14, 16).findViewById(R.id.btnSubmitOrder).performClick();
        BillPayActivity hoursPay = waitForNext(BillPayActivity.class);
        waitFor(() -> hoursPay.findViewById(R.id.rl_org_balance).getVisibility() == View.VISIBLE);
        hoursPay.findViewById(R.id.iv_org_balance).performClick();
        hoursPay.findViewById(R.id.tv_pay_btn).performClick();
        waitFor(hoursPay::isFinishing);
        assertEquals(hours - 1.5, server.balance("org", "booking", "1"), 0);
        assertTrue(fragment(next(FragmentContainerActivity.class)) instanceof ReserveSuccessFragment);
    }

    @Test
    public void timeSlotRules() {
        MeetingRoomSetting s = new MeetingRoomSetting();
        s.start_time = "21:00";
        s.end_time = "00:00";
        s.max_hours = 1.5;
        TimeSlotHelper h = new TimeSlotHelper(s);
        // From 21:00 to 00:00 the list runs in half hours and includes the closing time, seven
        // entries; a time before opening is not found, -1.
        assertEquals(Arrays.asList("21:00", "21:30", "22:00", "22:30", "23:00", "23:30", "00:00"), h.getTimeList());
        assertEquals(-1, (int) h.indexOfTime("20:30"));
        // A 1.5-hour limit allows start and end indices two apart, three half-hour slots.
        assertEquals(2, h.maxSlotCount);
        h.selectSingle(3);
        h.selectRangeTo(5);
        // Selecting 22:30 and then index 5, 23:30, ends at that slot's end, 00:00, for 1.5 hours.
        assertEquals("22:30-00:00 1.5", h.getStartItem().getTimeStr() + "-" + h.getEndItem().getTimeStr() + " " + h.getDuration());
        h.clearSelection();
        assertEquals(-1, h.getLastSelectedIndex());
        assertEquals(null, h.getEndItem());
    }

    // ------------------------------------------------------------------ helpers

    /** From the main screen: the rooms of the day offset days ahead, slots from..to of the room, "reserve". */
    static Activity order(String room, int offset, int from, int to) {
        // The row is looked up again before each tap, since each lookup may move the list's
        // selection.
        Activity list = open("Rooms by day", FragmentContainerActivity.class);
        pickDay(list, day(offset));
        waitFor(() -> row(list, room) != null);
        slot(row(list, room), from).performClick();
        slot(row(list, room), to).performClick();
        row(list, room).findViewById(R.id.btn_reserve_red).performClick();
        return next(FragmentContainerActivity.class);
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        // Adds whole days to now, keeping the current time of day; negative offsets go back.
        c.add(Calendar.DATE, offset);
        return c;
    }

    /** Stores an active reservation of room for user, the days ahead, from..to ("HH:mm"); returns its id. */
    static String book(String room, String user, int ahead, String from, String to) {
        // %2$s repeats the user as contacts_id, and %3$tF and %3$tz give the day's date and its
        // offset in the default zone, so start_at reads as yyyy-MM-dd HH:mm:00 +hhmm.
        return server.insert("reservations", json(String.format("{room_id:'%s',user_id:'%s',contacts_id:'%2$s',start_at:'%3$tF %4$s:00 %3$tz',"
                + "end_at:'%3$tF %5$s:00 %3$tz',location_id:'1',space_id:'1',state:'active',price:0,listing_price:0,user_ids:[]}",
                room, user, day(ahead), from, to)));
    }

    /** Picks the day in the week strip, paging weeks with the arrows, once no (modal) loading dialog is up; waits for its rooms. */
    static void pickDay(Activity a, Calendar d) {
        String tag = String.format("%tF", d);
        View root = a.getWindow().getDecorView();
        // Waits until no progress dialog is showing before paging, and again after the pick while
        // the day's rooms load.
        waitFor(RoomsTest::loaded);
        while (root.findViewWithTag(tag) == null) {
            // Days after now page forward with ">", others back with "<", until the day's tag is
            // in the strip.
            tap(root, d.after(Calendar.getInstance()) ? ">" : "<");
        }
        root.findViewWithTag(tag).performClick();
        waitFor(RoomsTest::loaded);
    }

    static boolean loaded() {
        // True when there is no latest dialog, when it isn't a progress dialog, or when it is no
        // longer showing.
        return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The list row of the room with this name. */
    static View row(Activity a, String room) {
        View lv = a.findViewById(R.id.rvScheduleList);
        // For a ListView, steps the selection through the positions until the name is found or the
        // count runs out; other views are searched as they are.
        for (int i = 0; lv instanceof ListView && find(lv, room) == null && i < ((ListView) lv).getCount(); i++) {
            ((ListView) lv).setSelection(i);
            waitFor(() -> true);
        }
        // Null when the name isn't found; otherwise climbs from the name's view to the nearest
        // ancestor holding a reserve button, which is the row.
        View v = find(a.getWindow().getDecorView(), room);
        while (v != null && v.findViewById(R.id.btn_reserve_red) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Slot i of a row: a cell of the strip, scrolled into view. */
    static View slot(View row, int i) {
        RecyclerView strip = row.findViewById(R.id.ryv_metting_times);
        // Rows without the RecyclerView strip keep their slots as direct children of
        // ll_time_slots.
        if (strip == null) {
            return ((ViewGroup) row.findViewById(R.id.ll_time_slots)).getChildAt(i);
        }
        strip.scrollToPosition(i);
        // A holder exists only once the scrolled position is bound, so this waits for it before
        // reading its tv_time.
        waitFor(() -> strip.findViewHolderForAdapterPosition(i) != null);
        return strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_time);
    }

    static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
