/*
 * ButterKnife binding for LogActivity: the constructor assigns the toolbar and lv_log views to the
 * activity's fields, and unbind sets them back to null.
 */
package io.talvilia.client.module.Util.activity;

import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class LogActivityBinding<T extends LogActivity> implements Unbinder {
  protected T target;

  public LogActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.lv_log = finder.findRequiredViewAsType(source, R.id.lv_log, "field 'lv_log'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.lv_log = null;

    this.target = null;
  }

}
