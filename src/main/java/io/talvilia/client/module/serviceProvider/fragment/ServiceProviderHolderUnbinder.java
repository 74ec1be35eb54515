/*
 * Binds the three views of a provider row into ServiceProviderHolder by id and clears them again
 * on unbind.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class ServiceProviderHolderUnbinder<T extends ServiceProviderListFragment.ServiceProviderHolder> implements Unbinder {
  protected T target;

  public ServiceProviderHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks the id or holds a view of another
    // type, so any layout change must keep these ids and types.
    target.tvFullName = finder.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.tvOneliner = finder.findRequiredViewAsType(source, R.id.tv_oneliner, "field 'tvOneliner'", TextView.class);
    target.logo = finder.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once instead of clearing a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvFullName = null;
    target.tvOneliner = null;
    target.logo = null;

    this.target = null;
  }
}
