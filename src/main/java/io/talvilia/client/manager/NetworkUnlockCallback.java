/*
 * Turns the server's answer to a network unlock into a lock state event on the EventBus. This ends
 * the Opening state that ScanManager.openDoor posted.
 */
package io.talvilia.client.manager;

import io.talvilia.client.event.LockEvent.LockState;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NetworkUnlockCallback implements Callback<ResponseBody> {
    final ScanManager manager;

    NetworkUnlockCallback(ScanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Any 2xx status counts as opened; the body is not read.
        EventBus.getDefault().post(response.isSuccessful() ? LockState.Success : LockState.ErrorFailedToOpen);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A transport failure posts the same state as a refused unlock.
        EventBus.getDefault().post(LockState.ErrorFailedToOpen);
    }
}
