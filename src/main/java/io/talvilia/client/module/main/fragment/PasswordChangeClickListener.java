/*
 * Attached by PasswordSetUpUnbinder to the change-password row. Each debounced click goes to
 * PasswordSetUpFragment.changePassword, which opens ChangePasswordFragment in its
 * enter-and-confirm mode.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordChangeClickListener extends DebouncingOnClickListener {
  final PasswordSetUpUnbinder binder;
  final PasswordSetUpFragment fragment;

  PasswordChangeClickListener(PasswordSetUpUnbinder binder, PasswordSetUpFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.changePassword(view);
  }
}
