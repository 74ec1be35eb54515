/*
 * Handles the answer to the feedback upload from EntranceGuardFragment. It hides the fragment's
 * loading indicator first on every path. It then shows the feedback-success toast on a successful
 * status, or passes errors and failures to NetworkErrorHandler.
 */
package io.talvilia.client.module.lock.fragment;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.BaseModel;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class UploadCallback implements Callback<BaseModel> {
    final EntranceGuardFragment fragment;

    UploadCallback(EntranceGuardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
        fragment.hideLoading();
        // Only the status is checked; the body is not read.
        if (response.isSuccessful()) {
            ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.feedback_success));
        } else {
            NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
        }
    }

    @Override
    public void onFailure(Call<BaseModel> call, Throwable t) {
        fragment.hideLoading();
        NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
    }
}
