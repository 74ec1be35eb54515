/*
 * Runs after a request whose body is ignored. On success it reloads the requisitions for the
 * user's organization, passing true as the flag. On an HTTP error or a transport failure it hides
 * the loading indicator and reports the error.
 */
package io.talvilia.client.module.employees;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.talvilia.client.util.NetworkErrorHandler;

class RequisitionsReloadWithFlagCallback
    implements retrofit2.Callback<ResponseBody> {

  final RequisitionsListFragment fragment;

  RequisitionsReloadWithFlagCallback(RequisitionsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
    if (response.isSuccessful()) {
      // This call, with true as the second argument, is the only difference from
      // RequisitionsReloadCallback, which passes false.
      fragment.loadRequisitions(fragment.user.organization.id, true);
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
