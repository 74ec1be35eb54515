/*
 * Forwards clicks on the reserve screen's back button to MeetingRoomReserveFragment.back().
 * Because it extends DebouncingOnClickListener, doClick runs instead of onClick, and the base
 * class filters out quick repeated taps.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back button of the reserve screen.
 */
class ReserveBackClickListener extends DebouncingOnClickListener {
    final MeetingRoomReserveFragment target;

    ReserveBackClickListener(MeetingRoomReserveFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
