/*
 * Lists the user's door-open records in an XRecyclerView, 20 at a time. onCreateView sets up the
 * list and asks for the first page, and pull-to-refresh and scroll-to-end both call load.
 * OpenDoorRecordCallback fills records, which the adapter shares by reference, and then updates
 * the list and the empty view.
 */
package io.talvilia.client.module.lock.fragment;

import android.content.Context;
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
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.OpenDoorRecordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's door-open history, newest first, a page at a time.
 */
public class OpenDoorRecordFragment extends CustomerBaseFragment implements XRecyclerView.LoadingListener {
    /**
     * Sent as per_page on every request.
     */
    static final int PER_PAGE = 20;
    XRecyclerView recyclerView;
    RelativeLayout rlNoData;
    /**
     * Owned here and handed to RecordAdapter, which reads it directly; the callback changes it in
     * place and then calls notifyDataSetChanged.
     */
    List<OpenDoorRecordModel> records = new ArrayList<>();
    CommonAdapter<OpenDoorRecordModel> adapter;
    /**
     * Number of the last page requested, starting at 1.
     */
    int page = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_door_record, container, false);
        setupToolbar((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.open_door_record));
        recyclerView = (XRecyclerView) view.findViewById(R.id.recycler_view);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setLoadingListener(this);
        adapter = new RecordAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        load(true);
        return view;
    }

    void load(boolean refresh) {
        // A refresh resets to 1, and a load-more advances first, so the request after the first
        // page sends page=2. page changes when the request is sent, whatever its outcome.
        page = refresh ? 1 : page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(PER_PAGE));
        api().getLockEvents(params).enqueue(new OpenDoorRecordCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        load(true);
    }

    @Override
    public void onLoadMore() {
        load(false);
    }

    static class RecordAdapter extends CommonAdapter<OpenDoorRecordModel> {

        RecordAdapter(Context context, List<OpenDoorRecordModel> records) {
            super(context, R.layout.item_open_door_record, records);
        }

        @Override
        protected void convert(ViewHolder holder, OpenDoorRecordModel record, int position) {
            holder.setText(R.id.tv_lock_name, record.lock_name);
            holder.setText(R.id.tv_time, record.created_at);
            // success chooses between the open-success and open-error strings.
            holder.setText(R.id.tv_result, CustomerApplication.getResString(record.success ? R.string.open_success : R.string.open_error));
        }
    }
}
