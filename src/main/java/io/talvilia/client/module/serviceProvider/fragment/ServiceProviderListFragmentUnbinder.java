package io.talvilia.client.module.serviceProvider.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;

import org.apmem.tools.layouts.FlowLayout;

public class ServiceProviderListFragmentUnbinder<T extends ServiceProviderListFragment> implements Unbinder {
  protected T target;

  public ServiceProviderListFragmentUnbinder(T target, c_2 finder, Object source) {
    this.target = target;

    target.llCategoryContainer = finder.a(source, R.id.ll_category_container, "field 'llCategoryContainer'", FlowLayout.class);
    target.mRecyclerView = finder.a(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.rlNoData = finder.a(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rl_city = finder.a(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    target.tv_city_name = finder.a(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
  }
}
