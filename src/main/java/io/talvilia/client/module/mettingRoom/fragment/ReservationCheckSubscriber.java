package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.model.UserModel;
import io.talvilia.client.util.NetworkErrorHandler;

class ReservationCheckSubscriber extends rx.Subscriber<ReservationModel> {
    final ReserveSuccessFragment parent;

    ReservationCheckSubscriber(ReserveSuccessFragment reservationcheckparent)
    {
        parent= reservationcheckparent;
    }

    @Override
    public void onCompleted()
    {
        // The load has finished, so the loading indicator goes away.
        parent.hideLoading();
    }

    @Override
    public void onError(Throwable throwable)
    {
        Log.e("------- e--", (new StringBuilder()).append("").append(throwable).toString());
        parent.hideLoading();
        NetworkErrorHandler.handleError(parent.getActivity(), throwable);
    }

    @Override
    public void onNext(ReservationModel reservationmodel)
    {
        // Sets the static flag on MeetingRoomListFragment, then fills the success screen from the
        // loaded reservation.
        MeetingRoomListFragment.isLoaded = true;
        parent.reservation = reservationmodel;
        parent.roomName = reservationmodel.area_name;
        parent.space = reservationmodel.space != null ? reservationmodel.space : CustomerApplication.getCurrentSpace();
        parent.location = reservationmodel.location != null ? reservationmodel.location : CustomerApplication.getCurrentLocation();
        for (UserModel user : ReserveSuccessFragment.organizationMembers) {
            user.isSelected = false;
            for (UserModel participant : reservationmodel.attendees) {
                if (user.id.equals(participant.id)) {
                    user.isSelected = true;
                }
            }
        }
        parent.showDetails();
        parent.onResume();
    }
}
