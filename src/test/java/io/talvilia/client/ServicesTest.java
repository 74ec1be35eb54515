/*
 * Checks the service-provider screens against the test server: the tabbed provider lists, a
 * provider's detail with its call button, the apply form and the user's service orders. page finds
 * a tab's fragment by its position argument, openProvider taps a name on the first tab and waits
 * for its detail, and order plants a service request for user 1. Tests that read rows back take
 * the row count before acting, so the new row is the one at that index.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;
import io.talvilia.client.module.serviceProvider.fragment.ServiceDetailsFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ServicesTest extends StandInTest {

    @Test
    public void providersByTabChipAndCity() {
        ServiceProviderActivity a = open("Service providers", ServiceProviderActivity.class);
        // Waits for both first pages; the first tab lists cleaning and IT providers together but
        // not the law office.
        waitFor(() -> page(a, 1) != null && texts(page(a, 0)).contains("Sparkle Cleaning Co"));
        assertTrue(texts(page(a, 0)).contains("ByteFix IT Services Ltd"));
        assertFalse(texts(page(a, 0)).contains("Lex & Co Law Office"));
        tap(a, "IT services");
        waitFor(() -> texts(page(a, 1)).contains("NetPro Networks"));
        // The Device repair chip narrows IT services, dropping NetPro Networks but keeping
        // ByteFix.
        tap(page(a, 1), "Device repair");
        waitFor(() -> !texts(page(a, 1)).contains("NetPro Networks"));
        assertTrue(texts(page(a, 1)).contains("ByteFix IT Services Ltd"));
        page(a, 1).findViewById(R.id.rl_city).performClick();
        pick("Beijing");
        // Beijing yields the empty view, with the chosen city shown as its name.
        waitFor(() -> page(a, 1).findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Beijing", ((TextView) page(a, 1).findViewById(R.id.tv_city_name)).getText().toString());
    }

    @Test
    public void providerDetailCallsItsPhone() {
        Activity d = openProvider("ByteFix IT Services Ltd");
        // CALL_PHONE is granted before the tap; the started intent must be ACTION_CALL with the
        // provider's number as a tel: URI.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13661230001", call.getDataString());
    }

    @Test
    public void callRefusesMissingOrMalformedNumber() {
        // Case 0 has an empty number and case 1 a five-digit one; each must show its own error and
        // start no call.
        String[] phones = {"", "12345"};
        int[] errors = {R.string.nono_phone_number, R.string.phone_number_error};
        for (int i = 0; i < 2; i++) {
            server.insert("service_providers", json("{full_name:'Phone case " + i + "',contact_phone:'" + phones[i]
                    + "',is_prioritized:true,services:[],city_ids:[]}"));
            Activity d = openProvider("Phone case " + i);
            d.findViewById(R.id.btn_call).performClick();
            assertEquals(str(errors[i]), toast());
            assertNull(shadowOf(app()).getNextStartedActivity());
        }
    }

    @Test
    public void applyCreatesRequestedOrder() {
        openProvider("Sparkle Cleaning Co").findViewById(R.id.btn_apply).performClick();
        Activity form = waitForNext(FragmentContainerActivity.class);
        ((EditText) form.findViewById(R.id.service_name)).setText("Northwind Studio");
        ((EditText) form.findViewById(R.id.service_tel)).setText(PHONE);
        ((EditText) form.findViewById(R.id.service_et)).setText("Weekly cleaning");
        int before = server.rows("service_requests").size();
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(form::isFinishing);
        List<JsonObject> rows = server.rows("service_requests");
        assertEquals(before + 1, rows.size());
        JsonObject o = rows.get(before);
        assertEquals("requested", o.get("status").getAsString());
        // The request names provider 3, Sparkle's id, and keeps the description as notes with
        // status requested.
        assertEquals("3", o.getAsJsonObject("service_provider").get("id").getAsString());
        assertEquals("Weekly cleaning", o.get("notes").getAsString());
        assertEquals(str(R.string.apply_success), toast());
    }

    @Test
    public void myOrderDetailCancelsAndListRefreshes() {
        // The request is for user 1, the signed-in user, so it shows under My service orders.
        String id = order("Sparkle #5");
        tap(signIn(), "My service orders");
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        // Builds the list from the started intent by hand, keeping its controller so it can be
        // paused and resumed later.
        ActivityController<FragmentContainerActivity> list = Robolectric.buildActivity(FragmentContainerActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        tap(list.get(), "Sparkle #5");
        Activity d = waitForNext(FragmentContainerActivity.class);
        // Waits for the loaded notes and the cancel button before cancelling.
        waitFor(() -> text(d).contains("notes of Sparkle #5") && d.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.cancel).performClick();
        waitFor(d::isFinishing);
        assertEquals("cancelled", server.row("service_requests", id).get("status").getAsString());
        // Pausing and resuming the list must fetch it again, so the order's row then shows
        // cancelled.
        list.pause().resume();
        // The status is read from the parent of the name's view, the order's row.
        waitFor(() -> texts((View) find(list.get().getWindow().getDecorView(), "Sparkle #5").getParent()).contains("cancelled"));
    }

    /** Details of an order that can't be loaded (someone else's) say why and stop loading. */
    @Test
    public void orderDetailShowsLoadFailure() {
        // User 2's request is not the signed-in user's, so the detail must fail with the server's
        // message and leave no progress dialog showing.
        String id = server.insert("service_requests", json("{user_id:'2',status:'requested'}"));
        Bundle args = new Bundle();
        args.putString("service_request_id", id);
        FragmentContainerActivity.start(signIn(), ServiceDetailsFragment.class, args);
        next(FragmentContainerActivity.class);
        waitFor(() -> "no such service request".equals(toast()));
        assertTrue(RoomsTest.loaded());
    }

    private static String order(String provider) {
        String p = "{id:'3',name:'" + provider + "'}";
        // The same id and name serve as both provider and category.
        return server.insert("service_requests", json("{user_id:'1',status:'requested',created_at:'2024-06-01 10:00:00 +0800',notes:'notes of "
                + provider + "',service_provider:" + p + ",service_category:" + p + "}"));
    }

    private static Activity openProvider(String name) {
        ServiceProviderActivity a = open("Service providers", ServiceProviderActivity.class);
        waitFor(() -> page(a, 0) != null);
        // Only the first tab is searched, so the provider must be listed there.
        tap(page(a, 0), name);
        Activity d = waitForNext(FragmentContainerActivity.class);
        waitFor(() -> text(d).contains(name));
        return d;
    }

    /** The category page at this tab position, once its view exists. */
    private static View page(FragmentActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // A missing position key reads as -1, so fragments without it never match a real tab
            // position.
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                // The view is null until the fragment has created it, which callers treat as not
                // ready.
                return f.getView();
            }
        }
        return null;
    }
}
