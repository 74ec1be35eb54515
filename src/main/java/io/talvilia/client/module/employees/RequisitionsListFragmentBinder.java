package io.talvilia.client.module.employees;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.talvilia.client.R;

/**
 * Fills the fragment's list, title, and no-data and list containers. RequisitionsLoadCallback
 * toggles mRlNoData and mRlList, so both ids must exist in the layout.
 */
public class RequisitionsListFragmentBinder<T extends RequisitionsListFragment> implements Unbinder {
  protected T target;

  public RequisitionsListFragmentBinder(T finder, butterknife.internal.Finder finder1, Object source) {
    this.target = finder;

    finder.sortListView = finder1.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    finder.title = finder1.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    finder.mRlNoData = finder1.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    finder.mTvNoData = finder1.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    finder.mRlList = finder1.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.title = null;
    target.mRlNoData = null;
    target.mTvNoData = null;
    target.mRlList = null;

    this.target = null;
  }
}
