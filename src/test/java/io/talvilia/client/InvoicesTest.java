package io.talvilia.client;

import static io.talvilia.client.ServicesTest.openTile;
import static io.talvilia.client.ServicesTest.started;
import static io.talvilia.client.ServicesTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h2000dp")
public class InvoicesTest extends StandInTest {
    static final String UNPAID = "INV2024050100000001";

    @Test
    public void invoiceListUnpaidFirst() {
        Activity list = openTile("Invoices", FragmentContainerActivity.class).get();
        waitFor(() -> texts(list.getWindow().getDecorView()).contains("INV2024011500000002"));
        String shown = text(list);
        assertTrue(shown.indexOf(UNPAID) < shown.indexOf("INV2024011500000002"));
    }

    @Test
    public void invoiceDetailCopiesLinkAndSendsRemind() {
        Activity d = openInvoice();
        assertTrue(text(d).contains(UNPAID + " | Desk rent May 2024 | 1200.0 | unpaid | 2024-05-01 08:00:00 +0800"));
        payLink(d, R.id.copy);
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pay.workspace-app.example/invoices/" + UNPAID, cm.getText().toString());
        assertEquals(app().getString(R.string.pay_line_copy_success), ShadowToast.getTextOfLatestToast());
        int before = server.reminds().size();
        Dialog reply = payLink(d, R.id.send);
        ((EditText) reply.findViewById(R.id.et_email)).setText("bills@northwind.example");
        reply.findViewById(R.id.tv_send).performClick();
        waitFor(() -> server.reminds().size() == before + 1);
        JsonObject remind = server.reminds().get(before);
        assertEquals("1", remind.get("invoice_id").getAsString());
        assertEquals("bills@northwind.example", remind.get("bill_email").getAsString());
    }

    @Test
    public void replyDialogRefusesEmptyOrMalformedAddress() {
        Dialog reply = payLink(openInvoice(), R.id.send);
        int before = server.reminds().size();
        for (String address : new String[]{"", "bills@northwind"}) {
            ((EditText) reply.findViewById(R.id.et_email)).setText(address);
            reply.findViewById(R.id.tv_send).performClick();
            assertEquals(app().getString(R.string.email_error), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(reply.isShowing());
        assertEquals(before, server.reminds().size());
    }

    @Test
    public void invoiceListEmptyView() {
        JsonObject u = server.row("users", "3");
        u.remove("id");
        u.addProperty("phone_num", "13600136009");
        u.addProperty("organization_id", "");
        server.insert("users", u);
        CustomerApplication.getStorage().put("session_token", server.issueToken("13600136009"));
        org.robolectric.Robolectric.buildActivity(io.talvilia.client.module.main.activity.WelcomePageActivity.class).setup();
        Activity main = waitForNext(io.talvilia.client.module.main.activity.MainActivity.class);
        tap(main.getWindow().getDecorView(), "Invoices");
        Activity list = started(FragmentContainerActivity.class).get();
        waitFor(() -> list.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }

    private static Activity openInvoice() {
        Activity list = openTile("Invoices", FragmentContainerActivity.class).get();
        tap(list.getWindow().getDecorView(), UNPAID);
        return started(FragmentContainerActivity.class).get();
    }

    /** Opens the pay-link popup and taps one of its items; returns the latest dialog. */
    private static Dialog payLink(Activity detail, int item) {
        detail.findViewById(R.id.btn_pay_link).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }
}
