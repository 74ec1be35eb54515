/*
 * Drives the employees screen and its requisitions tab through real views, with a fake server as
 * the source and the check of every change. Tests insert rows with person(), open the screen, and
 * then wait until the adapters show them. The static helpers rebuild list rows straight from an
 * adapter, so rows can be read and clicked even when they are not on screen. confirm() always acts
 * on the most recent dialog, so it must follow the click that opened it. fragmentView() and
 * badge() find the tab pages and the count badge inside the open activity.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.talvilia.client.model.EmployeesBean;
import io.talvilia.client.module.employees.EmployeesActivity;
import io.talvilia.client.view.SideBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The employees screen (from the main screen's "Employees" tile) and its requisitions tab. */
public class EmployeesTest extends StandInTest {

    @Test
    public void employeesSortedCallDepartureInvite() {
        String zhang = person("users", "张伟", "13600136010");
        person("users", "Yuki Tan", "13600136011");
        EmployeesActivity screen = open("Employees", EmployeesActivity.class);
        ListView list = screen.findViewById(R.id.country_lvcountry);
        // The adapter fills in asynchronously, so the list is only read once the last inserted
        // employee is in it.
        waitFor(() -> names(list).contains("Yuki Tan"));
        List<String> names = names(list);
        // Rows are ordered by sort letter, so the Chinese-named employee, whose letter is Z, comes
        // after both Latin names.
        assertTrue(names.indexOf("Lena Park") < names.indexOf("Yuki Tan") && names.indexOf("Yuki Tan") < names.indexOf("张伟"));
        assertEquals("Z", letter(list, names.indexOf("张伟")));

        SideBar bar = screen.findViewById(R.id.sidrbar);
        // The touch lands in the middle of the 26th of 27 equal slots on the side bar, and the
        // test expects that slot to be Z.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        assertEquals("Z", ((TextView) screen.findViewById(R.id.dialog)).getText().toString());
        // The selected row is the first Z row: the row just before it is a Y, so together they
        // read "YZ".
        assertEquals("YZ", letter(list, list.getSelectedItemPosition() - 1) + letter(list, list.getSelectedItemPosition()));

        // CALL_PHONE is granted first, or the call intent would not be started after the confirm
        // dialog.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, "Yuki Tan").findViewById(R.id.rl_phone).performClick();
        confirm();
        Intent call = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13600136011", call.getAction() + " " + call.getData());

        row(list, "张伟").findViewById(R.id.departure).performClick();
        confirm();
        waitFor(() -> !names(list).contains("张伟"));
        // Departure clears the user's organization_id on the server rather than deleting the row.
        assertTrue(server.row("users", zhang).get("organization_id").isJsonNull());

        screen.findViewById(R.id.invitation).performClick();
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_invite_copy).performClick();
        String shared = ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // Only the suffix is checked, because the copied text starts with an invitation message.
        assertTrue(shared, shared.endsWith("https://invite.workspace-app.example/o/NW1"));
    }

    @Test
    public void requisitionsApproveDeleteAndBadge() {
        person("employee_requisitions", "Zoe Quist", "13600136020");
        Activity main = signIn();
        EmployeesActivity screen = open(main, "Employees", EmployeesActivity.class);
        View page = fragmentView(screen, 1);
        ListView list = page.findViewById(R.id.country_lvcountry);
        ListView employees = fragmentView(screen, 0).findViewById(R.id.country_lvcountry);
        TextView badge = badge(screen);
        waitFor(() -> names(list).contains("Zoe Quist") && employees.getAdapter() != null);
        // The badge shows the full number of requisition rows on the server, not just the one row
        // this test inserted.
        assertEquals(server.rows("employee_requisitions").size() + "", badge.getText().toString());
        int members = names(employees).size();
        // The title embeds the number of employees now in the list and the contract limit of 10.
        assertEquals("已入驻" + members + "人，合同允许入驻10人", ((TextView) page.findViewById(R.id.title)).getText().toString());

        row(list, "Zoe Quist").findViewById(R.id.agreed).performClick();
        waitFor(() -> names(employees).contains("Zoe Quist"));
        // Approving turns the applicant into a users row with organization_id "1".
        assertEquals("1", server.rows("users").stream().filter(u -> u.get("name").getAsString().equals("Zoe Quist"))
                .findFirst().get().get("organization_id").getAsString());

        // Each pass deletes the top row and then waits for its removal before reading the list
        // again.
        while (!server.rows("employee_requisitions").isEmpty()) {
            int left = names(list).size();
            row(list, names(list).get(0)).findViewById(R.id.delete_but).performClick();
            confirm();
            // When the last row goes, the list is replaced by the no-data view, so that view is
            // waited for instead of a shorter list.
            waitFor(() -> left == 1 ? page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE : names(list).size() == left - 1);
        }
        assertEquals(View.GONE, badge.getVisibility());

        for (int i = 0; i < 100; i++) {
            // 100 extra applicants push the count past 99.
            person("employee_requisitions", "Applicant " + i, "1360013" + (6100 + i));
        }
        TextView crowdedBadge = badge(open(main, "Employees", EmployeesActivity.class));
        waitFor(() -> crowdedBadge.getVisibility() == View.VISIBLE);
        assertEquals("99+", crowdedBadge.getText().toString());
    }

    /**
     * Index 0 picks the fragment whose class name starts with "Employees", and any other index
     * picks "Requisitions"; get() throws if no such fragment is attached.
     */
    static View fragmentView(EmployeesActivity screen, int index) {
        return screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().startsWith(index == 0 ? "Employees" : "Requisitions"))
                .findFirst().get().getView();
    }

    /**
     * Returns the id that the server assigns, which server.row() then takes as its key.
     */
    static String person(String table, String name, String phone) {
        return server.insert(table, json("{organization_id:'1',avatar:'',name:'" + name + "',phone_num:'" + phone + "'}"));
    }

    /** The count badge of the requisitions tab. */
    static TextView badge(Activity screen) {
        // Finds the view that shows the requisitions tab label, climbs to its parent and takes
        // that parent's prompt view.
        return ((View) find(screen.getWindow().getDecorView(), str(R.string.employee_requisitions)).getParent()).findViewById(R.id.prompt);
    }

    static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row is inflated afresh with no view to reuse; a list with no adapter yields an
        // empty list.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText().toString());
        }
        return out;
    }

    static String letter(ListView list, int position) {
        return ((EmployeesBean) list.getAdapter().getItem(position)).getSortLetters();
    }

    static View row(ListView list, String name) {
        // The name must be in the list: indexOf returns -1 for a missing name.
        return list.getAdapter().getView(names(list).indexOf(name), null, list);
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_determine).performClick();
    }
}
