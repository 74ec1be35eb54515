package io.talvilia.client.module.serviceProvider.fragment;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.a_2;

import io.talvilia.client.R;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;
import io.talvilia.client.util.ToastUtils;

class CityPickerClickListener implements View.OnClickListener {
    final ServiceProviderListFragment fragment;

    CityPickerClickListener(ServiceProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        a_2 cityPickerView = new a_2.a_3(fragment.getContext(), new CityPickerCallback(this))
                .a("")
                .g(20)
                .h(Color.BLACK)
                .a(0, 0)
                .d(Color.WHITE)
                .e(fragment.getResources().getColor(R.color.default_bg_color))
                .f(fragment.getResources().getColor(R.color.text_black))
                .b(fragment.getResources().getColor(R.color.text_black))
                .a(fragment.getResources().getColor(R.color.blue_pay))
                .i(fragment.getResources().getColor(R.color.text_black))
                .a(false)
                .a("", "", "")
                .c(0x66000000)
                .a();

        // province/city options are shown only once they have been loaded
        if (ServiceProviderActivity.provinces != null && ServiceProviderActivity.provinces.size() > 0) {
            cityPickerView.a(ServiceProviderActivity.provinces, ServiceProviderActivity.cities);
            cityPickerView.e();
        } else {
            ToastUtils.showToast(fragment.getActivity(), "");
        }
    }
}
