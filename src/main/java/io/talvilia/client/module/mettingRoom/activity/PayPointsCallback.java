/*
 * Retrofit callback for the points payment. It hides the loading indicator in every case,
 * continues to checkPayResult(true) only on a 2xx response, and passes error responses and network
 * failures to NetworkErrorHandler.
 */
package io.talvilia.client.module.mettingRoom.activity;

import io.talvilia.client.model.InvoiceModel;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Answer of paying the invoice by points. Success reloads the user and finishes the payment.
 */
class PayPointsCallback implements Callback<InvoiceModel> {

    final BillPayActivity activity;

    PayPointsCallback(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<InvoiceModel> call, Response<InvoiceModel> response) {
        activity.hideLoading();
        // Only the status code is checked; the returned invoice body is ignored.
        if (response.isSuccessful()) {
            activity.checkPayResult(true);
        } else {
            NetworkErrorHandler.handleError(activity, response);
        }
    }

    @Override
    public void onFailure(Call<InvoiceModel> call, Throwable t) {
        activity.hideLoading();
        NetworkErrorHandler.handleError(activity, t);
    }
}
