/*
 * Collects orders for SerivceOrderFragment. Each emission is added to the fragment's orders list,
 * which is emptied first when refresh is true, and then the adapter is refreshed. Completion shows
 * or hides the list by its size and ends the load-more state.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;
import android.view.View;

import rx.Subscriber;

import io.talvilia.client.model.OrderModel;

import java.util.List;

class OrderListSubscriber extends Subscriber<List<OrderModel>> {
    final SerivceOrderFragment fragment;
    final boolean refresh;

    OrderListSubscriber(SerivceOrderFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {
        if (fragment.orders.size() > 0) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.GONE);
        }

        fragment.recyclerView.loadMoreComplete();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("", "" + e);
        // Only the loading indicator is hidden here; list visibility and the load-more state are
        // left as they were.
        fragment.hideLoading();
    }

    @Override
    public void onNext(List<OrderModel> orderModels) {
        fragment.hideLoading();
        // With refresh false the new orders are appended, so 10 new orders after 10 existing ones
        // give 20 rows.
        if (refresh) {
            fragment.orders.clear();
        }

        fragment.orders.addAll(orderModels);

        fragment.refreshAdapter();
    }
}
