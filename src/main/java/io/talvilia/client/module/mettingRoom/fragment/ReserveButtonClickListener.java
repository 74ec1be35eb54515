package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Referenced classes of package io.talvilia.client.module.mettingRoom.fragment:
//            MeetingRoomViewHolderBinding, SearchedRoomListFragment

class ReserveButtonClickListener extends DebouncingOnClickListener
{

    final MeetingRoomViewHolderBinding binding;
    final io.talvilia.client.module.mettingRoom.fragment.SearchedRoomListFragment.MeetingRoomViewHolder holder;

    ReserveButtonClickListener(MeetingRoomViewHolderBinding meetingroomviewholderbinding, io.talvilia.client.module.mettingRoom.fragment.SearchedRoomListFragment.MeetingRoomViewHolder meetingroomviewholder)
    {
        binding = meetingroomviewholderbinding;
        holder = meetingroomviewholder;
    }

    @Override
    public void doClick(View view)
    {
        // The parent class debounces clicks, so rapid repeat taps do not each reach the holder's
        // handler.
        holder.onButtonReserveClicked(view);
    }
}
