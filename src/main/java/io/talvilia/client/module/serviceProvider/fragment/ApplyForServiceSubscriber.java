/*
 * Receives the result of an apply-for-service request for ApplyForServiceFragment. A non-null
 * order shows a success toast and closes the hosting activity. An error is logged under the
 * fragment's TAG and passed to NetworkErrorHandler with the activity.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;

import rx.Subscriber;

import io.talvilia.client.R;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;

class ApplyForServiceSubscriber extends Subscriber<OrderModel> {
    final ApplyForServiceFragment fragment;

    ApplyForServiceSubscriber(ApplyForServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(fragment.TAG, "Apply for service:  " + e);
        NetworkErrorHandler.handleError(fragment.getActivity(), e);
    }

    @Override
    public void onNext(OrderModel model) {
        // A null emission leaves the screen open and shows no message.
        if (model != null) {
            ToastUtils.showToast(fragment.getActivity(), fragment.context.getResources().getString(R.string.apply_success));
            fragment.getActivity().finish();
        }
    }
}
