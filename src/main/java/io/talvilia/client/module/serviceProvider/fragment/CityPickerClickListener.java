/*
 * Opens a two-level province and city picker when the city row of ServiceProviderListFragment is
 * tapped, and hands the choice to CityPickerCallback, which updates the fragment. A new picker is
 * built on each tap, with a white background, black dividers and text colours from resources.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;
import io.talvilia.client.util.ToastUtils;

class CityPickerClickListener implements View.OnClickListener {
    final ServiceProviderListFragment fragment;

    CityPickerClickListener(ServiceProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // setSelectOptions(0, 0) starts both wheels at index 0, the first province and its first
        // city, and the empty labels leave no unit text beside the wheels.
        OptionsPickerView cityPickerView = new OptionsPickerView.Builder(fragment.getContext(), new CityPickerCallback(this))
                .setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(fragment.getResources().getColor(R.color.default_bg_color))
                .setTitleColor(fragment.getResources().getColor(R.color.text_black))
                .setCancelColor(fragment.getResources().getColor(R.color.text_black))
                .setSubmitColor(fragment.getResources().getColor(R.color.blue_pay))
                .setTextColorCenter(fragment.getResources().getColor(R.color.text_black))
                .isCenterLabel(false)
                .setLabels("", "", "")
                .setBackgroundId(0x66000000)
                .build();

        // province/city options are shown only once they have been loaded
        if (ServiceProviderActivity.provinces != null && ServiceProviderActivity.provinces.size() > 0) {
            // provinces fills the first wheel and cities the second, and the callback's indexes
            // refer back to these same lists.
            cityPickerView.setPicker(ServiceProviderActivity.provinces, ServiceProviderActivity.cities);
            cityPickerView.show();
        } else {
            // The picker built above is dropped, so the user has to tap again once the lists are
            // filled.
            ToastUtils.showToast(fragment.getActivity(), CustomerApplication.getResString(R.string.cities_loading));
        }
    }
}
