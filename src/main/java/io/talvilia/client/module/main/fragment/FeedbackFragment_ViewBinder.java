/*
 * ButterKnife entry point for FeedbackFragment: bind does all view lookups and listener wiring by
 * constructing a FeedbackFragmentUnbinder, which it returns for later unbinding.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackFragment_ViewBinder implements ViewBinder<FeedbackFragment> {
  @Override public Unbinder bind(Finder finder, FeedbackFragment target, Object source) {
    return new FeedbackFragmentUnbinder<>(target, finder, source);
  }
}
