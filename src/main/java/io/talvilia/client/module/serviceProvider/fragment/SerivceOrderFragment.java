/*
 * Lists the user's service requests in an XRecyclerView, paged with "page" and "per_page"
 * parameters. load(true) resets to page 1 and load(false) moves to the next page. Each response
 * goes to OrderListSubscriber together with the refresh flag. refreshAdapter redraws the rows,
 * ends the pull-to-refresh state and toggles the empty view. The static needRefresh flag lets
 * other code ask for a reload, which onResume performs once.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.OrderModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's service requests, a page at a time. Reloads on return after an order was cancelled.
 */
public class SerivceOrderFragment extends CustomerBaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Sent as per_page on every request.
     */
    static final int PER_PAGE = 20;
    /**
     * Static, so it can be set without an instance; onResume reads and clears it, so one set
     * causes one reload.
     */
    static boolean needRefresh;
    /**
     * The adapter wraps this same list object, so it must be changed in place, never reassigned.
     */
    List<OrderModel> orders = new ArrayList<>();
    XRecyclerView recyclerView;
    RelativeLayout rlNoData;
    CommonAdapter<OrderModel> adapter;
    /**
     * A 1-based page number, set inside load before each request goes out.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_orders, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.my_service_orders));
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        adapter = new OrderAdapter(this);
        recyclerView.setAdapter(adapter);
        showLoading();
        load(true);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before loading, so a second onResume before the response does not reload again.
        if (needRefresh) {
            needRefresh = false;
            load(true);
        }
    }

    void load(boolean refresh) {
        // Example: after a refresh and two load-more calls, page is 3; the next refresh sets it
        // back to 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));
        RetrofitClient.createRxService(ApiService.class)
                .getServiceRequests(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderListSubscriber(this, refresh));
    }

    void refreshAdapter() {
        adapter.notifyDataSetChanged();
        recyclerView.refreshComplete();
        // The empty view shows only while orders is empty.
        setNoDataVisible(rlNoData, orders.isEmpty());
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    /**
     * A static nested class that holds the fragment explicitly, so rows can open details through
     * it.
     */
    static class OrderAdapter extends CommonAdapter<OrderModel> {
        final SerivceOrderFragment fragment;

        OrderAdapter(SerivceOrderFragment fragment) {
            // Shares fragment.orders itself, so changes to that list show after
            // notifyDataSetChanged.
            super(fragment.getActivity(), R.layout.item_service_order, fragment.orders);
            this.fragment = fragment;
        }

        @Override
        protected void convert(ViewHolder holder, OrderModel order, int position) {
            // A null provider or category shows an empty string instead of throwing.
            holder.setText(R.id.tv_provider_name, order.service_provider == null ? "" : order.service_provider.name);
            holder.setText(R.id.tv_category_name, order.service_category == null ? "" : order.service_category.name);
            holder.setText(R.id.tv_status, order.status);
            holder.setText(R.id.tv_created_at, order.created_at);
            holder.getConvertView().setOnClickListener(new OrderItemClickListener(fragment, order));
        }
    }
}
