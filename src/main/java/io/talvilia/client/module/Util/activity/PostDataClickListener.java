/*
 * Debounced listener that forwards tv_post_data clicks to CommonProblemsActivity.onClickPostData;
 * DebouncingOnClickListener calls doClick and collapses taps that arrive together.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostDataClickListener extends DebouncingOnClickListener {
  final CommonProblemsActivityBinding binding;
  final CommonProblemsActivity activity;

  PostDataClickListener(CommonProblemsActivityBinding binding, CommonProblemsActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickPostData();
  }
}
