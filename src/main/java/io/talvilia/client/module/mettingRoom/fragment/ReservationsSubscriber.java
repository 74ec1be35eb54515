/*
 * Replaces MeetingRoomSearchFragment's reservations with a newly loaded list, then refreshes the
 * list and the reservation state shown for the chosen day. Errors are only printed, so the old
 * list stays in place.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.ReservationModel;

import java.util.List;

class ReservationsSubscriber extends rx.Subscriber<List<ReservationModel>> {
    final MeetingRoomSearchFragment fragment;

    ReservationsSubscriber(MeetingRoomSearchFragment fragment)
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
    }

    @Override
    public void onNext(List<ReservationModel> list)
    {
        fragment.reservations.clear();
        fragment.reservations.addAll(list);
        fragment.refreshReservationList();
        fragment.updateReservationState();
    }
}
