/*
 * Fills MyReserveFragment's reservations with the loaded list, replacing what was there, and shows
 * them. The loading dialog is dismissed on both success and error, and errors are only printed.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.ReservationModel;

import java.util.List;

class MyReservationsSubscriber extends rx.Subscriber<List<ReservationModel>> {
    final MyReserveFragment fragment;

    MyReservationsSubscriber(MyReserveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        fragment.dismissLoading();
    }

    @Override
    public void onNext(List<ReservationModel> list)
    {
        fragment.dismissLoading();
        fragment.reservations.clear();
        fragment.reservations.addAll(list);
        fragment.showReservations();
    }
}
