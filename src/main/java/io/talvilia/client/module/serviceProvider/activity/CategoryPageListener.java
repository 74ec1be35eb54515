/*
 * Keeps the tabs in step with swipes: when the ServiceProviderActivity pager settles on a page,
 * that page's index is passed to selectTab.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.support.v4.view.ViewPager;

class CategoryPageListener extends ViewPager.SimpleOnPageChangeListener {
    final ServiceProviderActivity activity;

    CategoryPageListener(ServiceProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectTab(position);
    }
}
