/*
 * Click handler for one category tab. It holds the tab's fixed index and moves the activity's
 * viewPager to that page, so each tab needs its own instance.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.view.View;

class CategoryTabClickListener implements View.OnClickListener {
    final ServiceProviderActivity activity;
    final int position;

    CategoryTabClickListener(ServiceProviderActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(position);
    }
}
