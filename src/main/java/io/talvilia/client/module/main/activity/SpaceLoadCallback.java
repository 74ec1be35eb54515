/*
 * Handles the reply that loads the user's space on the chooser screen. It stores the space
 * application-wide and then looks for the location whose id equals the space's home_location_id. A
 * match is handed to activity.selectLocation. No locations, or no match, shows the empty "no shop"
 * view in place of the list. Loading is dismissed on every path.
 */
package io.talvilia.client.module.main.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.SpacesModel;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class SpaceLoadCallback implements Callback<SpacesModel> {
    final ChooseSpacesActivity activity;

    SpaceLoadCallback(ChooseSpacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<SpacesModel> call, Response<SpacesModel> response) {
        activity.dismissLoading();
        if (!response.isSuccessful()) {
            NetworkErrorHandler.handleResponse(activity, response);
            return;
        }
        SpacesModel spaceModel = response.body();
        // A successful reply with no body changes nothing on screen; the loading indicator is
        // already gone.
        if (null != spaceModel) {
            activity.currentSpace = spaceModel;
            // The space is stored globally before its locations are checked, so it stays set even
            // when the empty view is shown below.
            CustomerApplication.setSpace(activity.currentSpace);
            List<LocationModel> locations = activity.currentSpace.locations;
            // A null or empty location list shows the empty view at once, without looking at
            // home_location_id.
            if (locations == null || locations.size() < 1) {
                activity.noSpaceView.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
                activity.nospaceTextView.setText(CustomerApplication.getResString(R.string.no_shop));
            } else {
                for (LocationModel location : locations) {
                    // An empty home id never matches. For example, with home id "7" and location
                    // ids "3" and "7", the loop reaches "7", calls selectLocation("7") and returns
                    // before the empty view code.
                    if (!TextUtils.isEmpty(spaceModel.home_location_id) && spaceModel.home_location_id.equals(location.id)) {
                        activity.selectLocation(location.id);
                        return;
                    }
                }
                // This is reached only when no location id equals the home id, and it shows the
                // same empty view as an empty list.
                activity.noSpaceView.setVisibility(View.VISIBLE);
                activity.recyclerview.setVisibility(View.GONE);
                activity.nospaceTextView.setText(CustomerApplication.getResString(R.string.no_shop));
            }
        }
    }

    @Override
    public void onFailure(Call<SpacesModel> call, Throwable error) {
        Log.e(activity.tag, "Failed to get space");
        NetworkErrorHandler.handleFailure(activity, error);
        activity.dismissLoading();
    }
}
