package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.ReservationModel;

import java.util.List;

class MyReservationsSubscriber extends rx.Subscriber<List<ReservationModel>> {
    final MyReserveFragment This;

    MyReservationsSubscriber(MyReserveFragment myreservefragment)
    {
        This=myreservefragment;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        // Loading is dismissed on both paths. On failure the previous reservations stay shown.
        This.dismissLoading();
    }

    @Override
    public void onNext(List<ReservationModel> list)
    {
        This.dismissLoading();
        // Clears before adding, so the result replaces the list instead of appending to it.
        This.reservations.clear();
        This.reservations.addAll(list);
        This.showReservations();
    }
}
