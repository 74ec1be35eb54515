/*
 * Loads the meeting room list for MeetingRoomListFragment. Each result replaces the contents of
 * meetingRooms and refreshes the adapter, and both success and failure hide the loading indicator.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.MeetingRoomModel;

import java.util.List;

class MeetingRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final MeetingRoomListFragment fragment;

    MeetingRoomsSubscriber(MeetingRoomListFragment fragment)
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
        fragment.hideLoading();
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        fragment.hideLoading();
        // Clearing and then adding keeps the same list object and replaces only its contents.
        fragment.meetingRooms.clear();
        fragment.meetingRooms.addAll(list);
        fragment.refreshAdapter();
    }
}
