package io.talvilia.client.module.serviceProvider.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yanzhenjie.permission.a_2;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.ToastUtils;

class CallPhoneClickListener implements View.OnClickListener {
    final ServiceProviderDetailFragment fragment;

    CallPhoneClickListener(ServiceProviderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!PhoneUtils.isPhoneNumber(fragment.provider.contact_phone)) {
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.phone_number_error));
        } else if (TextUtils.isEmpty(fragment.provider.contact_phone)) {
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.nono_phone_number));
        } else {
            if (a_2.a(fragment.getActivity(), new String[]{})) {
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("" + fragment.provider.contact_phone));
                fragment.startActivity(intent);
            } else {
                a_2.a(fragment.getActivity())
                        .a(100)
                        .a(new String[]{Manifest.permission.CALL_PHONE})
                        .a();
            }
        }
    }
}
