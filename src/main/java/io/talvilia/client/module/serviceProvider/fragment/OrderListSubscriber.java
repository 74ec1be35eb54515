package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;
import android.view.View;

import f.o;

import io.talvilia.client.model.OrderModel;

import java.util.List;

class OrderListSubscriber extends o<List<OrderModel>> {
    final SerivceOrderFragment fragment;
    final boolean refresh;

    OrderListSubscriber(SerivceOrderFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void o_() {
        if (fragment.orders.size() > 0) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
        }

        fragment.recyclerView.s();
    }

    @Override
    public void a(Throwable e) {
        Log.e("", "" + e);
        fragment.hideLoading();
    }

    @Override
    public void a(List<OrderModel> orderModels) {
        fragment.hideLoading();
        if (refresh) {
            fragment.orders.clear();
        }

        fragment.orders.addAll(orderModels);

        fragment.refreshAdapter();
    }
}
