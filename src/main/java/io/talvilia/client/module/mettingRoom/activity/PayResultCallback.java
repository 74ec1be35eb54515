/*
 * Callback for reloading the user, either after the pay screen opens or after a payment. A
 * successful response with a body updates the credits, and an HTTP error goes to
 * NetworkErrorHandler. Whatever the result, paySuccess then picks the next step: true opens the
 * reservation result and closes the screen, false refreshes the integral view.
 */
package io.talvilia.client.module.mettingRoom.activity;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.model.UserModelInIf;
import io.talvilia.client.util.NetworkErrorHandler;
import io.talvilia.client.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fresh user info after opening the screen (paySuccess false: show the credits) or after a payment
 * (paySuccess true: confirm, open the reservation result and close).
 */
class PayResultCallback implements Callback<UserModelInIf> {

    final BillPayActivity activity;
    final boolean paySuccess;

    PayResultCallback(BillPayActivity activity, boolean paySuccess) {
        this.activity = activity;
        this.paySuccess = paySuccess;
    }

    @Override
    public void onResponse(Call<UserModelInIf> call, Response<UserModelInIf> response) {
        activity.hideLoading();
        if (response.isSuccessful() && response.body() != null) {
            activity.updateCredits(response.body().user);
        } else if (!response.isSuccessful()) {
            NetworkErrorHandler.handleError(activity, response);
        }
        // Runs even after an error response, since the payment itself went through; only the shown
        // credits may be stale.
        if (paySuccess) {
            ToastUtils.show(activity, CustomerApplication.getResString(R.string.pay_success), true);
            activity.openReserveSuccess();
            activity.finish();
        } else {
            activity.updateIntegralView();
        }
    }

    @Override
    public void onFailure(Call<UserModelInIf> call, Throwable t) {
        activity.hideLoading();
        NetworkErrorHandler.handleError(activity, t);
        // On a network failure the success toast is skipped, but the reservation result still
        // opens and the screen closes.
        if (paySuccess) {
            activity.openReserveSuccess();
            activity.finish();
        } else {
            activity.updateIntegralView();
        }
    }
}
