package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.MeetingRoomModel;

import java.util.List;

class MeetingRoomsSubscriber extends f.o<List<MeetingRoomModel>> {
    final MeetingRoomReserveFragment This;

    MeetingRoomsSubscriber(MeetingRoomReserveFragment meetingroomreservefragment)
    {
        This=meetingroomreservefragment;
    }

    @Override
    public void o_()
    {
        Log.i(This.TAG, "Load meeting rooms completed");
    }

    @Override
    public void a(Throwable throwable)
    {
        Log.e(This.TAG, "Failed to get meeting rooms");
        // Loading is hidden on failure too, so a failed request does not leave the indicator
        // showing.
        This.hideLoading();
    }

    @Override
    public void a(List<MeetingRoomModel> list)
    {
        This.hideLoading();
        // Clears before adding, so the new result replaces the earlier list.
        This.meetingRooms.clear();
        This.meetingRooms.addAll(list);
        This.refreshAdapter();
    }
}
