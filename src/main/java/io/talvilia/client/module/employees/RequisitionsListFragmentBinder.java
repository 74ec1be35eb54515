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

  public RequisitionsListFragmentBinder(T finder, butterknife.a.c_2 finder1, Object source) {
    this.target = finder;

    finder.sortListView = finder1.a(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    finder.title = finder1.a(source, R.id.title, "field 'title'", TextView.class);
    finder.mRlNoData = finder1.a(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
    finder.mTvNoData = finder1.a(source, R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    finder.mRlList = finder1.a(source, R.id.rl_list, "field 'mRlList'", RelativeLayout.class);
  }


}
