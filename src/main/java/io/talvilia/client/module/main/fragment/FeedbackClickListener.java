/*
 * Installed on the feedback submit button by FeedbackFragmentUnbinder; each click that passes
 * DebouncingOnClickListener's debounce is forwarded to FeedbackFragment.click.
 */
package io.talvilia.client.module.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackClickListener extends DebouncingOnClickListener {
  final FeedbackFragmentUnbinder binder;
  final FeedbackFragment fragment;

  FeedbackClickListener(FeedbackFragmentUnbinder binder, FeedbackFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.click(view);
  }
}
