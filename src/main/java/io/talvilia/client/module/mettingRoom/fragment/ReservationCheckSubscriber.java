package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.model.ReservationModel;

class ReservationCheckSubscriber extends f.o<ReservationModel> {
    final ReservationCheckParent parent;

    ReservationCheckSubscriber(ReservationCheckParent reservationcheckparent)
    {
        parent= reservationcheckparent;
    }

    @Override
    public void o_()
    {
        // Reaches the owner through the parent chain: parent, then its listener, then the owner.
        parent.listener.owner.onReservationCompleted();
    }

    @Override
    public void a(Throwable throwable)
    {
        Log.e("------- e--", (new StringBuilder()).append("").append(throwable).toString());
    }

    @Override
    public void a(ReservationModel reservationmodel)
    {
        // Sets the static flag on MeetingRoomListFragment. The owner is notified separately in
        // o_().
        MeetingRoomListFragment.isLoaded = true;
    }
}
