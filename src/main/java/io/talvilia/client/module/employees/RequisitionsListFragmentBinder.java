/*
 * Looks up the five views the requisitions fragment uses by resource id and assigns them to its
 * fields; unbind nulls them again. findRequiredViewAsType fails on a missing or mistyped view, and
 * the quoted field name appears in the message.
 */
package io.talvilia.client.module.employees;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import io.talvilia.client.R;

public class RequisitionsListFragmentBinder<T extends RequisitionsListFragment> implements Unbinder {
  protected T target;

  public RequisitionsListFragmentBinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.sortListView = finder.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // mRlNoData and mRlList are the two panels RequisitionsLoadCallback switches between for empty
    // and non-empty results.
    target.mRlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    target.mTvNoData = finder.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mRlList = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sortListView = null;
    target.title = null;
    target.mRlNoData = null;
    target.mTvNoData = null;
    target.mRlList = null;

    this.target = null;
  }
}
