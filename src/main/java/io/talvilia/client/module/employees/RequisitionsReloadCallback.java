/*
 * Runs after a request whose body is ignored. On success it reloads the requisitions for the
 * user's organization, passing false as the flag. On an HTTP error or a transport failure it hides
 * the loading indicator and reports the error.
 */
package io.talvilia.client.module.employees;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.talvilia.client.util.NetworkErrorHandler;

class RequisitionsReloadCallback
    implements retrofit2.Callback<ResponseBody> {

  final RequisitionsListFragment fragment;

  RequisitionsReloadCallback(RequisitionsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      // hideLoading is not called on this path, so the indicator stays shown while the reload
      // request starts.
      fragment.loadRequisitions(fragment.user.organization.id, false);
    } else {
      fragment.hideLoading();
      NetworkErrorHandler.handleError(fragment.getActivity(), response);
    }
  }

  @Override
  public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
    fragment.hideLoading();
    NetworkErrorHandler.handleError(fragment.getActivity(), t);
  }
}
