/*
 * Receives the user's lock list requested by LocksManager.refresh and stores it in that manager.
 */
package io.talvilia.client.manager;

import io.talvilia.client.model.LocksModel;
import io.talvilia.client.util.LogUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LocksLoadCallback implements Callback<List<LocksModel>> {
    final LocksManager manager;

    LocksLoadCallback(LocksManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<List<LocksModel>> call, Response<List<LocksModel>> response) {
        // A non-2xx status or a null body keeps the current list; only a successful body replaces
        // it.
        if (response.isSuccessful() && response.body() != null) {
            manager.setLocks(response.body());
        }
    }

    @Override
    public void onFailure(Call<List<LocksModel>> call, Throwable t) {
        // A network failure is only logged, and the previous list stays in place.
        LogUtil.d("LocksManager", "load locks failed: " + t);
    }
}
