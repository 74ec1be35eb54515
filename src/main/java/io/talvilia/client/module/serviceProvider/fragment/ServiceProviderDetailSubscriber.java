package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;

import f.o;

import io.talvilia.client.model.ServiceProviderModel;

class ServiceProviderDetailSubscriber extends o<ServiceProviderModel> {
    final ServiceProviderDetailFragment fragment;

    ServiceProviderDetailSubscriber(ServiceProviderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void o_() {
        if (fragment.provider != null) {
            fragment.bindProvider();
            fragment.setupViews();
        }
    }

    @Override
    public void a(Throwable e) {
        Log.e("------------", "onError" + e);
    }

    @Override
    public void a(ServiceProviderModel model) {
        fragment.provider = model;
    }
}
