/*
 * Handles the reply that picks a location on the space chooser. On success it stores the returned
 * location application-wide, opens the main screen and closes the chooser. On an error status or a
 * failure it shows the error and keeps the chooser open. The loading indicator is dismissed first
 * on every path.
 */
package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.util.Log;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LocationCallback implements Callback<LocationModel> {
    final ChooseSpacesActivity activity;

    LocationCallback(ChooseSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
        activity.dismissLoading();
        if (!response.isSuccessful()) {
            NetworkErrorHandler.handleResponse(activity, response);
            return;
        }

        LocationModel defaultLocation = response.body();
        // The body is stored without a null check, so a successful reply with no body sets the
        // global location to null.
        CustomerApplication.setLocation(defaultLocation);

        Intent intent = new Intent();
        // The main screen gets an empty intent and no extras bundle.
        Navigator.startMain(activity, intent, null);

        // The chooser is finished, so the back key from the main screen does not return here.
        activity.finish();
    }

    @Override
    public void onFailure(Call<LocationModel> call, Throwable error) {
        activity.dismissLoading();
        Log.e(activity.tag, "Failed to get location: " + error);
        NetworkErrorHandler.handleFailure(activity, error);
    }
}
