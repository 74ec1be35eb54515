/*
 * Binds the five views of ServiceProviderListFragment by id and clears them on unbind. These are
 * the category tab container, the provider list, the no-data panel, the city row and the city
 * name.
 */
package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;

import org.apmem.tools.layouts.FlowLayout;

public class ServiceProviderListFragmentUnbinder<T extends ServiceProviderListFragment> implements Unbinder {
  protected T target;

  public ServiceProviderListFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or holds a view of another type, so the
    // fragment's layout must provide all five views.
    target.llCategoryContainer = finder.findRequiredViewAsType(source, R.id.ll_category_container, "field 'llCategoryContainer'", FlowLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rl_city = finder.findRequiredViewAsType(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    target.tv_city_name = finder.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. After unbind, the fragment's view fields are null, so any callback
    // that arrives later must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCategoryContainer = null;
    target.mRecyclerView = null;
    target.rlNoData = null;
    target.rl_city = null;
    target.tv_city_name = null;

    this.target = null;
  }
}
