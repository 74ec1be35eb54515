/*
 * Fetches a service provider for ServiceProviderDetailFragment. onNext stores the model on the
 * fragment, and onCompleted binds its data and then sets up the views when the model is non-null.
 * Errors are only logged.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;

import rx.Subscriber;

import io.talvilia.client.model.ServiceProviderModel;

class ServiceProviderDetailSubscriber extends Subscriber<ServiceProviderModel> {
    final ServiceProviderDetailFragment fragment;

    ServiceProviderDetailSubscriber(ServiceProviderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        if (fragment.provider != null) {
            fragment.bindProvider();
            fragment.setupViews();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("------------", "onError" + e);
    }

    @Override
    public void onNext(ServiceProviderModel model) {
        // Null is stored as it arrives, and onCompleted then skips binding.
        fragment.provider = model;
    }
}
