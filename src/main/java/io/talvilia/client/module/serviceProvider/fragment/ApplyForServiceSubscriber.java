package io.talvilia.client.module.serviceProvider.fragment;

import android.util.Log;

import f.o;

import io.talvilia.client.R;
import io.talvilia.client.model.OrderModel;
import io.talvilia.client.util.ToastUtils;

class ApplyForServiceSubscriber extends o<OrderModel> {
    final ApplyForServiceFragment fragment;

    ApplyForServiceSubscriber(ApplyForServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void o_() {

    }

    @Override
    public void a(Throwable e) {
        Log.e(fragment.TAG, "Apply for service:  " + e);
    }

    @Override
    public void a(OrderModel model) {
        if (model != null) {
            ToastUtils.showToast(fragment.getActivity(), fragment.context.getResources().getString(R.string.apply_success));
            fragment.getActivity().finish();
        }
    }
}
