/*
 * Pages through the user's invoices in an XRecyclerView. Pull-to-refresh and load-more both go to
 * load, which resets or bumps the page number and requests PER_PAGE invoices on the io scheduler.
 * InvoiceListSubscriber handles the answer on the main thread. updateView ends both loading
 * indicators and swaps the list for the no-data view when there is nothing to show. Each bound row
 * gets an InvoiceItemClickListener for the invoice it shows.
 */
package io.talvilia.client.fragment;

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
import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.model.InvoiceResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's invoices, a page at a time. A row opens the invoice.
 */
public class InvoiceListFragment extends CustomerBaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Page size sent as per_page; page numbers start at 1.
     */
    static final int PER_PAGE = 20;
    /**
     * Last answer from the server; updateView treats a null result like one with no invoices.
     */
    InvoiceResult result;
    List<InvoiceModel> invoices = new ArrayList<>();
    CommonAdapter<InvoiceModel> adapter;
    XRecyclerView recyclerView;
    RelativeLayout rlNoData;
    /**
     * Number of the last page requested, not the last page received; it goes back to 1 on every
     * refresh.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invoice_list, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.invoices));
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        adapter = new InvoiceAdapter(this);
        recyclerView.setAdapter(adapter);
        // Must come after setAdapter, because a refresh load calls notifyDataSetChanged on the
        // adapter.
        load(true);
        return view;
    }

    /**
     * The subscriber only appends, so a first-page load starts from an empty list.
     */
    void load(boolean refresh) {
        // For example, after pages 1 and 2 a load-more asks for page 3, and any refresh goes back
        // to 1. The number is bumped before the request, so a failed load-more still advances it.
        page = refresh ? 1 : page + 1;
        if (refresh) {
            // Old rows are dropped before the request goes out, so the refreshed first page is not
            // appended after stale rows.
            invoices.clear();
            adapter.notifyDataSetChanged();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));
        // The call runs on the io scheduler and its answer is delivered on the main thread, where
        // the subscriber may touch views.
        RetrofitClient.createRxService(ApiService.class)
                .getInvoices(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvoiceListSubscriber(this));
    }

    void updateView() {
        // Both indicators are ended because this runs after either a refresh or a load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // The view counts as empty only when no rows are held and the last result has none either.
        // For example, a refresh that comes back with zero invoices shows the no-data view.
        boolean empty = invoices.isEmpty() && (result == null || result.invoices == null || result.invoices.isEmpty());
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        setNoDataVisible(rlNoData, empty);
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    static class InvoiceAdapter extends CommonAdapter<InvoiceModel> {
        final InvoiceListFragment fragment;

        InvoiceAdapter(InvoiceListFragment fragment) {
            // The adapter is built over the fragment's invoices list, the same list that load
            // clears.
            super(fragment.getActivity(), R.layout.item_invoice, fragment.invoices);
            this.fragment = fragment;
        }

        @Override
        protected void convert(ViewHolder holder, InvoiceModel invoice, int position) {
            holder.setText(R.id.tv_serial, invoice.serial_number);
            // The amount is shown as String.valueOf prints it; no currency or rounding is applied
            // here.
            holder.setText(R.id.tv_amount, String.valueOf(invoice.total_amount));
            holder.setText(R.id.tv_state, invoice.state);
            holder.setText(R.id.tv_date, invoice.created_at);
            // A new listener is made on every bind, so a recycled row opens the invoice it
            // currently shows rather than the one it was first bound to.
            holder.getConvertView().setOnClickListener(new InvoiceItemClickListener(fragment, invoice));
        }
    }
}
