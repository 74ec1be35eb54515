/*
 * Opens ApplyForServiceFragment in FragmentContainerActivity, with a bundle built from the
 * provider that the detail fragment holds.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

/**
 * Opens the application form for this provider and its first service.
 */
class ApplyClickListener implements View.OnClickListener {
    /**
     * The provider is read from this fragment at click time, not when the listener is made.
     */
    final ServiceProviderDetailFragment fragment;

    ApplyClickListener(ServiceProviderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("service_provider_id", fragment.provider.id);
        bundle.putString("service_provider_name", fragment.provider.full_name);
        // With no services the category keys are left out, and the form then uses an empty
        // category id.
        if (!fragment.provider.services.isEmpty()) {
            ServiceCategoryModel service = fragment.provider.services.get(0);
            bundle.putString("service_category_id", service.id);
            bundle.putString("service_category_name", service.name);
        }
        FragmentContainerActivity.start(fragment.getActivity(), ApplyForServiceFragment.class, bundle);
    }
}
