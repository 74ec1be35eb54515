package io.talvilia.client.module.employees;

import c.au;

import e.u;

import io.talvilia.client.util.NetworkErrorHandler;

/**
 * After a successful request, reloads the list with notifyOnSuccess false. An error response goes
 * to NetworkErrorHandler without a reload.
 */
class RequisitionsReloadCallback
    implements e.d_2<au> {

  final RequisitionsListFragment fragment;

  RequisitionsReloadCallback(RequisitionsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(e.b_2<au> call, u<au> response) {
    if (response.c()) {
      fragment.loadRequisitions(fragment.user.organization.id, false);
    } else {
      NetworkErrorHandler.handleError(fragment.getActivity(), response);
    }
  }

  @Override
  public void a(e.b_2<au> call, Throwable t) {
    fragment.hideLoading();
    NetworkErrorHandler.handleError(fragment.getActivity(), t);
  }
}
