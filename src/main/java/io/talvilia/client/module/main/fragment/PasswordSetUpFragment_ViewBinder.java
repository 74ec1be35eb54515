/*
 * ButterKnife entry point for PasswordSetUpFragment: bind wires the fragment's views and row click
 * by constructing a PasswordSetUpUnbinder, which it returns for later unbinding.
 */
package io.talvilia.client.module.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PasswordSetUpFragment_ViewBinder implements ViewBinder<PasswordSetUpFragment> {
  @Override public Unbinder bind(Finder finder, PasswordSetUpFragment target, Object source) {
    return new PasswordSetUpUnbinder<>(target, finder, source);
  }
}
