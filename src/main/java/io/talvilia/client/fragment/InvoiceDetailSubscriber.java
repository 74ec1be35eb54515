package io.talvilia.client.fragment;

import android.util.Log;

import f.o;

import io.talvilia.client.model.InvoiceModel;

class InvoiceDetailSubscriber extends o<InvoiceModel> {

    final InvoiceDetailFragment fragment;

    InvoiceDetailSubscriber(InvoiceDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Success and completion do nothing, and a failure is only logged, so the screen never reacts
     * to this request.
     */
    @Override
    public void o_() {

    }

    @Override
    public void a(Throwable e) {
        Log.e("------------", "onError" + e);
    }

    @Override
    public void a(InvoiceModel response) {

    }
}
