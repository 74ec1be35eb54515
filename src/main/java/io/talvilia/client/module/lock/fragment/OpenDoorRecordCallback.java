/*
 * Applies one page of door-open records to OpenDoorRecordFragment. On success it replaces the list
 * for a refresh or appends to it for a load-more, then notifies the adapter that shares the same
 * list. Both outcomes end in done, which stops the refresh and load-more spinners and switches
 * between the list and the no-data view.
 */
package io.talvilia.client.module.lock.fragment;

import android.view.View;

import io.talvilia.client.model.OpenDoorRecordModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class OpenDoorRecordCallback implements Callback<List<OpenDoorRecordModel>> {
    final OpenDoorRecordFragment fragment;
    final boolean refresh;

    OpenDoorRecordCallback(OpenDoorRecordFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Call<List<OpenDoorRecordModel>> call, Response<List<OpenDoorRecordModel>> response) {
        if (response.isSuccessful() && response.body() != null) {
            if (refresh) {
                // The list is cleared only when the answer arrives, so the old rows stay on screen
                // while a refresh is in flight; an error leaves them untouched.
                fragment.records.clear();
            }
            fragment.records.addAll(response.body());
            fragment.adapter.notifyDataSetChanged();
        } else {
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
        done();
    }

    @Override
    public void onFailure(Call<List<OpenDoorRecordModel>> call, Throwable t) {
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
        done();
    }

    private void done() {
        fragment.recyclerView.refreshComplete();
        fragment.recyclerView.loadMoreComplete();
        // Emptiness is judged on the whole list, so a failed load-more after earlier pages still
        // shows the list.
        boolean empty = fragment.records.isEmpty();
        fragment.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.setNoDataVisible(fragment.rlNoData, empty);
    }
}
