/*
 * Covers the invoices module, whose list and detail both run in FragmentContainerActivity.
 * openInvoice() taps the UNPAID row and waits for the second container activity. payLink() then
 * opens the pay-link popup, picks an item and returns whatever dialog is newest, which is how the
 * copy-link and e-mail reminder flows are driven. Reminders are checked by counting the server's
 * reminds before and after.
 */
package io.talvilia.client;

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

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A 2000dp-tall screen keeps more list rows laid out, so text() over the list also reaches rows
 * further down.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class InvoicesTest extends StandInTest {
    /**
     * Serial number of the unpaid invoice in the server data.
     */
    static final String UNPAID = "INV2024050100000001";

    @Test
    public void invoiceListUnpaidFirst() {
        Activity list = open("Invoices", FragmentContainerActivity.class);
        waitFor(() -> text(list).contains("INV2024011500000002"));
        String shown = text(list);
        // The unpaid invoice is listed above the other, older serial.
        assertTrue(shown.indexOf(UNPAID) < shown.indexOf("INV2024011500000002"));
    }

    @Test
    public void invoiceDetailCopiesLinkAndSendsRemind() {
        Activity d = openInvoice();
        // The detail line joins serial, title, amount, state and creation time with " | ".
        assertTrue(text(d).contains(UNPAID + " | Desk rent May 2024 | 1200.0 | unpaid | 2024-05-01 08:00:00 +0800"));
        payLink(d, R.id.copy);
        ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://pay.workspace-app.example/invoices/" + UNPAID, cm.getText().toString());
        assertEquals(str(R.string.pay_line_copy_success), toast());
        // The new remind is expected at index before, right after the existing ones.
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
        // An empty address and one with no top-level domain must both be refused.
        for (String address : new String[]{"", "bills@northwind"}) {
            ((EditText) reply.findViewById(R.id.et_email)).setText(address);
            reply.findViewById(R.id.tv_send).performClick();
            assertEquals(str(R.string.email_error), toast());
        }
        // A refused send leaves the dialog open and sends no remind.
        assertTrue(reply.isShowing());
        assertEquals(before, server.reminds().size());
    }

    @Test
    public void invoiceListEmptyView() {
        // Copies user 3 without its id, with a new phone and an empty organization_id, so the new
        // user has no organization and no invoices.
        JsonObject u = server.row("users", "3");
        u.remove("id");
        u.addProperty("phone_num", "13600136019");
        u.addProperty("organization_id", "");
        server.insert("users", u);
        Activity list = open(signIn("13600136019"), "Invoices", FragmentContainerActivity.class);
        waitFor(() -> list.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.recycler_view).getVisibility());
    }

    private static Activity openInvoice() {
        tap(open("Invoices", FragmentContainerActivity.class), UNPAID);
        return waitForNext(FragmentContainerActivity.class);
    }

    /** Opens the pay-link popup and taps one of its items; returns the latest dialog. */
    private static Dialog payLink(Activity detail, int item) {
        detail.findViewById(R.id.btn_pay_link).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        // One main-loop turn lets the dialog that the popup item opens become the latest one.
        waitFor(() -> true);
        return ShadowDialog.getLatestDialog();
    }
}
