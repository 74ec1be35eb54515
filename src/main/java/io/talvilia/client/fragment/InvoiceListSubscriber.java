package io.talvilia.client.fragment;

import android.util.Log;

import f.g_2;
import f.o;

import io.talvilia.client.model.InvoiceResult;

import java.util.Collections;

class InvoiceListSubscriber extends o<InvoiceResult> {

    final InvoiceListFragment fragment;

    InvoiceListSubscriber(InvoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void o_() {
        fragment.updateView();
    }

    @Override
    public void a(Throwable e) {
        e.printStackTrace();
        Log.e("mInvoices", "  -eee-  " + e);
        fragment.updateView();
    }

    /**
     * The result is assigned even when null, and updateView runs before the list changes. The
     * adapter is notified last.
     */
    @Override
    public void a(InvoiceResult invoiceResult) {
        fragment.result = invoiceResult;
        fragment.updateView();
        if (fragment.result != null && fragment.result.invoices != null) {
            // Appends without clearing, so earlier entries stay. The sort then runs even if
            // nothing was added.
            fragment.invoices.addAll(fragment.result.invoices);
        }
        Collections.sort(fragment.invoices, new InvoiceComparator(this));
        g_2.a(fragment.invoices)
                .a(new InvoiceListAction(this));
        fragment.adapter.notifyDataSetChanged();
    }
}
