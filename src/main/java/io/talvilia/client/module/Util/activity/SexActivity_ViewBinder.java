/*
 * ButterKnife entry point for SexActivity; bind returns a SexActivityBinding, which fills the view
 * fields at once.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SexActivity_ViewBinder implements ViewBinder<SexActivity> {
  @Override
  public Unbinder bind(Finder finder, SexActivity target, Object source) {
    return new SexActivityBinding<SexActivity>(target, finder, source);
  }
}
