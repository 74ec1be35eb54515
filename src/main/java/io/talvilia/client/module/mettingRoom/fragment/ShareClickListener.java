/*
 * Forwards debounced clicks on the success screen's share view to ReserveSuccessFragment.share
 * with the clicked view. ReserveSuccessFragmentUnbinder attaches it and later removes it.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Share button of the reservation success screen.
 */
class ShareClickListener extends DebouncingOnClickListener {
    final ReserveSuccessFragment target;

    ShareClickListener(ReserveSuccessFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.share(view);
    }
}
