/*
 * Passes reserve button clicks to the row's MeetingRoomViewHolder. The Butter Knife base class
 * drops repeated clicks that arrive before it re-enables itself, so doClick runs once for a burst.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReserveButtonClickListener extends DebouncingOnClickListener
{

    final MeetingRoomViewHolderBinding binding;
    final SearchedRoomListFragment.MeetingRoomViewHolder holder;

    ReserveButtonClickListener(MeetingRoomViewHolderBinding binding, SearchedRoomListFragment.MeetingRoomViewHolder holder)
    {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public void doClick(View view)
    {
        holder.onButtonReserveClicked(view);
    }
}
