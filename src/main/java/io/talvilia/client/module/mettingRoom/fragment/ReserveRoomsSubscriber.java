/*
 * Receives the meeting-room list for the reserve screen, replaces the contents of the fragment's
 * meetingRooms and asks it to refresh its adapter. onNext and onError both hide the loading
 * indicator; onCompleted only logs.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.MeetingRoomModel;

import java.util.List;

class ReserveRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final MeetingRoomReserveFragment fragment;

    ReserveRoomsSubscriber(MeetingRoomReserveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted()
    {
        Log.i(fragment.TAG, "Load meeting rooms completed");
    }

    @Override
    public void onError(Throwable throwable)
    {
        Log.e(fragment.TAG, "Failed to get meeting rooms");
        // On error the rooms already in meetingRooms are left as they were.
        fragment.hideLoading();
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        fragment.hideLoading();
        // The list is refilled in place rather than replaced, so the fragment's meetingRooms
        // reference stays the same. An empty result leaves it empty.
        fragment.meetingRooms.clear();
        fragment.meetingRooms.addAll(list);
        fragment.refreshAdapter();
    }
}
