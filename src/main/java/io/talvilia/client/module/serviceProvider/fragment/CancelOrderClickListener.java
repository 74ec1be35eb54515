/*
 * Cancels the order shown on the details screen. The id is taken from the fragment reached through
 * ServiceDetailsSubscriber, and the result goes on the main thread to CancelOrderSubscriber.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;

import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class CancelOrderClickListener implements View.OnClickListener {
    final ServiceDetailsSubscriber subscriber;

    CancelOrderClickListener(ServiceDetailsSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        // order.id is read at click time, so the order loaded by then is the one cancelled.
        RetrofitClient.createRxService(ApiService.class)
                .cancelServiceRequest(subscriber.fragment.order.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CancelOrderSubscriber(this));
    }
}
