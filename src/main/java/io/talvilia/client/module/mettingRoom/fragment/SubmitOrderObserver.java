/*
 * Receives the reservation created by submitting an order and chooses the next screen. With
 * nothing to pay, it opens ReserveSuccessFragment for the reservation and finishes the order
 * activity. Otherwise it stores the invoice serial number on the fragment and asks it to fetch a
 * pay request. Loading is hidden on every outcome.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;

import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.NetworkErrorHandler;

/**
 * A reservation with nothing to pay opens the success screen; otherwise its invoice goes to
 * payment.
 */
class SubmitOrderObserver extends rx.Subscriber<ReservationModel> {
    final OrderDetailFragment fragment;

    SubmitOrderObserver(OrderDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        fragment.hideLoading();
        NetworkErrorHandler.handleError(fragment.getActivity(), throwable);
    }

    @Override
    public void onNext(ReservationModel reservation) {
        fragment.hideLoading();
        // A price of 0 or less, a null invoice id or an empty one each lead to the success screen.
        // For example, a priced reservation without an invoice id is not sent to payment.
        if (reservation.price <= 0 || reservation.invoice_id == null || reservation.invoice_id.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("reservation_id", reservation.id);
            FragmentContainerActivity.start(fragment.getActivity(), ReserveSuccessFragment.class, bundle);
            fragment.getActivity().finish();
        } else {
            // This must be set before fetchPayRequest, because PriceFetchObserver reads
            // invoiceSerialNumber from the fragment when it opens payment. As an example of the
            // conversion that follows, a price of 12.5 is sent as 1250.
            fragment.invoiceSerialNumber = reservation.invoice.getSerial_number();
            // The bill screen counts 100 points a yuan.
            fragment.fetchPayRequest(reservation.invoice_id, reservation.organization_id, 3, reservation.duration_in_hours, reservation.price * 100, reservation.id);
        }
    }
}
