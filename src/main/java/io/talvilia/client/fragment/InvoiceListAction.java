/*
 * An Action1 applied to every invoice the list request returns, so that rows never bind a null
 * state.
 */
package io.talvilia.client.fragment;

import io.talvilia.client.model.InvoiceModel;

import rx.functions.Action1;

/**
 * Runs over each listed invoice before the adapter is told; an invoice without a state shows as
 * unpaid.
 */
class InvoiceListAction implements Action1<InvoiceModel> {
    final InvoiceListSubscriber subscriber;

    InvoiceListAction(InvoiceListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void call(InvoiceModel invoice) {
        // Only a null state is replaced; an empty or unknown state is kept as the server sent it.
        if (invoice.state == null) {
            invoice.state = "unpaid";
        }
    }
}
