/*
 * Watches the cancel-order request started from CancelOrderClickListener and reaches the activity
 * through that listener's subscriber and its fragment; only completion closes the screen.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import rx.Subscriber;

import io.talvilia.client.model.OrderModel;
import io.talvilia.client.util.NetworkErrorHandler;

class CancelOrderSubscriber extends Subscriber<OrderModel> {
    final CancelOrderClickListener parent;

    CancelOrderSubscriber(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        // The flag is set before finish, so it is already in place whenever SerivceOrderFragment
        // next reads it; the emitted order itself is ignored.
        SerivceOrderFragment.needRefresh = true;
        parent.subscriber.fragment.getActivity().finish();
    }

    @Override
    public void onError(Throwable e) {
        NetworkErrorHandler.handleError(parent.subscriber.fragment.getActivity(), e);
    }

    @Override
    public void onNext(OrderModel orderModel) {

    }
}
