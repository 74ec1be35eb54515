package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.talvilia.client.model.MeetingRoomSetting;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.activity.BillPayActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.server.StandInServer;
import io.talvilia.client.util.TimeSlotHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

/** Meeting rooms, part 1: rooms of one day, reserve by location, order detail and submit, success. */
public class RoomsTest extends StandInTest {

    @Test
    public void roomsOfOneDay() {
        Calendar d = day(3);
        book("2", "2", d, 10, 11);
        Activity list = open(signIn(), "Rooms by day", FragmentContainerActivity.class);
        pickDay(list, day(-1));
        waitFor(() -> row(list, "Birch") != null);
        assertFalse(slot(row(list, "Birch"), 0).isEnabled());
        pickDay(list, d);
        waitFor(() -> !slot(row(list, "Birch"), 4).isEnabled());
        View birch = row(list, "Birch");
        assertTrue(slot(birch, 3).isEnabled());
        slot(birch, 8).performClick();
        slot(birch, 10).performClick();
        assertEquals("12:00-13:30", label(birch, R.id.tv_start_time));
        assertEquals("1.5", label(birch, R.id.tv_end_time));
        slot(birch, 10).performClick();
        assertEquals("13:00-13:30", label(birch, R.id.tv_start_time));
        slot(birch, 10).performClick();
        assertEquals(View.GONE, birch.findViewById(R.id.ll_selected_time_container).getVisibility());
        slot(birch, 12).performClick();
        slot(birch, 20).performClick();
        assertEquals(app().getString(R.string.beyond_time), ShadowToast.getTextOfLatestToast());
        assertEquals("14:00-14:30", label(birch, R.id.tv_start_time));
        row(list, "Aurora").findViewById(R.id.btn_reserve_red).performClick();
        assertEquals(app().getString(R.string.please_choose_effective_time), ShadowToast.getTextOfLatestToast());
        birch.findViewById(R.id.btn_reserve_red).performClick();
        Activity order = next(FragmentContainerActivity.class);
        assertTrue(text(order), text(order).contains("Birch") && text(order).contains("14:00-14:30"));
    }

    @Test
    public void reserveByCityAndLocation() {
        Calendar d = day(4);
        String mine = book("2", "1", d, 9, 10);
        Activity act = open(signIn(), "Meeting rooms", MeetingRoomActivity.class);
        pickDay(act, d);
        waitFor(() -> row(act, "Birch") != null && row(act, "Birch").isShown());
        assertTrue(row(act, "Aurora") != null && row(act, "Cedar") == null);
        slot(row(act, "Birch"), 2).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getStringExtra("fragment_class").endsWith("ReservationDetailFragment"));
        assertEquals(mine, detail.getBundleExtra("fragment_args").getString("reaervation_id"));

        waitFor(() -> {
            act.findViewById(R.id.mRlLocations).performClick();
            return !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog() != null;
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(picker, "Riverside") != null);
        ListView locations = (ListView) ((ViewGroup) find(picker, "Riverside").getParent());
        locations.performItemClick(null, 1, 1);
        tap(find(picker, "Confirm"));
        ((ListView) act.findViewById(R.id.rvScheduleList)).setSelection(0);
        waitFor(() -> Collections.frequency(texts(act.getWindow().getDecorView()), "Garden Wing") == 2);
        waitFor(() -> row(act, "Cedar") != null);
        assertTrue(row(act, "Aurora") == null);
        slot(row(act, "Cedar"), 8).performClick();
        slot(row(act, "Cedar"), 9).performClick();
        row(act, "Cedar").findViewById(R.id.btn_reserve_red).performClick();
        Activity order = next(FragmentContainerActivity.class);
        assertTrue(text(order), text(order).contains("Cedar") && text(order).contains("12:00-13:00"));
    }

    @Test
    public void orderDetailAndSubmit() {
        Activity order = order("Birch", 5, 12, 14);
        assertTrue(text(order), text(order).contains("14:00-15:30") && text(order).contains("1.5"));
        ((EditText) order.findViewById(R.id.meetingTitle)).setText("Kickoff");
        int before = server.reservations().size();
        order.findViewById(R.id.btnSubmitOrder).performClick();
        waitFor(() -> server.reservations().size() == before + 1);
        JsonObject r = server.reservations().get(before);
        assertEquals("2|1|Kickoff", r.get("room_id").getAsString() + "|" + r.get("contacts_id").getAsString() + "|" + r.get("meeting_title").getAsString());
        assertTrue(r.get("end_at").getAsString().contains("15:30:00"));
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(success.getStringExtra("fragment_class").endsWith("ReserveSuccessFragment"));
    }

    @Test
    public void overlappingOrderIsRefused() {
        Activity order = order("Birch", 7, 4, 6);
        book("2", "2", day(7), 10, 11);
        int before = server.reservations().size();
        order.findViewById(R.id.btnSubmitOrder).performClick();
        waitFor(() -> app().getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, server.reservations().size());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void paidOrderGoesToPayment() {
        Activity order = order("Aurora", 8, 8, 10);
        order.findViewById(R.id.btnSubmitOrder).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BillPayActivity.class.getName(), pay.getComponent().getClassName());
        String id = server.reservations().get(server.reservations().size() - 1).get("id").getAsString();
        assertEquals(id, pay.getBundleExtra("pay_souce_type").getString("order_id"));
    }

    @Test
    public void reservationSuccess() {
        Activity order = order("Birch", 6, 16, 17);
        order.findViewById(R.id.btnSubmitOrder).performClick();
        Activity ok = waitForNext(FragmentContainerActivity.class);
        waitFor(() -> text(ok).contains("Birch"));
        assertTrue(text(ok), text(ok).contains("16:00-17:00") && text(ok).contains("Talvilia Hub  Riverside"));
        ok.findViewById(R.id.share).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_invite_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("Birch"));
        tap(find(ok.getWindow().getDecorView(), app().getString(R.string.finish)));
        assertTrue(ok.isFinishing());
    }

    @Test
    public void timeSlotRules() {
        MeetingRoomSetting s = new MeetingRoomSetting();
        s.start_time = "21:00";
        s.end_time = "00:00";
        s.max_hours = 1.5;
        TimeSlotHelper h = new TimeSlotHelper(s);
        assertEquals(Arrays.asList("21:00", "21:30", "22:00", "22:30", "23:00", "23:30", "00:00"), h.getTimeList());
        assertEquals(-1, (int) h.indexOfTime("20:30"));
        assertEquals(2, h.maxSlotCount);
        h.selectSingle(3);
        h.selectRangeTo(5);
        assertEquals("22:30-00:00 1.5", h.getStartItem().getTimeStr() + "-" + h.getEndItem().getTimeStr() + " " + h.getDuration());
        h.clearSelection();
        assertEquals(-1, h.getLastSelectedIndex());
        assertEquals(null, h.getEndItem());
    }

    // ------------------------------------------------------------------ helpers

    /** From the main screen: the rooms of the day offset days ahead, slots from..to of the room, "reserve". */
    static Activity order(String room, int offset, int from, int to) {
        Activity list = open(signIn(), "Rooms by day", FragmentContainerActivity.class);
        pickDay(list, day(offset));
        waitFor(() -> row(list, room) != null);
        slot(row(list, room), from).performClick();
        slot(row(list, room), to).performClick();
        row(list, room).findViewById(R.id.btn_reserve_red).performClick();
        return next(FragmentContainerActivity.class);
    }

    static Calendar day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return c;
    }

    /** Stores an active reservation of a free room for user, from hour h1 to h2 on day d. */
    static String book(String room, String user, Calendar d, int h1, int h2) {
        SimpleDateFormat f = new SimpleDateFormat(StandInServer.DATE_FORMAT);
        JsonObject r = new JsonObject();
        r.addProperty("room_id", room);
        r.addProperty("location_id", "1");
        r.addProperty("space_id", "1");
        r.addProperty("user_id", user);
        r.addProperty("contacts_id", user);
        r.addProperty("state", "active");
        r.addProperty("price", 0);
        r.addProperty("listing_price", 0);
        r.add("user_ids", new JsonArray());
        r.addProperty("created_at", f.format(d.getTime()));
        Calendar c = (Calendar) d.clone();
        c.set(Calendar.HOUR_OF_DAY, h1);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        r.addProperty("start_at", f.format(c.getTime()));
        c.set(Calendar.HOUR_OF_DAY, h2);
        r.addProperty("end_at", f.format(c.getTime()));
        return server.insert("reservations", r);
    }

    /** Taps the tile of a main-screen module and starts the screen it opens. */
    static <T extends Activity> T open(Activity main, String tile, Class<T> type) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rv_member_modules);
        waitFor(() -> grid.getAdapter().getItemCount() > 1);
        for (int i = 0; find(grid, tile) == null; i++) {
            grid.scrollToPosition(i);
            waitFor(() -> true);
        }
        tap(find(grid, tile));
        return next(type);
    }

    static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Picks the day in the week strip, paging weeks with the arrows. */
    static void pickDay(Activity a, Calendar d) {
        String tag = String.format("%tF", d);
        View root = a.getWindow().getDecorView();
        while (root.findViewWithTag(tag) == null) {
            tap(find(root, d.after(Calendar.getInstance()) ? ">" : "<"));
        }
        root.findViewWithTag(tag).performClick();
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The list row of the room with this name. */
    static View row(Activity a, String room) {
        View lv = a.findViewById(R.id.rvScheduleList);
        for (int i = 0; lv instanceof ListView && find(lv, room) == null && i < ((ListView) lv).getCount(); i++) {
            ((ListView) lv).setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView name = find(a.getWindow().getDecorView(), room);
        View v = name;
        while (v != null && v.findViewById(R.id.btn_reserve_red) == null) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Slot i of a row: a cell of the strip, scrolled into view. */
    static View slot(View row, int i) {
        View strip = row.findViewById(R.id.ryv_metting_times);
        if (strip == null) {
            return ((ViewGroup) row.findViewById(R.id.ll_time_slots)).getChildAt(i);
        }
        RecyclerView rv = (RecyclerView) strip;
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_time);
    }

    static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
