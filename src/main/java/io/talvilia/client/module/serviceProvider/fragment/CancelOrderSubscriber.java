package io.talvilia.client.module.serviceProvider.fragment;

import rx.Subscriber;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.util.ToastUtils;

class CancelOrderSubscriber extends Subscriber<OrderModel> {
    final CancelOrderClickListener parent;

    CancelOrderSubscriber(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted() {
        SerivceOrderFragment.needRefresh = true;
        parent.subscriber.fragment.getActivity().finish();
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(parent.subscriber.fragment.getActivity(), CustomerApplication.getResString(R.string.cancel_order_failed));
    }

    @Override
    public void onNext(OrderModel orderModel) {

    }
}
