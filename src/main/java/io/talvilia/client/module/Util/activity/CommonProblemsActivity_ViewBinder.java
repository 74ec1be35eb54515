/*
 * Entry point ButterKnife uses for CommonProblemsActivity: bind creates the binding, which looks
 * up the views at once and is returned as the Unbinder.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonProblemsActivity_ViewBinder implements ViewBinder<CommonProblemsActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonProblemsActivity target, Object source) {
    return new CommonProblemsActivityBinding<CommonProblemsActivity>(target, finder, source);
  }
}
