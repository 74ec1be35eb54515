/*
 * Handles a tap on one sub-category tab in ServiceProviderListFragment. It highlights the tapped
 * tab, resets the previously highlighted one, records the category id and reloads providers for
 * it. The fragment's selectedCategoryView is the shared state that lets the next tap find the tab
 * to reset.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.model.ServiceCategoryModel;

class CategoryClickListener implements View.OnClickListener {
    final ServiceProviderListFragment fragment;
    final TextView view;
    final ServiceCategoryModel model;

    CategoryClickListener(ServiceProviderListFragment fragment, TextView view, ServiceCategoryModel model) {
        this.fragment = fragment;
        this.view = view;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        view.setTextColor(fragment.getActivity().getResources().getColor(R.color.service_text_background));
        view.setBackgroundResource(R.drawable.device_bg1);
        // Tapping the tab that is already selected skips the reset, so that tab stays highlighted.
        if (fragment.selectedCategoryView != null && fragment.selectedCategoryView != view) {
            fragment.selectedCategoryView.setTextColor(fragment.getActivity().getResources().getColor(R.color.color_black_333333));
            fragment.selectedCategoryView.setBackgroundResource(R.drawable.device_bg);
        }

        String zoneId = "";
        if (fragment.selectedCity != null && !TextUtils.isEmpty(fragment.selectedCity.id)) {
            zoneId = fragment.selectedCity.id;
        }

        // Passing false as the all-categories flag limits the list to this one sub-category.
        fragment.selectedCategoryId = model.id;
        fragment.loadProviders(model.id, false, zoneId);

        fragment.selectedCategoryView = view;
    }
}
