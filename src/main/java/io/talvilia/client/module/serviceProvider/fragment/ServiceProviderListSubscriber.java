/*
 * Fills ServiceProviderListFragment with providers. Each emission replaces the whole providers
 * list and notifies the adapter, and completion shows either the list or the no-data panel
 * depending on whether any provider arrived. An error shows the no-data panel and reports through
 * NetworkErrorHandler.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;

import rx.Subscriber;

import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

class ServiceProviderListSubscriber extends Subscriber<List<ServiceProviderModel>> {
    final ServiceProviderListFragment fragment;

    ServiceProviderListSubscriber(ServiceProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
        // An empty result of 0 providers hides the list and shows the no-data panel instead.
        if (fragment.providers.size() > 0) {
            fragment.mRecyclerView.setVisibility(View.VISIBLE);
            fragment.setNoDataVisible(fragment.rlNoData, false);
        } else {
            fragment.mRecyclerView.setVisibility(View.GONE);
            fragment.setNoDataVisible(fragment.rlNoData, true);
        }

    }

    @Override
    public void onError(Throwable e) {
        fragment.mRecyclerView.setVisibility(View.GONE);
        fragment.setNoDataVisible(fragment.rlNoData, true);
        NetworkErrorHandler.handleError(fragment.getActivity(), e);
    }

    @Override
    public void onNext(List<ServiceProviderModel> models) {
        // Clearing first means each request's result stands alone, and nothing from an earlier
        // category or city is kept.
        fragment.providers.clear();
        fragment.providers.addAll(models);
        fragment.adapter.notifyDataSetChanged();
    }
}
