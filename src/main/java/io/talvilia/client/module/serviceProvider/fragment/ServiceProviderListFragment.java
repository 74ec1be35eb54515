/*
 * Lists service providers for one category, with optional sub-category tabs and a city filter.
 * onCreateView reads the category and its tab position from the arguments, builds one tab per
 * sub-category, sets up the list and starts the first load. CategoryClickListener,
 * CityPickerClickListener and CityPickerCallback change the package-private selection fields and
 * call loadProviders again. loadProviders fetches off the main thread and hands the result to
 * ServiceProviderListSubscriber, which replaces providers and refreshes the adapter that the rows
 * read from.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.City;
import io.talvilia.client.model.ServiceCategoryModel;
import io.talvilia.client.model.ServiceProviderModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ServiceProviderListFragment extends CustomerBaseFragment {
    /**
     * This is the argument key under which the category arrives, read in onCreateView.
     */
    final public static String TAG = ServiceCategoryModel.class.getSimpleName();
    /**
     * Category id sent with each load; it starts as the fragment's own category id and changes
     * when a sub-category tab is tapped.
     */
    String selectedCategoryId;
    /**
     * City chosen in the picker, null until the first choice; its id becomes the zone filter.
     */
    City selectedCity;
    @BindView(R.id.ll_category_container)
    FlowLayout llCategoryContainer;
    @BindView(R.id.recycler_view)
    XRecyclerView mRecyclerView;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.rl_city)
    RelativeLayout rl_city;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    ServiceProviderAdapter adapter;
    /**
     * Sent as the all-categories flag and reused by CityPickerCallback when it reloads;
     * onCreateView sets it to true only for tab position 0.
     */
    boolean allCategories = false;
    /**
     * Backing list for the adapter; ServiceProviderListSubscriber replaces its contents in place,
     * so the list object itself is never swapped.
     */
    List<ServiceProviderModel> providers = new ArrayList<>();
    /**
     * The highlighted tab, kept so CategoryClickListener can reset it when another tab is tapped;
     * it stays null until the first tap.
     */
    TextView selectedCategoryView;
    private ServiceCategoryModel category;
    private int categoryPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_provider_list_fragment, container, false);

        // Both arguments must be present, because the category is dereferenced in
        // buildCategoryTabs and the position is unboxed to int.
        category = (ServiceCategoryModel) getArgument(TAG);
        categoryPosition = (int) getArgument("position");
        // Binding comes first because the tab building and list setup below use the bound views.
        ButterKnife.bind(this, view);

        buildCategoryTabs();
        setupRecyclerView();

        String categoryId = "";
        allCategories = false;
        // Example: position 0 requests all categories with an empty id and hides the tabs.
        // Position 2 with category id 7 requests id 7 and shows the tabs. A category without an id
        // is requested with an empty id and shows no tabs.
        if (categoryPosition == 0) {
            allCategories = true;
            llCategoryContainer.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(category.id)) {
            categoryId = category.id;
            llCategoryContainer.setVisibility(View.VISIBLE);
        } else {
            llCategoryContainer.setVisibility(View.GONE);
        }

        selectedCategoryId = categoryId;
        // selectedCity is still null at this point, so the first load has no zone filter.
        loadProviders(categoryId, allCategories, "");
        bindCityPicker(rl_city);
        return view;
    }

    @Override
    public void reload() {
        String categoryId = "";
        boolean all = false;
        if (categoryPosition == 0) {
            all = true;
            llCategoryContainer.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(category.id)) {
            // Unlike onCreateView, this branch uses selectedCategoryId, so a tapped sub-category
            // survives a reload.
            categoryId = selectedCategoryId;
            llCategoryContainer.setVisibility(View.VISIBLE);
        } else {
            llCategoryContainer.setVisibility(View.GONE);
        }

        String zoneId = "";
        if (selectedCity != null && TextUtils.isEmpty(selectedCity.id)) {
            zoneId = selectedCity.id;
        }
        loadProviders(categoryId, all, zoneId);
    }

    void loadProviders(String categoryId, boolean allCategories, String zoneId) {
        // the zone filter is always taken from the selected city
        String zoneIds = (this.selectedCity != null && !TextUtils.isEmpty(this.selectedCity.id)) ? this.selectedCity.id : "";
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the subscriber updates views.
        RetrofitClient.createRxService(ApiService.class)
                .getServiceProviders(categoryId, allCategories, zoneIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ServiceProviderListSubscriber(this));
    }

    private void setupRecyclerView() {
        // Pull-to-refresh and load-more are off, so each load fills the whole list from one
        // response.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ServiceProviderAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    private void buildCategoryTabs() {
        // When there are no sub-categories, no tabs are added and the container keeps its inflated
        // content.
        if (category.sub_categories == null || category.sub_categories.size() == 0)
            return;
        // Clearing first keeps the tabs from doubling if this runs again on the same container.
        llCategoryContainer.removeAllViews();

        for (ServiceCategoryModel model : category.sub_categories) {
            final TextView view = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.service_category_item, llCategoryContainer, false);
            view.setText(model.name);
            // Each tab gets its own listener holding its model and view, so a tap knows which
            // category to load.
            view.setOnClickListener(new CategoryClickListener(this, view, model));
            llCategoryContainer.addView(view);
        }
    }

    private void bindCityPicker(RelativeLayout rl_city) {
        rl_city.setOnClickListener(new CityPickerClickListener(this));
    }

    /**
     * One provider row; provider must be set before bindData is called, which bindHolder does.
     */
    class ServiceProviderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ServiceProviderModel provider;
        public View itemView;
        @BindView(R.id.tv_full_name)
        TextView tvFullName;
        @BindView(R.id.tv_oneliner)
        TextView tvOneliner;
        @BindView(R.id.logo)
        ImageView logo;

        List<String> categoryNames;

        public ServiceProviderHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindData() {
            categoryNames = new ArrayList<>();
            // This reads provider.services, so each provider must carry a non-null services list.
            for (int i = 0; i < provider.services.size(); i++) {
                if (!categoryNames.contains(provider.services.get(i).parent_category_name)
                        && !TextUtils.isEmpty(provider.services.get(i).parent_category_name)) {
                    categoryNames.add(provider.services.get(i).parent_category_name);
                }
            }
            LayoutInflater.from(getContext());
            categoryNames.clear();
            tvFullName.setText(provider.full_name);
            tvOneliner.setText(provider.oneliner);
            // Glide shows the placeholder drawable while the logo loads and ties the request to
            // the activity.
            Glide.with(getActivity())
                    .load(provider.logo)
                    .placeholder(R.drawable.placeholder)
                    .into(logo);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The detail screen opens in FragmentContainerActivity and receives the provider id
            // under service_provider_id.
            bundle.putString("service_provider_id", provider.id);
            FragmentContainerActivity.start(getActivity(), ServiceProviderDetailFragment.class, bundle);
        }
    }

    class ServiceProviderAdapter
            extends RecyclerView.Adapter<ServiceProviderHolder> {

        @Override
        public ServiceProviderHolder
        onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ServiceProviderHolder holder, int position) {
            bindHolder(holder, position);
        }

        public ServiceProviderHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.service_provider_item, parent, false);
            return new ServiceProviderHolder(view);
        }

        public void bindHolder(ServiceProviderHolder holder, int position) {
            // Rows read providers by position, so the list must not change without the adapter
            // being notified.
            holder.provider = providers.get(position);
            holder.bindData();
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return providers == null ? 0 : providers.size();
        }
    }
}
