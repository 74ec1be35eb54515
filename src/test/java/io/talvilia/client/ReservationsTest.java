package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;

import io.talvilia.client.fragment.ReservationDetailFragment;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.module.mettingRoom.fragment.OrderDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Meeting rooms part 2: search by date, my reservations, reservation detail and change time. */
public class ReservationsTest extends StandInTest {

    /** As in a fresh process: no branch picked on the meeting-room screen, no click debounce pending. */
    @Before
    public void freshProcess() throws Exception {
        MeetingRoomActivity.locationId = null;
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** A day some days ahead, as "yyyy-MM-dd" (days the rooms tests leave free). */
    private static String day(int ahead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, ahead);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Inserts an active reservation of the user on a room of location 1. */
    private static String reserve(String room, String user, String day, String from, String to) throws Exception {
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
        JsonObject r = new JsonObject();
        for (String[] kv : new String[][]{{"room_id", room}, {"location_id", "1"}, {"space_id", "1"}, {"user_id", user},
                {"contacts_id", user}, {"state", "active"}, {"start_at", out.format(in.parse(day + " " + from))},
                {"end_at", out.format(in.parse(day + " " + to))}}) {
            r.addProperty(kv[0], kv[1]);
        }
        r.addProperty("price", 0);
        return server.insert("reservations", r);
    }

    /** Taps the main screen's module tile with this name and returns the screen it opens. */
    private static FragmentContainerActivity tile(String name) {
        Activity main = signIn();
        waitFor(() -> text(main).contains(name));
        View tile = find(main.getWindow().getDecorView(), name);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        return next(FragmentContainerActivity.class);
    }

    private static View find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    private static Fragment fragment(FragmentContainerActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void searchByDate() throws Exception {
        String day = day(9);
        reserve("1", "1", day, "10:00", "11:00");
        FragmentContainerActivity search = tile("Find a room");
        View calendar = search.findViewById(R.id.calendar);
        while (calendar.findViewWithTag(day) == null) {
            ((ViewGroup) calendar).getChildAt(8).performClick();   // next week
        }
        calendar.findViewWithTag(day).performClick();
        waitFor(() -> text(search).contains("Aurora  10:00 - 11:00"));
        assertTrue(text(search).contains(day));
        search.findViewById(R.id.btn_search).performClick();
        FragmentContainerActivity list = next(FragmentContainerActivity.class);
        waitFor(() -> text(list).contains("Cedar"));
        assertTrue(text(list).startsWith(day));
        list.findViewById(R.id.btn_reserve).performClick();
        FragmentContainerActivity order = next(FragmentContainerActivity.class);
        assertTrue(fragment(order) instanceof OrderDetailFragment);
        waitFor(() -> text(order).contains("Cedar"));
    }

    /** Opens "My reservations", finds the row showing the slot, puts its texts in row and taps it. */
    private static FragmentContainerActivity openFromMine(String slot, List<String> row) {
        FragmentContainerActivity mine = tile("My reservations");
        ListView list = (ListView) mine.findViewById(R.id.lv_reservations);
        waitFor(() -> text(mine).contains(slot));
        int i = 0;
        while (!texts(list.getChildAt(i)).contains(slot)) {
            i++;
        }
        row.addAll(texts(list.getChildAt(i)));
        list.performItemClick(list.getChildAt(i), i, i);
        return next(FragmentContainerActivity.class);
    }

    @Test
    public void myReservations() throws Exception {
        String day = day(10);
        String id = reserve("1", "1", day, "15:00", "16:30");
        List<String> row = new ArrayList<>();
        FragmentContainerActivity detail = openFromMine("15:00 - 16:30", row);
        String[] ymd = day.split("-");
        String shown = String.join(" ", row);
        assertTrue(shown, shown.startsWith("Aurora 已预订 " + Integer.parseInt(ymd[1]) + "月" + Integer.parseInt(ymd[2]) + "日 周")
                && shown.endsWith(" 15:00 - 16:30 共1.5小时"));
        assertEquals(id, fragment(detail).getArguments().getString("reaervation_id"));
        waitFor(() -> text(detail).contains("Aurora") && text(detail).contains("15:00 - 16:30"));
    }

    @Test
    public void changeTime() throws Exception {
        String day = day(11);
        String id = reserve("2", "1", day, "10:00", "11:00");
        reserve("2", "2", day, "12:00", "13:00");
        FragmentContainerActivity detail = openFromMine("10:00 - 11:00", new ArrayList<>());
        waitFor(() -> text(detail).contains("Birch") && detail.findViewById(R.id.ll_actions).isShown());
        changeTo(detail, 12, 8);   // 14:00, then 12:00 (taken: refused)
        waitFor(() -> text(detail).contains("14:00 - 15:00"));
        JsonObject moved = server.row("reservations", id);
        assertTrue(moved.get("start_at").getAsString().startsWith(day + " 14:00")
                && moved.get("end_at").getAsString().startsWith(day + " 15:00"));
        // Again from the moved reservation: 12:00 is still blocked, and the server refuses an overlap.
        ShadowToast.reset();
        changeTo(detail, 8);
        ((ReservationDetailFragment) fragment(detail)).onTimeChanged(day + " 12:30", null, 0);
        waitFor(() -> ShadowToast.shownToastCount() > 1);
        assertTrue(ShadowToast.showedToast(app().getString(R.string.reservation_time_changed)));
        assertEquals(moved.toString(), server.row("reservations", id).toString());
        assertTrue(text(detail).contains("14:00 - 15:00"));
    }

    /** Opens the change-time dialog, taps the slots (indices from 08:00) and confirms. */
    private static void changeTo(Activity detail, int... slots) {
        detail.findViewById(R.id.btn_change_time).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View chooser = dialog.findViewById(R.id.time_choose);
        float h = 60 * chooser.getResources().getDisplayMetrics().density;
        for (int slot : slots) {
            long t = SystemClock.uptimeMillis();
            chooser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, h / 4 + (slot + 0.5f) * h, 0));
            chooser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, h / 4 + (slot + 0.5f) * h, 0));
        }
        dialog.findViewById(R.id.tv_determine).performClick();
    }
}
