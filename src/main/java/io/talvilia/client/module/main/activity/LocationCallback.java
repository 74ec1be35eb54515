package io.talvilia.client.module.main.activity;

import android.content.Intent;
import android.util.Log;

import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.manager.Navigator;
import io.talvilia.client.util.NetworkErrorHandler;

/**
 * Handles the location chosen in ChooseSpacesActivity. On success it stores the location and opens
 * the main screen with no extra bundle.
 */
class LocationCallback implements e.d_2<LocationModel> {
    final ChooseSpacesActivity activity;

    LocationCallback(ChooseSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.b_2<LocationModel> call, e.u<LocationModel> response) {
        activity.dismissLoading();
        if (!response.c()) {
            NetworkErrorHandler.handleResponse(activity, response);
            return;
        }

        LocationModel defaultLocation = response.d();
        CustomerApplication.setLocation(defaultLocation);

        Intent intent = new Intent();
        Navigator.startMain(activity, intent, null);

        // Finishing keeps the chooser out of the back stack.
        activity.finish();
    }

    @Override
    public void a(e.b_2<LocationModel> call, Throwable errorMessage) {
        // On failure the chooser stays open so another location can be tried.
        activity.dismissLoading();
        Log.e(activity.tag, "Failed to get location: " + errorMessage);
        NetworkErrorHandler.handleFailure(activity, errorMessage);
    }
}
