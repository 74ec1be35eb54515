/*
 * Gives ButterKnife a new EntranceGuardFragment_ViewBinding for the target fragment and view
 * source; its Unbinder later releases the bound views.
 */
package io.talvilia.client.module.lock.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EntranceGuardFragment_ViewBinder implements ViewBinder<EntranceGuardFragment> {
  @Override
  public Unbinder bind(Finder finder, EntranceGuardFragment target, Object source) {
    return new EntranceGuardFragment_ViewBinding<>(target, finder, source);
  }
}
