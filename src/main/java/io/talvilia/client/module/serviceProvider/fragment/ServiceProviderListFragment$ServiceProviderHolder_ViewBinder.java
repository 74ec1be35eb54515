package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public final class ServiceProviderListFragment$ServiceProviderHolder_ViewBinder implements g<ServiceProviderListFragment.ServiceProviderHolder> {
  @Override
  public Unbinder a(c_2 finder, ServiceProviderListFragment.ServiceProviderHolder target, Object source) {
    return new ServiceProviderHolderUnbinder<>(target, finder, source);
  }
}
