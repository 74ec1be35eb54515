/*
 * Loads one reservation for the success screen and copies its room name, space and location into
 * ReserveSuccessFragment. When the reservation has no space or location, it falls back to the
 * application's current one. It also marks which of the shared organizationMembers are attendees,
 * then shows the details.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.util.NetworkErrorHandler;

class ReservationCheckSubscriber extends rx.Subscriber<ReservationModel> {
    final ReserveSuccessFragment fragment;

    ReservationCheckSubscriber(ReserveSuccessFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted()
    {
        // The load has finished, so the loading indicator goes away.
        fragment.hideLoading();
    }

    @Override
    public void onError(Throwable throwable)
    {
        Log.e("------- e--", "" + throwable);
        fragment.hideLoading();
        NetworkErrorHandler.handleError(fragment.getActivity(), throwable);
    }

    @Override
    public void onNext(ReservationModel reservation)
    {
        // Sets the static flag on MeetingRoomListFragment, then fills the success screen from the
        // loaded reservation.
        MeetingRoomListFragment.isLoaded = true;
        fragment.reservation = reservation;
        fragment.roomName = reservation.area_name;
        fragment.space = reservation.space != null ? reservation.space : CustomerApplication.getCurrentSpace();
        fragment.location = reservation.location != null ? reservation.location : CustomerApplication.getCurrentLocation();
        // Each member's isSelected is reset before the attendee scan, so members from an earlier
        // reservation do not stay marked. Matching is by id: members 1, 2, 3 with attendees 2 and
        // 5 leave only member 2 selected.
        for (UserModel user : ReserveSuccessFragment.organizationMembers) {
            user.isSelected = false;
            for (UserModel participant : reservation.attendees) {
                if (user.id.equals(participant.id)) {
                    user.isSelected = true;
                }
            }
        }
        fragment.showDetails();
        fragment.onResume();
    }
}
