/*
 * Forwards clicks on the order screen's submit button to
 * OrderDetailFragment.onSubmitOrderButtonClicked with the clicked view. The base class filters out
 * quick repeated taps.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Submit button of the order screen.
 */
class SubmitOrderClickListener extends DebouncingOnClickListener {
    final OrderDetailFragment target;

    SubmitOrderClickListener(OrderDetailFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onSubmitOrderButtonClicked(view);
    }
}
