/*
 * Builds the service-provider screen: a row of tab views above a ViewPager, both filled from one
 * category list. onCreate starts two independent requests. One is a Retrofit call for provinces
 * handled by ProvincesCallback. The other is an Rx request for categories, run on an IO thread and
 * delivered on the main thread to ServiceCategoriesSubscriber. Tab clicks and page swipes go
 * through CategoryTabClickListener and CategoryPageListener, which both hold this activity.
 * selectTab keeps the tabs' selected state in step with the page. The right toolbar button opens
 * the order list.
 */
package io.talvilia.client.module.serviceProvider.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.City;
import io.talvilia.client.bean.Province;
import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.serviceProvider.fragment.SerivceOrderFragment;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Service providers by category: a "recommended" tab, then one tab per top-level category. The
 * provinces and cities for the city picker are loaded here and kept in the statics.
 */
public class ServiceProviderActivity extends BaseCompatActivity {
    /**
     * Static, so a value set here outlives any one activity instance; both stay null until
     * something assigns them.
     */
    public static List<Province> provinces;
    public static List<List<City>> cities;

    LinearLayout llTabs;
    ViewPager viewPager;
    /**
     * Handed to ServiceCategoryPagerAdapter, so index i here is both tab i and page i.
     */
    List<ServiceCategoryModel> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider);
        initToolbar((RelativeLayout) findViewById(R.id.toolbar), "", CustomerApplication.getResString(R.string.service_providers), CustomerApplication.getResString(R.string.my_service_orders));
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // Registered before any adapter exists; the listener gets this activity so page changes
        // can reach the tabs.
        viewPager.addOnPageChangeListener(new CategoryPageListener(this));

        // The two responses may arrive in either order; only setCategories touches the tabs and
        // pager.
        RetrofitClient.createService(ApiService.class).getProvinces().enqueue(new ProvincesCallback());
        RetrofitClient.createRxService(ApiService.class)
                .getServiceCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceCategoriesSubscriber(this));
    }

    @Override
    public void onTitleRightClick(View view) {
        FragmentContainerActivity.start(this, SerivceOrderFragment.class, null);
    }

    /**
     * Tab 0 has no category and lists the prioritized providers.
     */
    void setCategories(List<ServiceCategoryModel> list) {
        // Cleared rather than replaced, because an adapter built earlier holds this same list
        // object.
        categories.clear();
        ServiceCategoryModel recommended = new ServiceCategoryModel();
        // The empty id marks the recommended page, which has no category.
        recommended.id = "";
        recommended.name = CustomerApplication.getResString(R.string.service_recommended);
        categories.add(recommended);
        // With a null list only the recommended tab is built, so the pager always has at least one
        // page.
        if (list != null) {
            categories.addAll(list);
        }
        // Old tabs go first so that a repeated call does not duplicate them.
        llTabs.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            // Inflated against llTabs without attaching, so the row's layout params apply; addView
            // attaches it below.
            TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.service_category_tab, llTabs, false);
            tab.setText(categories.get(i).name);
            // Each listener captures its own index, so a click can select page i.
            tab.setOnClickListener(new CategoryTabClickListener(this, i));
            llTabs.addView(tab);
        }
        // A fresh adapter each time makes the pager rebuild its pages from the refilled list.
        viewPager.setAdapter(new ServiceCategoryPagerAdapter(getSupportFragmentManager(), categories));
        selectTab(0);
    }

    /**
     * Only the child at position ends up selected. An out-of-range position leaves every tab
     * unselected.
     */
    void selectTab(int position) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            llTabs.getChildAt(i).setSelected(i == position);
        }
    }
}
