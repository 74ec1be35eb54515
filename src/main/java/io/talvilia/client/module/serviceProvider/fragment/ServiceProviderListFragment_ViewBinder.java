/*
 * Binds ServiceProviderListFragment by creating a ServiceProviderListFragmentUnbinder, whose
 * constructor does the view lookups, and returns it for a later unbind.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ServiceProviderListFragment_ViewBinder implements ViewBinder<ServiceProviderListFragment> {
  @Override
  public Unbinder bind(Finder finder, ServiceProviderListFragment target, Object source) {
    return new ServiceProviderListFragmentUnbinder<>(target, finder, source);
  }
}
