/*
 * ButterKnife binding for CommonProblemsActivity. The constructor finds the toolbar and
 * tv_probilems views and routes tv_post_data clicks to onClickPostData through a debouncing
 * listener; unbind reverses all of this and may run once.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class CommonProblemsActivityBinding<T extends CommonProblemsActivity> implements Unbinder {
  protected T target;

  private View postDataView;

  public CommonProblemsActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvProbilems = finder.findRequiredViewAsType(source, R.id.tv_probilems, "field 'tvProbilems'", TextView.class);
    // The post view is kept in a field so that unbind can detach its listener.
    postDataView = finder.findRequiredView(source, R.id.tv_post_data, "method 'onClickPostData'");
    postDataView.setOnClickListener(new PostDataClickListener(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tvProbilems = null;

    postDataView.setOnClickListener(null);
    postDataView = null;

    this.target = null;
  }

}
