/*
 * Checks the phone number, then sends the form as a string map to createServiceRequest on an IO
 * thread. The result goes to ApplyForServiceSubscriber on the main thread. An invalid phone shows
 * a toast and sends nothing; every other field is sent trimmed, even if empty.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.PhoneUtils;
import io.talvilia.client.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class ApplySubmitClickListener implements View.OnClickListener {
    final ApplyForServiceFragment fragment;

    ApplySubmitClickListener(ApplyForServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String phone = fragment.service_tel.getText().toString().trim();
        // Only the phone is checked; an empty organization, "wechat" or notes still goes through.
        if (!PhoneUtils.isPhoneNumber(phone)) {
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.phone_number_error));
            return;
        }
        // Ids come from the fragment's arguments unchanged; the text values are trimmed of
        // surrounding spaces.
        Map<String, String> params = new HashMap<>();
        params.put("service_provider_id", fragment.providerId);
        params.put("service_category_id", fragment.categoryId);
        params.put("organization_name", fragment.service_name.getText().toString().trim());
        params.put("phone_num", phone);
        params.put("wechat", fragment.serviceWeiXin.getText().toString().trim());
        params.put("notes", fragment.service_et.getText().toString().trim());
        // Every click that passes the check sends its own request.
        RetrofitClient.createRxService(ApiService.class)
                .createServiceRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApplyForServiceSubscriber(fragment));
    }
}
