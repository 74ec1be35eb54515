/*
 * Sends the back tap to the list fragment's back method through ButterKnife's debouncing click
 * base, which filters out rapid repeat taps.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back button of the rooms-of-one-day screen.
 */
class ListBackClickListener extends DebouncingOnClickListener {
    final MeetingRoomListFragment target;

    ListBackClickListener(MeetingRoomListFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.back();
    }
}
