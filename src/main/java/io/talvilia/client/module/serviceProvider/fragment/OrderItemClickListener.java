/*
 * Opens ServiceDetailsFragment for one order row, passing only its id under "service_request_id",
 * the key that fragment reads.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.model.OrderModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

class OrderItemClickListener implements View.OnClickListener {
    final SerivceOrderFragment fragment;
    /**
     * Bound anew in each convert call, so a recycled row view always opens the order it currently
     * shows.
     */
    final OrderModel order;

    OrderItemClickListener(SerivceOrderFragment fragment, OrderModel order) {
        this.fragment = fragment;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("service_request_id", order.id);
        FragmentContainerActivity.start(fragment.getActivity(), ServiceDetailsFragment.class, bundle);
    }
}
