/*
 * ButterKnife entry point for WebActivity; bind returns a new WebActivityBinding for the target,
 * which the caller keeps as its Unbinder.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivityBinding<WebActivity>(target, finder, source);
  }
}
