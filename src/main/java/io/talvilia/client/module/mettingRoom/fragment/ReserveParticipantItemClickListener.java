/*
 * Handles taps on the reservation success screen's participant grid. Position 0 opens
 * SelectMembersFragment with the reservation source and the reservation id, and the picker sends
 * that id with the selected attendees when it finishes.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

/**
 * The first grid entry opens the participant picker, which saves the attendees of the reservation.
 */
class ReserveParticipantItemClickListener implements AdapterView.OnItemClickListener {
    final ReserveSuccessFragment fragment;

    ReserveParticipantItemClickListener(ReserveSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reservation must be present because its id goes into the arguments; a tap before it
        // has loaded does nothing.
        if (position == 0 && fragment.reservation != null) {
            Bundle args = new Bundle();
            args.putString(SelectMembersFragment.ARG_SOURCE, SelectMembersFragment.SOURCE_RESERVATION);
            args.putString("reservation_id", fragment.reservation.id);
            FragmentContainerActivity.start(fragment.getActivity(), SelectMembersFragment.class, args);
        }
    }
}
