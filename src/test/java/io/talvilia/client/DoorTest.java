/*
 * Robolectric tests for door access. Each test sets which locks BlueLockPub reports in range,
 * signs in, and goes through the main screen's tile. It then checks screens, toasts and the events
 * or reports that reached the server. tick runs the main looper's tasks for a given time, and
 * waitTicking interleaves that with polling, so timed scans can progress while a test waits.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.bluelock.pub.BlueLockPub;
import com.google.gson.JsonObject;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.module.Util.activity.CommonProblemsActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.LogActivity;
import io.talvilia.client.module.bindCard.activity.BindCardActivity;
import io.talvilia.client.module.lock.fragment.OpenDoorRecordFragment;
import io.talvilia.client.module.main.activity.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Door access, from the main screen's "Door access" tile, against the lock-device stand-in. */
public class DoorTest extends StandInTest {
    /**
     * STUDIO is the lock the tests expect to appear as Studio door with lock_id 2.
     */
    static final String MAIN = "D4:36:39:00:00:01";
    static final String STUDIO = "D4:36:39:00:00:02";

    @After
    public void outOfRange() {
        // Runs after every test, so a device put in range cannot carry over into the next; the
        // third address is the one added by bleLogListsDevicesAndPauses.
        BlueLockPub.removeDeviceFromRange(MAIN);
        BlueLockPub.removeDeviceFromRange(STUDIO);
        BlueLockPub.removeDeviceFromRange("AA:00:00:00:00:09");
    }

    static void tick(long ms) {
        // Runs the main-looper tasks due within the given time and moves the app's clock forward
        // by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the app's clock in 100 ms steps until the condition holds. */
    static void waitTicking(BooleanSupplier condition) {
        // Each poll advances the clock by 100 ms before checking, so scans and timeouts keep
        // moving while the test waits.
        waitFor(() -> {
            tick(100);
            return condition.getAsBoolean();
        });
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the main screen's "Door access" tile once the user's locks are loaded. */
    static FragmentContainerActivity door(Activity main) {
        waitFor(() -> !LocksManager.getInstance().getLocks().isEmpty());
        return open(main, "Door access", FragmentContainerActivity.class);
    }

    static void studioInRange() {
        // A signal of -50 is stronger than the -75 given to MAIN, so STUDIO sorts first and is
        // above the auto-open threshold of -70.
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
    }

    /** The bug report at this index lists the scanned lock and the user's other lock; the user is thanked. */
    static void reported(int index) {
        String json = server.bugReports().get(index).get("json_data").getAsString();
        // The payload is checked as text: STUDIO's entry with rssi [-50], an entry for MAIN, and
        // the client_version field.
        assertTrue(json.contains("\"device_id\":\"" + STUDIO + "\",\"rssi\":[-50]") && json.contains("\"device_id\":\"" + MAIN)
                && json.contains("\"client_version\":\"1.0\""));
        // The success toast shows that the upload's reply reached the user.
        waitFor(() -> str(R.string.feedback_success).equals(toast()));
    }

    /** The door page once its scan has filled the lock pager. */
    static Activity doorPageWithLocks(Activity main) {
        Activity door = door(main);
        RecyclerView pager = door.findViewById(R.id.lock_view_pager);
        // Ticks until the pager is visible with at least one child laid out, since the scan that
        // fills it runs on the app's clock.
        waitTicking(() -> pager.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        return door;
    }

    /** The problems screen, through the door page's entry. */
    static Activity problems() {
        click(door(signIn()), R.id.rl_problems);
        return next(CommonProblemsActivity.class);
    }

    static JsonObject lastEvent() {
        List<JsonObject> events = server.lockEvents();
        // The tests treat the last entry in the list as the event just sent.
        return events.get(events.size() - 1);
    }

    @Test
    public void doorPageOpensTappedLock() {
        studioInRange();
        // Weaker, so the second page; and below its auto-open threshold (-70).
        BlueLockPub.putDeviceInRange(MAIN, "DH-01", -75, "123456");
        Activity main = signIn();
        // Both seen before the page opens, as the page's first scan result ends its scan.
        waitTicking(() -> LocksManager.getInstance().getScannedLocks().size() == 2);
        Activity door = doorPageWithLocks(main);
        RecyclerView pager = door.findViewById(R.id.lock_view_pager);
        // Both scanned locks get a page, and the stronger STUDIO is on page one.
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("Studio door", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_item_lock_name)).getText().toString());
        int before = server.lockEvents().size();
        // Tapping the first page opens that lock; the opening text appears at once, before any
        // result.
        pager.getChildAt(0).performClick();
        assertTrue(text(door).contains(str(R.string.open_no_ellipsis)));
        waitTicking(() -> server.lockEvents().size() > before);
        // The recorded event names lock 2 and reports success, and afterwards neither the opening
        // text nor the error text remains.
        assertEquals("2", lastEvent().get("lock_id").getAsString());
        assertTrue(lastEvent().get("success").getAsBoolean());
        assertTrue(!text(door).contains(str(R.string.open_no_ellipsis)) && !text(door).contains(str(R.string.open_error)));
    }

    @Test
    public void doorPageShowsFailedOpen() {
        // STUDIO is given a different key value than in studioInRange, and the test expects the
        // open to fail.
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "000000");
        Activity door = doorPageWithLocks(signIn());
        int before = server.lockEvents().size();
        ((RecyclerView) door.findViewById(R.id.lock_view_pager)).getChildAt(0).performClick();
        // The error text must appear, and the failed attempt must still be logged as an event.
        waitTicking(() -> text(door).contains(str(R.string.open_error)));
        waitFor(() -> server.lockEvents().size() > before);
        assertTrue(!lastEvent().get("success").getAsBoolean());
    }

    @Test
    public void doorPageOpenTimesOutAfterTenSeconds() {
        // MAIN alone at -75 is below the auto-open threshold, so nothing opens before the tap.
        BlueLockPub.putDeviceInRange(MAIN, "DH-01", -75, "123456");
        Activity door = doorPageWithLocks(signIn());
        int before = server.lockEvents().size();
        // The server holds the networked unlock until the block ends.
        synchronized (server) {
            ((RecyclerView) door.findViewById(R.id.lock_view_pager)).getChildAt(0).performClick();
            // Nine seconds in, the page still shows the opening text.
            tick(9000);
            assertTrue(text(door).contains(str(R.string.open_no_ellipsis)));
            // After more than ten seconds in total the page shows the error, while the server is
            // still held.
            tick(1100);
            assertTrue(text(door).contains(str(R.string.open_error)));
        }
        // Once the block ends, the held request completes and an event arrives.
        waitFor(() -> server.lockEvents().size() > before);
    }

    @Test
    public void doorPageWithoutLocksRefreshesAndStoresAutoOpen() {
        Activity door = door(signIn());
        // 2.1 s of ticks let the first scan end empty, which shows the no-locks text.
        tick(2100);
        assertTrue(text(door).contains(str(R.string.scan_no_locks)));
        studioInRange();
        // The toolbar's right action scans again, and this time it finds STUDIO.
        click(door, R.id.toolbar_right);
        waitTicking(() -> texts(door.findViewById(R.id.lock_view_pager)).contains("Studio door"));
        // A rebuilt view scans again.
        recreateView(fragment(door));
        waitTicking(() -> texts(door.findViewById(R.id.lock_view_pager)).contains("Studio door"));

        // The toggle stores the auto-open choice under isChecked in the entrance_guard
        // preferences.
        click(door, R.id.toggle_button);
        assertTrue(app().getSharedPreferences("entrance_guard", Context.MODE_PRIVATE).getBoolean("isChecked", false));
    }

    @Test
    public void doorPageReportUploadsBugReport() {
        studioInRange();
        Activity door = doorPageWithLocks(signIn());
        int before = server.bugReports().size();
        // The report comes from the page's scan; reported checks that it lists STUDIO and the
        // user's MAIN lock.
        click(door, R.id.tv_post_data);
        waitFor(() -> server.bugReports().size() > before);
        reported(before);
    }

    @Test
    public void openHistoryListsNewestFirst() {
        // Inserts one event for user 1, whose lock name must then head the list.
        server.insert("lock_events", json("{user_id:'1',lock_name:'Side gate',success:true}"));
        click(door(signIn()), R.id.rl_history_list);
        Activity history = next(FragmentContainerActivity.class);
        assertTrue(fragment(history) instanceof OpenDoorRecordFragment);
        waitTicking(() -> history.findViewById(R.id.tv_lock_name) != null);
        assertEquals("Side gate", ((TextView) history.findViewById(R.id.tv_lock_name)).getText().toString());
        // With a record present, the empty view is hidden.
        assertEquals(View.GONE, history.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void openHistoryShowsEmptyView() {
        // The second seeded user has opened no door.
        click(door(signIn("13900139001")), R.id.rl_history_list);
        Activity history = next(FragmentContainerActivity.class);
        waitFor(() -> history.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void commonProblemsReportsScannedLocks() {
        studioInRange();
        Activity problems = problems();
        // One second of ticks lets the problems screen scan STUDIO.
        tick(1000);
        int before = server.bugReports().size();
        click(problems, R.id.toolbar_right);
        click(problems, R.id.tv_post_data);
        // Two reports are expected, one for each tap: the toolbar action and tv_post_data both
        // upload.
        waitFor(() -> server.bugReports().size() == before + 2);
        reported(before);

        // A refused upload (expired token) goes to NetworkErrorHandler, which opens the login screen.
        CustomerApplication.getStorage().put("session_token", "expired");
        click(problems, R.id.tv_post_data);
        waitForNext(UserLoginActivity.class);
    }

    @Test
    public void bleLogListsDevicesAndPauses() {
        studioInRange();
        // A device that is not one of the user's locks and has no key value, so the log shows both
        // kinds of device.
        BlueLockPub.putDeviceInRange("AA:00:00:00:00:09", "Other", -80, null);
        Activity problems = problems();
        // A long press on the problems title opens the log screen.
        problems.findViewById(R.id.tv_probilems).performLongClick();
        LogActivity log = next(LogActivity.class);
        ListView list = log.findViewById(R.id.lv_log);
        waitTicking(() -> list.getAdapter().getCount() >= 4);
        Map<String, Integer> colors = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            colors.put(name.getText().toString(), name.getCurrentTextColor());
        }
        // The user's lock and the other device must be named in different text colours.
        assertNotEquals(colors.get("Studio door"), colors.get("Other"));

        // The toolbar action pauses the log: its label turns to continue, and no entries are added
        // during a second of ticks.
        click(log, R.id.toolbar_right);
        assertEquals("continue", ((TextView) log.findViewById(R.id.toolbar_right)).getText().toString());
        int count = list.getAdapter().getCount();
        tick(1000);
        assertEquals(count, list.getAdapter().getCount());
        // A second tap resumes logging.
        click(log, R.id.toolbar_right);
        waitTicking(() -> list.getAdapter().getCount() > count);
        // After forty more seconds of scanning, the list holds exactly 201 entries.
        tick(40000);
        assertEquals(201, list.getAdapter().getCount());
    }

    @Test
    public void bindCardShowsCardStatus() throws Exception {
        studioInRange();
        Activity door = doorPageWithLocks(signIn());
        click(door, R.id.rl_bind_lock);
        // Rebuilt by the system (say, turned): the lock pages come back from their saved state.
        BindCardActivity bind = Robolectric.buildActivity(BindCardActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup().recreate().get();
        // Tapping the lock item starts polling; through three 2-second rounds with the network
        // quiet, the prompt to swipe a card at Studio door stays.
        click(bind, R.id.rl_item_click_lock);
        for (int poll = 0; poll < 3; poll++) {
            tick(2000);
            waitForQuietNetwork();
            assertTrue(text(bind).contains(bind.getString(R.string.bind_card_swipe, "Studio door")));
        }
        // The server records a card swipe on lock 2, which the next poll turns into the success
        // text.
        server.swipeCard("2");
        waitTicking(() -> text(bind).contains(str(R.string.bind_card_success)));
    }

    /** The main screen's open-door button opens the nearest door. */
    @Test
    public void mainScreenOpenDoorShowsResult() {
        studioInRange();
        Activity main = signIn();
        waitFor(() -> !LocksManager.getInstance().getLocks().isEmpty());
        // One second of ticks lets the scan find STUDIO before the button is pressed.
        tick(1000);
        int before = server.lockEvents().size();
        click(main, R.id.btn_open_door);
        // The opening toast appears at once, and the success toast follows once the event reaches
        // the server.
        assertEquals(str(R.string.open_no_ellipsis), toast());
        waitTicking(() -> server.lockEvents().size() > before);
        assertEquals(str(R.string.open_success), toast());
        assertEquals("2", lastEvent().get("lock_id").getAsString());
        assertTrue(lastEvent().get("success").getAsBoolean());
    }
}
