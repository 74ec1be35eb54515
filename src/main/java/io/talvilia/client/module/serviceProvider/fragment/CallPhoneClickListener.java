/*
 * Handles taps on the call control of ServiceProviderDetailFragment by checking the provider's
 * contact_phone. It then either dials the number directly or asks for the CALL_PHONE runtime
 * permission through AndPermission. The fragment's provider must already be set when a tap
 * arrives.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.yanzhenjie.permission.AndPermission;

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
        // A number that is present but fails PhoneUtils.isPhoneNumber is reported as malformed,
        // while an empty or null one falls through to the next branch, so only one of the two
        // toasts can appear.
        if (!TextUtils.isEmpty(fragment.provider.contact_phone) && !PhoneUtils.isPhoneNumber(fragment.provider.contact_phone)) {
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.phone_number_error));
        } else if (TextUtils.isEmpty(fragment.provider.contact_phone)) {
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.nono_phone_number));
        } else {
            // ACTION_CALL dials without asking the user and needs the permission. When the
            // permission is missing, the request is started and no call is placed on this tap.
            if (AndPermission.hasPermission(fragment.getActivity(), new String[]{Manifest.permission.CALL_PHONE})) {
                Intent intent = new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + fragment.provider.contact_phone));
                fragment.startActivity(intent);
            } else {
                AndPermission.with(fragment.getActivity())
                        .requestCode(100)
                        .permission(new String[]{Manifest.permission.CALL_PHONE})
                        .start();
            }
        }
    }
}
