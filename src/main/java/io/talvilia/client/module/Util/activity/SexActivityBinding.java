/*
 * ButterKnife binding for SexActivity. The constructor fills the toolbar, the male and female icon
 * fields and the two row fields from the layout, failing if a required view is absent, and unbind
 * nulls all five. No click listeners are set here.
 */
package io.talvilia.client.module.Util.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class SexActivityBinding<T extends SexActivity> implements Unbinder {
  protected T target;

  public SexActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivMale = finder.findRequiredViewAsType(source, R.id.iv_male, "field 'ivMale'", ImageView.class);
    target.ivFemale = finder.findRequiredViewAsType(source, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    target.rlMale = finder.findRequiredViewAsType(source, R.id.rl_male, "field 'rlMale'", RelativeLayout.class);
    target.rlFemale = finder.findRequiredViewAsType(source, R.id.rl_female, "field 'rlFemale'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind runs once: target is cleared at its end, so a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ivMale = null;
    target.ivFemale = null;
    target.rlMale = null;
    target.rlFemale = null;

    this.target = null;
  }
}
