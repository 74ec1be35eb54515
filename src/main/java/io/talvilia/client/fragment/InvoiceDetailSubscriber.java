/*
 * Subscribes to the single invoice request of the detail screen. Only an error has an effect, and
 * it is logged with its message, while the emitted InvoiceModel and the completion signal do
 * nothing.
 */
package io.talvilia.client.fragment;

import android.util.Log;

import rx.Subscriber;

import io.talvilia.client.model.InvoiceModel;

class InvoiceDetailSubscriber extends Subscriber<InvoiceModel> {

    final InvoiceDetailFragment fragment;

    InvoiceDetailSubscriber(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e("------------", "onError" + e);
    }

    @Override
    public void onNext(InvoiceModel response) {

    }
}
