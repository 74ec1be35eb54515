/*
 * Turns each card-status answer into one string for BindCardActivity.onStatus. That string is the
 * body's status on a successful response with a body, and null otherwise, so HTTP errors, empty
 * bodies and network failures all count as "not yet" and polling goes on.
 */
package io.talvilia.client.module.bindCard.activity;

import io.talvilia.client.bean.BindCardResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BindCardStatusCallback implements Callback<BindCardResponse> {
    final BindCardActivity activity;

    BindCardStatusCallback(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BindCardResponse> call, Response<BindCardResponse> response) {
        BindCardResponse body = response.body();
        activity.onStatus(response.isSuccessful() && body != null ? body.status : null);
    }

    @Override
    public void onFailure(Call<BindCardResponse> call, Throwable t) {
        activity.onStatus(null);
    }
}
