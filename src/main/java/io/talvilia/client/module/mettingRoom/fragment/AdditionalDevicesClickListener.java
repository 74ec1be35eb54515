/*
 * When tapped, opens SelectDevicesFragment inside FragmentContainerActivity, started from the
 * order fragment's activity, with no arguments bundle.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

/**
 * Opens the picker for the additional devices of the order.
 */
class AdditionalDevicesClickListener implements View.OnClickListener {
    final OrderDetailFragment fragment;

    AdditionalDevicesClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentContainerActivity.start(fragment.getActivity(), SelectDevicesFragment.class, null);
    }
}
