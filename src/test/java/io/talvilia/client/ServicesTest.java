package io.talvilia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;

import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServicesTest extends StandInTest {

    @Test
    public void providersByTabChipAndCity() {
        ServiceProviderActivity a = openTile("Service providers", ServiceProviderActivity.class).get();
        waitFor(() -> page(a, 1) != null && texts(page(a, 0)).contains("Sparkle Cleaning Co"));
        assertTrue(texts(page(a, 0)).contains("ByteFix IT Services Ltd"));
        assertFalse(texts(page(a, 0)).contains("Lex & Co Law Office"));
        tap(a.getWindow().getDecorView(), "IT services");
        waitFor(() -> texts(page(a, 1)).contains("NetPro Networks"));
        tap(page(a, 1), "Device repair");
        waitFor(() -> !texts(page(a, 1)).contains("NetPro Networks"));
        assertTrue(texts(page(a, 1)).contains("ByteFix IT Services Ltd"));
        page(a, 1).findViewById(R.id.rl_city).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((ListView) find(picker, v -> v instanceof ListView)).performItemClick(null, 1, 1);
        tap(picker, "Confirm");
        waitFor(() -> page(a, 1).findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals("Beijing", ((TextView) page(a, 1).findViewById(R.id.tv_city_name)).getText().toString());
    }

    @Test
    public void providerDetailCallsItsPhone() {
        Activity d = openProvider("ByteFix IT Services Ltd");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.btn_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13661230001", call.getDataString());
    }

    @Test
    public void callRefusesMissingOrMalformedNumber() {
        String[] phones = {"", "12345"};
        int[] errors = {R.string.nono_phone_number, R.string.phone_number_error};
        for (int i = 0; i < 2; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("full_name", "Phone case " + i);
            p.addProperty("contact_phone", phones[i]);
            p.addProperty("is_prioritized", true);
            p.add("services", new JsonArray());
            p.add("city_ids", new JsonArray());
            server.insert("service_providers", p);
            Activity d = openProvider("Phone case " + i);
            d.findViewById(R.id.btn_call).performClick();
            assertEquals(app().getString(errors[i]), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void applyCreatesRequestedOrder() {
        openProvider("Sparkle Cleaning Co").findViewById(R.id.btn_apply).performClick();
        Activity form = started(FragmentContainerActivity.class).get();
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
        assertEquals("3", o.getAsJsonObject("service_provider").get("id").getAsString());
        assertEquals("Weekly cleaning", o.get("notes").getAsString());
        assertEquals(app().getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myOrdersListOpensDetail() {
        order("Sparkle #4");
        Activity list = openTile("My service orders", FragmentContainerActivity.class).get();
        tap(list.getWindow().getDecorView(), "Sparkle #4");
        Activity d = started(FragmentContainerActivity.class).get();
        waitFor(() -> text(d).contains("notes of Sparkle #4"));
        assertTrue(d.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelOrderRefreshesList() {
        String id = order("Sparkle #5");
        ActivityController<FragmentContainerActivity> list = openTile("My service orders", FragmentContainerActivity.class);
        tap(list.get().getWindow().getDecorView(), "Sparkle #5");
        Activity d = started(FragmentContainerActivity.class).get();
        waitFor(() -> d.findViewById(R.id.cancel).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.cancel).performClick();
        waitFor(d::isFinishing);
        assertEquals("cancelled", server.row("service_requests", id).get("status").getAsString());
        list.pause().resume();
        waitFor(() -> texts((View) find(list.get().getWindow().getDecorView(),
                v -> v instanceof TextView && "Sparkle #5".equals(((TextView) v).getText().toString())).getParent()).contains("cancelled"));
    }

    private static String order(String provider) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", "1");
        o.addProperty("status", "requested");
        o.addProperty("created_at", "2024-06-01 10:00:00 +0800");
        o.addProperty("notes", "notes of " + provider);
        JsonObject p = new JsonObject();
        p.addProperty("id", "3");
        p.addProperty("name", provider);
        o.add("service_provider", p);
        o.add("service_category", p);
        return server.insert("service_requests", o);
    }

    private static Activity openProvider(String name) {
        ServiceProviderActivity a = openTile("Service providers", ServiceProviderActivity.class).get();
        waitFor(() -> page(a, 0) != null);
        tap(page(a, 0), name);
        Activity d = started(FragmentContainerActivity.class).get();
        waitFor(() -> text(d).contains(name));
        return d;
    }

    /** The category page at this tab position, once its view exists. */
    private static View page(FragmentActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == position) {
                return f.getView();
            }
        }
        return null;
    }

    /** Signs in and taps the main screen's module tile; returns the screen it opened. */
    static <T extends Activity> ActivityController<T> openTile(String tile, Class<T> type) {
        Activity main = signIn();
        tap(main.getWindow().getDecorView(), tile);
        return started(type);
    }

    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(type, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    /** Waits for a visible text and clicks it (or its nearest clickable parent). */
    static void tap(View root, String text) {
        waitFor(() -> texts(root).contains(text));
        View v = find(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static View find(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
