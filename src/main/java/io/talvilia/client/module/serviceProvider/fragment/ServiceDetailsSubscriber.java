/*
 * Loads one order into ServiceDetailsFragment in two steps. onNext stores the order on the
 * fragment, and onCompleted copies its category name, provider name, organization, phone, notes
 * and wechat into the views. Rx delivers onNext before onCompleted, so the fields bound there come
 * from the stored order.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;
import android.view.View;

import rx.Subscriber;

import io.talvilia.client.model.OrderModel;
import io.talvilia.client.util.NetworkErrorHandler;

class ServiceDetailsSubscriber extends Subscriber<OrderModel> {
    final ServiceDetailsFragment fragment;

    ServiceDetailsSubscriber(ServiceDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

        if (fragment.order != null) {
            fragment.service_content.setText(fragment.order.service_category.name);
            fragment.service_providers.setText(fragment.order.service_provider.name);
            fragment.service_name.setText(fragment.order.organization_name);
            fragment.service_tel.setText(fragment.order.phone_num);
            fragment.service_et.setText(fragment.order.notes);
            fragment.serviceWeiXin.setText(fragment.order.wechat);

            Log.e("========", "   -    " + fragment.order.status);
            // Only a status of requested, ignoring surrounding spaces, shows the cancel button and
            // wires it to a CancelOrderClickListener holding this subscriber. Any other status
            // hides the button.
            if (fragment.order.status.trim().equals("requested")) {
                fragment.cancel.setVisibility(View.VISIBLE);
                fragment.cancel.setOnClickListener(new CancelOrderClickListener(this));
            } else {
                fragment.cancel.setVisibility(View.GONE);
            }
        }

        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        Log.e("", "" + e);
        fragment.hideLoading();
        NetworkErrorHandler.handleError(fragment.getActivity(), e);
    }

    @Override
    public void onNext(OrderModel orderModel) {
        // A null emission keeps whatever order the fragment held before, and onCompleted then
        // binds that order.
        if (orderModel != null) {
            fragment.order = orderModel;
        }
    }
}
