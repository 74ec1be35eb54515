/*
 * Passes the loaded service categories to ServiceProviderActivity.setCategories. On error it logs
 * and calls setCategories with null, so the activity receives null for a failed load. onCompleted
 * does nothing.
 */
package io.talvilia.client.module.serviceProvider.activity;

import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.util.LogUtil;

import java.util.List;

import rx.Subscriber;

class ServiceCategoriesSubscriber extends Subscriber<List<ServiceCategoryModel>> {
    final ServiceProviderActivity activity;

    ServiceCategoriesSubscriber(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.d("ServiceProviderActivity", "load categories failed: " + e);
        activity.setCategories(null);
    }

    @Override
    public void onNext(List<ServiceCategoryModel> categories) {
        activity.setCategories(categories);
    }
}
