/*
 * Binds the toolbar, the XRecyclerView and the no-data layout of a MyIntegralActivity by id, and
 * releases them again on unbind.
 */
package io.talvilia.client.module.integral.Activity;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;

public class MyIntegralActivity_ViewBinding<T extends MyIntegralActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed, so a missing id or a wrong view class makes construction
   * fail instead of leaving a null field.
   */
  public MyIntegralActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.rx_my_integral = finder.findRequiredViewAsType(source, R.id.rx_my_integral, "field 'rx_my_integral'", XRecyclerView.class);
    target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rx_my_integral = null;
    target.rlNoData = null;

    this.target = null;
  }
}
