/*
 * ButterKnife entry point for LogActivity; bind builds a LogActivityBinding, which looks up the
 * views right away.
 */
package io.talvilia.client.module.Util.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LogActivity_ViewBinder implements ViewBinder<LogActivity> {
  @Override
  public Unbinder bind(Finder finder, LogActivity target, Object source) {
    return new LogActivityBinding<LogActivity>(target, finder, source);
  }
}
