package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;

import f.o;

import io.talvilia.client.model.ServiceProviderModel;

import java.util.List;

class ServiceProviderListSubscriber extends o<List<ServiceProviderModel>> {
    final ServiceProviderListFragment fragment;

    ServiceProviderListSubscriber(ServiceProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void o_() {
        if (fragment.providers.size() > 0) {
            fragment.mRecyclerView.setVisibility(View.VISIBLE);
            fragment.setNoDataVisible(fragment.rlNoData, false);
        } else {
            fragment.mRecyclerView.setVisibility(View.GONE);
            fragment.setNoDataVisible(fragment.rlNoData, true);
        }

    }

    @Override
    public void a(Throwable e) {
        fragment.mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void a(List<ServiceProviderModel> models) {
        fragment.providers.clear();
        fragment.providers.addAll(models);
        fragment.adapter.notifyDataSetChanged();
    }
}
