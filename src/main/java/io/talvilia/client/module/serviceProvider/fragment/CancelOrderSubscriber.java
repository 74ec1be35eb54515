package io.talvilia.client.module.serviceProvider.fragment;

import f.o;

import io.talvilia.client.model.OrderModel;

class CancelOrderSubscriber extends o<OrderModel> {
    final CancelOrderClickListener parent;

    CancelOrderSubscriber(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void o_() {
        SerivceOrderFragment.needRefresh = true;
        parent.subscriber.fragment.getActivity().finish();
    }

    @Override
    public void a(Throwable e) {

    }

    @Override
    public void a(OrderModel orderModel) {

    }
}
