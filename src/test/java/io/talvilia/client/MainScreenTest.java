package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dh.bluelock.pub.BlueLockPub;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.ActionDialog;
import io.talvilia.client.dialog.ConfirmDialog;
import io.talvilia.client.dialog.LogoutDialog;
import io.talvilia.client.manager.LocksManager;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The space chooser and the main screen: banner, module grids, module taps and the open-door button. */
public class MainScreenTest extends StandInTest {

    @Test
    public void chooserShowsNoShopOrOpensTheSpacesHomeLocation() {
        JsonObject annex = new JsonObject();
        annex.addProperty("name", "Empty Annex");
        String annexId = server.insert("spaces", annex);
        server.insert("users", new JsonParser().parse("{\"name\":\"Ana Roe\",\"phone_num\":\"13600136009\","
                + "\"home_location_id\":\"3\",\"space_ids\":[\"" + annexId + "\",\"2\"]}").getAsJsonObject());
        CustomerApplication.getStorage().put("session_token", server.issueToken("13600136009"));
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        ChooseSpacesActivity chooser = waitForNext(ChooseSpacesActivity.class);
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        waitFor(() -> text(chooser).contains("This space has no location yet"));
        list.getChildAt(1).performClick();
        Activity main = waitForNext(MainActivity.class);
        assertEquals("Harbour", CustomerApplication.getCurrentLocation().name);
        assertTrue(text(main).contains("Talvilia North"));
    }

    @Test
    public void bannerAndGridsThenAModuleTapOpensItsScreen() {
        Activity main = signIn();
        RecyclerView members = main.findViewById(R.id.rv_member_modules);
        RecyclerView organization = main.findViewById(R.id.rv_organization_modules);
        waitFor(() -> texts(organization).size() == 2 && texts(members).size() > 1);
        List<String> memberNames = texts(members);
        assertEquals(Arrays.asList("Community", "Meeting rooms"), memberNames.subList(0, 2));
        assertEquals(Arrays.asList("Employees", "Invoices"), texts(organization));
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertTrue(app().getSharedPreferences("main_cache", 0).getString("adList", "").contains("Rooftop open"));
        members.getChildAt(memberNames.indexOf("Meeting rooms")).performClick();
        assertEquals(MeetingRoomActivity.class.getName(),
                shadowOf(CustomerApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openDoorButtonOpensTheNearestDoor() {
        BlueLockPub.putDeviceInRange("D4:36:39:00:00:02", "Studio door", -40, "234567");
        try {
            Activity main = signIn();
            int events = server.lockEvents().size();
            waitFor(() -> later() && !LocksManager.getInstance().getScannedLocks().isEmpty());
            main.findViewById(R.id.btn_open_door).performClick();
            assertEquals("Opening", ShadowToast.getTextOfLatestToast());
            waitFor(() -> later() && server.lockEvents().size() > events);
            assertEquals("Door opened", ShadowToast.getTextOfLatestToast());
            JsonObject event = server.lockEvents().get(events);
            assertEquals("2", event.get("lock_id").getAsString());
            assertTrue(event.get("success").getAsBoolean());
        } finally {
            BlueLockPub.removeDeviceFromRange("D4:36:39:00:00:02");
        }
    }

    /** The shared dialogs call back on confirm only; the back key leaves no stale dialog behind. */
    @Test
    public void dialogsCallBackOnConfirmOnly() {
        Activity main = signIn();
        List<String> calls = new ArrayList<>();
        ActionDialog.show(main, "Delete Omar?", (position, value) -> calls.add(position + ":" + value), 0, "2");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Delete Omar?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        ConfirmDialog.show(main, "Sure?", () -> calls.add("confirm"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        LogoutDialog.show(main, () -> calls.add("stale logout"));
        ShadowDialog.getLatestDialog().onBackPressed();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        LogoutDialog.show(main, () -> calls.add("logout"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        assertEquals(Arrays.asList("0:2", "logout"), calls);
    }

    /** Lets the scan's and the lock's timers run, as time passes on a phone. */
    private static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
