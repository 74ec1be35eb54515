/*
 * Exercises the space chooser and the main screen. A session token placed in storage makes the
 * welcome page skip login and land on the chooser. Picking a space either shows a no-shop message
 * or opens MainActivity. On the main screen the module grids, the banner pages and its
 * SharedPreferences cache are read back, and a tile tap is traced to the activity it starts. The
 * dialog test checks that ActionDialog, ConfirmDialog and LogoutDialog call back only on confirm,
 * and that a dialog left behind is never the one that gets the next confirm.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.dialog.ActionDialog;
import io.talvilia.client.dialog.ConfirmDialog;
import io.talvilia.client.dialog.LogoutDialog;
import io.talvilia.client.module.main.activity.ChooseSpacesActivity;
import io.talvilia.client.module.main.activity.MainActivity;
import io.talvilia.client.module.main.activity.WelcomePageActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The space chooser and the main screen: banner, module grids and module taps (open-door button: DoorTest). */
public class MainScreenTest extends StandInTest {

    @Test
    public void chooserShowsNoShopOrOpensTheSpacesHomeLocation() {
        String annexId = server.insert("spaces", json("{name:'Empty Annex'}"));
        // This user belongs to an empty new space and to space 2, with home location 3.
        server.insert("users", json("{name:'Ana Roe',phone_num:'13600136009',home_location_id:'3',space_ids:['" + annexId + "','2']}"));
        CustomerApplication.getStorage().put("session_token", server.issueToken("13600136009"));
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        ChooseSpacesActivity chooser = waitForNext(ChooseSpacesActivity.class);
        RecyclerView list = chooser.findViewById(R.id.recyclerview);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The empty space shows the no-shop message in the chooser and does not leave it.
        waitFor(() -> text(chooser).contains(str(R.string.no_shop)));
        list.getChildAt(1).performClick();
        Activity main = waitForNext(MainActivity.class);
        // Choosing space 2 makes the user's home location the current one.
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
        assertEquals(Arrays.asList(str(R.string.association), "Meeting rooms"), memberNames.subList(0, 2));
        assertEquals(Arrays.asList("Employees", "Invoices"), texts(organization));
        // The banner's first child is its ViewPager, and it has one page per ad.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The ads are also cached as JSON under "adList" in the "main_cache" preferences.
        assertTrue(app().getSharedPreferences("main_cache", Context.MODE_PRIVATE).getString("adList", "").contains("Rooftop open"));
        members.getChildAt(memberNames.indexOf("Meeting rooms")).performClick();
        assertEquals(MeetingRoomActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shared dialogs call back on confirm only; the back key leaves no stale dialog behind. */
    @Test
    public void dialogsCallBackOnConfirmOnly() {
        Activity main = signIn();
        List<String> calls = new ArrayList<>();
        // The callback gets the position and value passed in, so confirming records "0:2".
        ActionDialog.show(main, "Delete Omar?", (position, value) -> calls.add(position + ":" + value), 0, "2");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Delete Omar?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        ConfirmDialog.show(main, "Sure?", () -> calls.add("confirm"));
        // Cancel must not call back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        LogoutDialog.show(main, () -> calls.add("stale logout"));
        ShadowDialog.getLatestDialog().onBackPressed();
        // Waits until the back-dismissed dialog is closed, so the next LogoutDialog is not
        // confused with it.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        LogoutDialog.show(main, () -> calls.add("logout"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // A dialog left open on a screen that has gone does not stand in for the next screen's.
        ConfirmDialog.show(main, "Leave?", () -> calls.add("stale confirm"));
        // A second sign-in gives a new screen while the "Leave?" dialog is still open on the
        // first.
        Activity other = signIn();
        ConfirmDialog.show(other, "Stay?", () -> calls.add("confirm"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Stay?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
        // Only confirmed dialogs on the live screen are recorded, in the order they were
        // confirmed.
        assertEquals(Arrays.asList("0:2", "logout", "confirm"), calls);
    }
}
