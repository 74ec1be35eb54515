package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.MeetingRoomModel;

import java.util.List;

class MeetingRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final MeetingRoomListFragment This;

    MeetingRoomsSubscriber(MeetingRoomListFragment meetingroomreservefragment)
    {
        This=meetingroomreservefragment;
    }

    @Override
    public void onCompleted()
    {
        Log.i(This.TAG, "Load meeting rooms completed");
    }

    @Override
    public void onError(Throwable throwable)
    {
        Log.e(This.TAG, "Failed to get meeting rooms");
        // Loading is hidden on failure too, so a failed request does not leave the indicator
        // showing.
        This.hideLoading();
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        This.hideLoading();
        // Clears before adding, so the new result replaces the earlier list.
        This.meetingRooms.clear();
        This.meetingRooms.addAll(list);
        This.refreshAdapter();
    }
}
