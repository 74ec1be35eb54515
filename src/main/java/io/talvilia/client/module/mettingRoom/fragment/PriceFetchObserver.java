/*
 * Receives the pay request fetched for a reservation's invoice. On success it passes the fee, bill
 * number and title, together with the values captured at construction, to Navigator.openPayment,
 * then finishes the order screen's activity. The constructor fields are only carried through to
 * the payment screen. The fragment supplies the activity and invoiceSerialNumber, so that field
 * must already be set when the response arrives. Every outcome first hides the fragment's loading
 * indicator.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;

import io.talvilia.client.bean.BeeCloudPay;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens payment for a reservation's invoice. After payment the pay screen opens the success
 * screen for the reservation named in "pay_souce_type".
 */
class PriceFetchObserver implements Callback<BeeCloudPay> {
    final OrderDetailFragment fragment;
    final String reservationId;
    final String organizationId;
    final int supportPayType;
    final double payHours;
    final String invoiceId;
    final double totalPoints;

    PriceFetchObserver(OrderDetailFragment fragment, String reservationId, String organizationId, int supportPayType, double payHours, String invoiceId, double totalPoints) {
        this.fragment = fragment;
        this.reservationId = reservationId;
        this.organizationId = organizationId;
        this.supportPayType = supportPayType;
        this.payHours = payHours;
        this.invoiceId = invoiceId;
        this.totalPoints = totalPoints;
    }

    @Override
    public void onResponse(Call<BeeCloudPay> call, Response<BeeCloudPay> response) {
        fragment.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            BeeCloudPay pay = response.body();
            Bundle source = new Bundle();
            source.putString("source_type", "metting_room");
            source.putString("order_id", reservationId);
            // Current time in whole seconds since the epoch, narrowed to an int for openPayment.
            int now = (int) (System.currentTimeMillis() / 1000);
            Navigator.openPayment(fragment.getActivity(), fragment.invoiceSerialNumber, pay.getTotal_fee(), pay.getBill_no(), now, pay.getTitle(), true, source, invoiceId, organizationId, payHours, totalPoints, supportPayType);
            // Finishing here keeps the order screen off the back stack beneath payment.
            fragment.getActivity().finish();
        } else {
            // A non-2xx code and an empty body both go to NetworkErrorHandler with the raw
            // response.
            NetworkErrorHandler.handleError(fragment.getActivity(), response);
        }
    }

    @Override
    public void onFailure(Call<BeeCloudPay> call, Throwable t) {
        // A transport failure with no response at all also clears the loading indicator before it
        // is reported.
        fragment.hideLoading();
        NetworkErrorHandler.handleError(fragment.getActivity(), t);
    }
}
