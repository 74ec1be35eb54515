package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.ReservationModel;

import java.util.List;

class MyReservationsSubscriber extends f.o<List<ReservationModel>> {
    final MyReserveFragment This;

    MyReservationsSubscriber(MyReserveFragment myreservefragment)
    {
        This=myreservefragment;
    }

    @Override
    public void o_()
    {
    }

    @Override
    public void a(Throwable throwable)
    {
        throwable.printStackTrace();
        // Loading is dismissed on both paths. On failure the previous reservations stay shown.
        This.dismissLoading();
    }

    @Override
    public void a(List<ReservationModel> list)
    {
        This.dismissLoading();
        // Clears before adding, so the result replaces the list instead of appending to it.
        This.reservations.clear();
        This.reservations.addAll(list);
        This.showReservations();
    }
}
