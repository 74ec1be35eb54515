/*
 * Fills the activity's three bound view fields from the inflated layout and clears them again on
 * unbind. Each lookup is required, so a missing id or a wrong view type fails during construction,
 * with the quoted field name in the error.
 */
package io.talvilia.client.module.employees;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.shizhefei.view.indicator.FixedIndicatorView;

import io.talvilia.client.R;

public class EmployeesActivityUnbinder<T extends EmployeesActivity> implements Unbinder {
  protected T target;

  public EmployeesActivityUnbinder(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", FixedIndicatorView.class);
    target.mToolBar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIndicator = null;
    target.mToolBar = null;

    this.target = null;
  }
}
