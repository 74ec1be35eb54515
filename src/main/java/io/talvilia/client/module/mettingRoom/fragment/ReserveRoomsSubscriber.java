package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.MeetingRoomModel;

import java.util.List;

class ReserveRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final MeetingRoomReserveFragment This;

    ReserveRoomsSubscriber(MeetingRoomReserveFragment meetingroomreservefragment)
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
        This.hideLoading();
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        This.hideLoading();
        This.meetingRooms.clear();
        This.meetingRooms.addAll(list);
        This.refreshAdapter();
    }
}
