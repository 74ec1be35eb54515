/*
 * Retrofit callback for the server call that records a Bluetooth open. Any response, including a
 * non-2xx one, is dropped.
 */
package io.talvilia.client.manager;

import io.talvilia.client.model.LocksModel;
import io.talvilia.client.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The recorded lock event needs no answer on screen; failures are only logged.
 */
class LockEventCallback implements Callback<LocksModel> {

    @Override
    public void onResponse(Call<LocksModel> call, Response<LocksModel> response) {
    }

    @Override
    public void onFailure(Call<LocksModel> call, Throwable t) {
        // Logged under the ScanManager tag, since ScanManager.onOpenResult is what sends this
        // request.
        LogUtil.d("ScanManager", "record lock event failed: " + t);
    }
}
