package io.talvilia.client.module.employees;

import c.au;

import e.u;

import io.talvilia.client.util.NetworkErrorHandler;

/**
 * Same as RequisitionsReloadCallback, but it reloads with notifyOnSuccess true, so the posted
 * count event carries true.
 */
class RequisitionsReloadWithFlagCallback
    implements e.d_2<au> {

  final RequisitionsListFragment fragment;

  RequisitionsReloadWithFlagCallback(RequisitionsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(e.b_2<au> call, u<au> response) {
    if (response.c()) {
      fragment.loadRequisitions(fragment.user.organization.id, true);
    } else {
      NetworkErrorHandler.handleError(fragment.getActivity(), response);
    }
  }

  @Override
  public void a(e.b_2<au> call, Throwable t) {
    NetworkErrorHandler.handleError(fragment.getActivity(), t);
  }
}
