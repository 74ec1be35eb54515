/*
 * Receives an organization's requisition list and rebuilds the RequisitionsListFragment view from
 * it. It posts a RegistrationCountEvent with the list size, then switches between the empty panel
 * and the list panel and installs a new adapter. It also writes entered_count and
 * allow_enterd_count into the title text. Both response paths and the failure path hide the
 * fragment's loading indicator.
 */
package io.talvilia.client.module.employees;

import android.view.View;

import retrofit2.Response;

import io.talvilia.client.event.RegistrationCountEvent;
import io.talvilia.client.model.RequisitionsModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

class RequisitionsLoadCallback
    implements retrofit2.Callback<RequisitionsModel> {

  final RequisitionsListFragment fragment;
  /**
   * Copied unchanged into every RegistrationCountEvent this callback posts.
   */
  final boolean                  notifyOnSuccess;

  RequisitionsLoadCallback(RequisitionsListFragment fragment, boolean notifyOnSuccess) {
    this.fragment = fragment;
    this.notifyOnSuccess = notifyOnSuccess;
  }

  @Override
  public void onResponse(retrofit2.Call<RequisitionsModel> call, Response<RequisitionsModel> response) {
    if (response.isSuccessful()) {
      RequisitionsModel requisitionsModel = response.body();
      List<RequisitionsModel.UserRegistrationsBean> userRegistrationsBeanList = requisitionsModel.user_registrations;
      // Posted before any view changes and also for an empty list, so subscribers receive a count
      // of 0 in that case.
      org.greenrobot.eventbus.EventBus.getDefault().post(new RegistrationCountEvent(userRegistrationsBeanList.size(), notifyOnSuccess));
      if (userRegistrationsBeanList.size() > 0) {
        fragment.mRlNoData.setVisibility(View.GONE);
        fragment.mRlList.setVisibility(View.VISIBLE);
        // A new adapter is built on each successful load; the fragment.new form is required
        // because RequisitionsListAdapter is an inner class tied to this fragment.
        fragment.adapter = fragment.new RequisitionsListAdapter(fragment.getContext(), userRegistrationsBeanList);
        fragment.sortListView.setAdapter(fragment.adapter);
      } else {
        fragment.mRlNoData.setVisibility(View.VISIBLE);
        fragment.mRlList.setVisibility(View.GONE);
      }
      fragment.title.setText("已入驻"+ requisitionsModel.entered_count +"人，合同允许入驻"+ requisitionsModel.allow_enterd_count +"人");
    } else {
      NetworkErrorHandler.handleError(fragment.getActivity(), response);
    }
    // Placed after the if/else so that successful and error responses both close the loading
    // indicator.
    fragment.hideLoading();
  }

  @Override
  public void onFailure(retrofit2.Call<RequisitionsModel> call, Throwable t) {
    fragment.hideLoading();
    NetworkErrorHandler.handleError(fragment.getActivity(), t);
  }
}
