package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import io.talvilia.client.R;

public class ServiceProviderHolderUnbinder<T extends ServiceProviderListFragment.ServiceProviderHolder> implements Unbinder {
  protected T target;

  public ServiceProviderHolderUnbinder(T target, c_2 finder, Object source) {
    this.target = target;

    target.tvFullName = finder.a(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvOneliner = finder.a(source, R.id.tv_oneliner, "field 'tvOneliner'", TextView.class);
    target.logo = finder.a(source, R.id.logo, "field 'logo'", ImageView.class);
  }
}
