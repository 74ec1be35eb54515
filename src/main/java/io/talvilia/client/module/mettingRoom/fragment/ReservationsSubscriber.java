package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.ReservationModel;

import java.util.List;

class ReservationsSubscriber extends f.o<List<ReservationModel>> {
    final MeetingRoomSearchFragment This;

    ReservationsSubscriber(MeetingRoomSearchFragment meetingroomsearchfragment)
    {
        This=meetingroomsearchfragment;
    }

    @Override
    public void o_()
    {
    }

    @Override
    public void a(Throwable throwable)
    {
        // On failure only the trace is printed, and earlier reservations stay in place.
        throwable.printStackTrace();
    }

    @Override
    public void a(List<ReservationModel> list)
    {
        // Replaces instead of appending, then redraws before updating reservation state.
        This.reservations.clear();
        This.reservations.addAll(list);
        This.refreshReservationList();
        This.updateReservationState();
    }
}
