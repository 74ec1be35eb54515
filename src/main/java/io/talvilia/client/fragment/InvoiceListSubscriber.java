/*
 * Consumes the invoice list response for InvoiceListFragment. It stores the result on the fragment
 * and appends its invoices to the fragment's list. It then sorts that whole list with
 * InvoiceComparator, passes each entry to InvoiceListAction and notifies the adapter. updateView
 * runs on every signal, so the view refreshes whether the request emits, fails or completes.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import rx.Observable;
import rx.Subscriber;

import io.talvilia.client.model.InvoiceResult;

import java.util.Collections;

class InvoiceListSubscriber extends Subscriber<InvoiceResult> {

    final InvoiceListFragment fragment;

    InvoiceListSubscriber(InvoiceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        fragment.updateView();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        Log.e("mInvoices", "  -eee-  " + e);
        fragment.updateView();
    }

    @Override
    public void onNext(InvoiceResult invoiceResult) {
        fragment.result = invoiceResult;
        // This runs before the new invoices are appended, so updateView sees the new result but
        // the old list. The onCompleted call afterwards sees both.
        fragment.updateView();
        if (fragment.result != null && fragment.result.invoices != null) {
            // The new invoices are appended rather than replacing the list, so entries already
            // present stay and each emission adds to them.
            fragment.invoices.addAll(fragment.result.invoices);
        }
        // The sort covers the whole accumulated list, not just the new page, and it runs even when
        // the result had no invoices.
        Collections.sort(fragment.invoices, new InvoiceComparator(this));
        Observable.from(fragment.invoices)
                .subscribe(new InvoiceListAction(this));
        fragment.adapter.notifyDataSetChanged();
    }
}
