/*
 * Supplies the view pager with one ServiceProviderListFragment per category. Each fragment gets
 * the category and its index as arguments, and the page count is the size of the list.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.module.serviceProvider.fragment.ServiceProviderListFragment;

import java.util.List;

class ServiceCategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * The same list object that ServiceProviderActivity clears and refills in place, so page i
     * always matches tab i.
     */
    final List<ServiceCategoryModel> categories;

    ServiceCategoryPagerAdapter(FragmentManager fm, List<ServiceCategoryModel> categories) {
        super(fm);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Stored under ServiceProviderListFragment.TAG. At position 0 this is the recommended
        // entry, whose id is empty.
        args.putSerializable(ServiceProviderListFragment.TAG, categories.get(position));
        args.putInt("position", position);
        ServiceProviderListFragment fragment = new ServiceProviderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
