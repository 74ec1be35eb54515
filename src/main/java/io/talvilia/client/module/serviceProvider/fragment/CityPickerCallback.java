/*
 * Receives the picker's chosen indexes, where options1 indexes the province list and options2
 * indexes that province's city list. It stores the chosen city on the list fragment, shows the
 * city's name and reloads providers with the current category id and all-categories flag.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.module.serviceProvider.activity.ServiceProviderActivity;

class CityPickerCallback implements OptionsPickerView.OnOptionsSelectListener {
    final CityPickerClickListener parent;

    CityPickerCallback(CityPickerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // The indexes must match ServiceProviderActivity.provinces as it was when the picker was
        // filled.
        parent.fragment.selectedCity = ServiceProviderActivity.provinces.get(options1).getCities().get(options2);
        String zoneId = "";
        if (parent.fragment.selectedCity != null && TextUtils.isEmpty(parent.fragment.selectedCity.id)) {
            zoneId = parent.fragment.selectedCity.id;
        }
        parent.fragment.tv_city_name.setText(parent.fragment.selectedCity.getName());
        parent.fragment.loadProviders(parent.fragment.selectedCategoryId, parent.fragment.allCategories, zoneId);
    }
}
