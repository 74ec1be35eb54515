/*
 * Handles taps on the order screen's participant grid. Only position 0 reacts: it opens
 * SelectMembersFragment in a FragmentContainerActivity with the order source, so the picker edits
 * OrderDetailFragment's shared member list.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

/**
 * The first grid entry opens the participant picker for the order.
 */
class ParticipantItemClickListener implements AdapterView.OnItemClickListener {
    final OrderDetailFragment fragment;

    ParticipantItemClickListener(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on any other grid position are ignored.
        if (position == 0) {
            Bundle args = new Bundle();
            args.putString(SelectMembersFragment.ARG_SOURCE, SelectMembersFragment.SOURCE_ORDER);
            FragmentContainerActivity.start(fragment.getActivity(), SelectMembersFragment.class, args);
        }
    }
}
