package io.talvilia.client.module.serviceProvider.fragment;

import butterknife.Unbinder;
import butterknife.a.c_2;
import butterknife.a.g;

public final class ServiceProviderListFragment_ViewBinder implements g<ServiceProviderListFragment> {
  @Override
  public Unbinder a(c_2 finder, ServiceProviderListFragment target, Object source) {
    return new ServiceProviderListFragmentUnbinder<>(target, finder, source);
  }
}
