package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dh.bluelock.pub.BlueLockPub;
import com.google.gson.JsonObject;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.module.Util.activity.CommonProblemsActivity;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.Util.activity.LogActivity;
import io.talvilia.client.module.bindCard.activity.BindCardActivity;
import io.talvilia.client.module.lock.fragment.OpenDoorRecordFragment;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.UserLoginActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Door access, from the main screen's "Door access" tile, against the lock-device stand-in. */
public class DoorTest extends StandInTest {
    static final String MAIN = "D4:36:39:00:00:01";
    static final String STUDIO = "D4:36:39:00:00:02";

    /** A fresh process: no scan and no locks held from an earlier test. */
    @Before
    public void freshManagers() throws Exception {
        for (Class<?> c : new Class<?>[]{ScanManager.class, LocksManager.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @After
    public void outOfRange() {
        BlueLockPub.removeDeviceFromRange(MAIN);
        BlueLockPub.removeDeviceFromRange(STUDIO);
        BlueLockPub.removeDeviceFromRange("AA:00:00:00:00:09");
    }

    static void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the app's clock in 100 ms steps until the condition holds. */
    static void waitTicking(BooleanSupplier condition) {
        waitFor(() -> {
            tick(100);
            return condition.getAsBoolean();
        });
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Signs in and taps the main screen's tile of that name. */
    static <T extends Activity> T tile(String name, Class<T> screen) {
        return tile(signIn(), name, screen);
    }

    static <T extends Activity> T tile(Activity main, String name, Class<T> screen) {
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(name) && !LocksManager.getInstance().getLocks().isEmpty());
        View v = find(main.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return next(screen);
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The door page once its scan has filled the lock pager. */
    static Activity doorPageWithLocks() {
        Activity door = tile("Door access", FragmentContainerActivity.class);
        RecyclerView pager = door.findViewById(R.id.lock_view_pager);
        waitTicking(() -> pager.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
        return door;
    }

    /** The problems screen, through the door page's entry. */
    static Activity problems() {
        click(tile("Door access", FragmentContainerActivity.class), R.id.rl_problems);
        return next(CommonProblemsActivity.class);
    }

    static JsonObject lastEvent() {
        List<JsonObject> events = server.lockEvents();
        return events.get(events.size() - 1);
    }

    @Test
    public void doorPageOpensTappedLock() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        // Weaker, so the second page; and below its auto-open threshold (-70).
        BlueLockPub.putDeviceInRange(MAIN, "DH-01", -75, "123456");
        Activity door = doorPageWithLocks();
        RecyclerView pager = door.findViewById(R.id.lock_view_pager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals("Studio door", ((TextView) pager.getChildAt(0).findViewById(R.id.tv_item_lock_name)).getText().toString());
        int before = server.lockEvents().size();
        pager.getChildAt(0).performClick();
        assertTrue(text(door).contains("Opening"));
        waitTicking(() -> server.lockEvents().size() > before);
        assertEquals("2", lastEvent().get("lock_id").getAsString());
        assertTrue(lastEvent().get("success").getAsBoolean());
        assertTrue(!text(door).contains("Opening") && !text(door).contains("Failed"));
    }

    @Test
    public void doorPageShowsFailedOpen() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "000000");
        Activity door = doorPageWithLocks();
        int before = server.lockEvents().size();
        ((RecyclerView) door.findViewById(R.id.lock_view_pager)).getChildAt(0).performClick();
        waitTicking(() -> text(door).contains("Failed to open the door"));
        waitFor(() -> server.lockEvents().size() > before);
        assertTrue(!lastEvent().get("success").getAsBoolean());
    }

    @Test
    public void doorPageOpenTimesOutAfterTenSeconds() {
        BlueLockPub.putDeviceInRange(MAIN, "DH-01", -75, "123456");
        Activity door = doorPageWithLocks();
        int before = server.lockEvents().size();
        // The server holds the networked unlock until the block ends.
        synchronized (server) {
            ((RecyclerView) door.findViewById(R.id.lock_view_pager)).getChildAt(0).performClick();
            tick(9000);
            assertTrue(text(door).contains("Opening"));
            tick(1100);
            assertTrue(text(door).contains("Failed to open the door"));
        }
        waitFor(() -> server.lockEvents().size() > before);
    }

    @Test
    public void doorPageWithoutLocksRefreshesAndStoresAutoOpen() {
        Activity door = tile("Door access", FragmentContainerActivity.class);
        tick(2100);
        assertTrue(text(door).contains("No doors nearby"));
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        click(door, R.id.toolbar_right);
        waitTicking(() -> texts(door.findViewById(R.id.lock_view_pager)).contains("Studio door"));

        click(door, R.id.toggle_button);
        assertTrue(app().getSharedPreferences("entrance_guard", Context.MODE_PRIVATE).getBoolean("isChecked", false));
    }

    @Test
    public void doorPageReportUploadsBugReport() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        Activity door = doorPageWithLocks();
        int before = server.bugReports().size();
        click(door, R.id.tv_post_data);
        waitFor(() -> server.bugReports().size() > before);
        String json = server.bugReports().get(before).get("json_data").getAsString();
        assertTrue(json.contains("\"device_id\":\"" + STUDIO + "\",\"rssi\":[-50]") && json.contains("\"device_id\":\"" + MAIN));
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void openHistoryListsNewestFirst() {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", "1");
        e.addProperty("lock_name", "Side gate");
        e.addProperty("success", true);
        server.insert("lock_events", e);
        Activity door = tile("Door access", FragmentContainerActivity.class);
        click(door, R.id.rl_history_list);
        FragmentActivity history = next(FragmentContainerActivity.class);
        assertTrue(history.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OpenDoorRecordFragment);
        waitTicking(() -> history.findViewById(R.id.tv_lock_name) != null);
        assertEquals("Side gate", ((TextView) history.findViewById(R.id.tv_lock_name)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.rl_no_data).getVisibility());
    }

    @Test
    public void openHistoryShowsEmptyView() {
        // The second seeded user has opened no door.
        CustomerApplication.getStorage().put("session_token", server.issueToken("13900139001"));
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        click(tile(waitForNext(MainActivity.class), "Door access", FragmentContainerActivity.class), R.id.rl_history_list);
        Activity history = next(FragmentContainerActivity.class);
        waitFor(() -> history.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
    }

    @Test
    public void commonProblemsReportsScannedLocks() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        Activity problems = problems();
        tick(1000);
        int before = server.bugReports().size();
        click(problems, R.id.toolbar_right);
        click(problems, R.id.tv_post_data);
        waitFor(() -> server.bugReports().size() == before + 2);
        String json = server.bugReports().get(before).get("json_data").getAsString();
        assertTrue(json.contains("\"device_id\":\"" + STUDIO + "\",\"rssi\":[-50]") && json.contains("\"device_id\":\"" + MAIN));
        waitFor(() -> "Thank you for your feedback".equals(ShadowToast.getTextOfLatestToast()));

        // A refused upload (expired token) goes to NetworkErrorHandler, which opens the login screen.
        CustomerApplication.getStorage().put("session_token", "expired");
        click(problems, R.id.tv_post_data);
        waitForNext(UserLoginActivity.class);
    }

    @Test
    public void bleLogListsDevicesAndPauses() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        BlueLockPub.putDeviceInRange("AA:00:00:00:00:09", "Other", -80, null);
        Activity problems = problems();
        problems.findViewById(R.id.tv_probilems).performLongClick();
        LogActivity log = next(LogActivity.class);
        ListView list = log.findViewById(R.id.lv_log);
        waitTicking(() -> list.getAdapter().getCount() >= 4);
        TextView studio = null;
        TextView other = null;
        for (int i = 0; i < 4; i++) {
            TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name);
            if ("Studio door".equals(name.getText().toString())) {
                studio = name;
            } else if ("Other".equals(name.getText().toString())) {
                other = name;
            }
        }
        assertTrue(studio.getCurrentTextColor() != other.getCurrentTextColor());

        click(log, R.id.toolbar_right);
        assertEquals("continue", ((TextView) log.findViewById(R.id.toolbar_right)).getText().toString());
        int count = list.getAdapter().getCount();
        tick(1000);
        assertEquals(count, list.getAdapter().getCount());
        click(log, R.id.toolbar_right);
        waitTicking(() -> list.getAdapter().getCount() > count);
        tick(40000);
        assertEquals(201, list.getAdapter().getCount());
    }

    @Test
    public void bindCardShowsCardStatus() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        Activity door = doorPageWithLocks();
        click(door, R.id.rl_bind_lock);
        BindCardActivity bind = next(BindCardActivity.class);
        click(bind, R.id.rl_item_click_lock);
        assertTrue(text(bind).contains("Swipe your card on Studio door"));
        waitTicking(() -> text(bind).contains("Card bound"));
    }

    @Test
    public void mainScreenOpenDoorShowsResult() {
        BlueLockPub.putDeviceInRange(STUDIO, "DH-02", -50, "234567");
        Activity main = signIn();
        waitFor(() -> !LocksManager.getInstance().getLocks().isEmpty());
        tick(1000);
        int before = server.lockEvents().size();
        click(main, R.id.btn_open_door);
        assertEquals("Opening", ShadowToast.getTextOfLatestToast());
        waitTicking(() -> server.lockEvents().size() > before);
        assertEquals("Door opened", ShadowToast.getTextOfLatestToast());
    }
}
