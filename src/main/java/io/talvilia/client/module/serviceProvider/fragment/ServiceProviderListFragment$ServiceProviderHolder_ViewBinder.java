/*
 * Binds a ServiceProviderHolder by returning a ServiceProviderHolderUnbinder. The view lookups
 * happen while that unbinder is constructed, and calling unbind on it releases the views.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProviderListFragment$ServiceProviderHolder_ViewBinder implements ViewBinder<ServiceProviderListFragment.ServiceProviderHolder> {
  @Override
  public Unbinder bind(Finder finder, ServiceProviderListFragment.ServiceProviderHolder target, Object source) {
    return new ServiceProviderHolderUnbinder<>(target, finder, source);
  }
}
