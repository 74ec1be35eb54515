/*
 * Receives the result of the feedback upload started by FeedbackFragment.submitFeedback. It first
 * hides the loading indicator that method showed, then shows a success toast or hands the error
 * response or failure to NetworkErrorHandler.
 */
package io.talvilia.client.module.main.fragment;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.model.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FeedbackCallback implements Callback<BaseModel> {
  final FeedbackFragment fragment;

  FeedbackCallback(FeedbackFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
    fragment.hideLoading();
    // Retrofit counts any HTTP 2xx as successful, and the BaseModel body is not inspected before
    // the success toast.
    if (response.isSuccessful()) {
      ToastUtils.show(fragment.getActivity(), CustomerApplication.getResString(R.string.feedback_success));
    } else {
      NetworkErrorHandler.handleResponse(fragment.getActivity(), response);
    }
  }

  @Override public void onFailure(Call<BaseModel> call, Throwable t) {
    fragment.hideLoading();
    NetworkErrorHandler.handleFailure(fragment.getActivity(), t);
  }
}
