/*
 * Handles the reply to the announcements request. On a successful status the body becomes the
 * activity's announcement list, is cached under "adList" and is passed to the banner. An error
 * status goes to NetworkErrorHandler and leaves the current list alone.
 */
package io.talvilia.client.module.main.activity;

import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.util.NetworkErrorHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

class AnnouncementsCallback implements Callback<List<AnnouncementsModel>> {
    final MainActivity activity;

    AnnouncementsCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResponse(Call<List<AnnouncementsModel>> call, Response<List<AnnouncementsModel>> response) {
        if (response.isSuccessful()) {
            // On a successful status with no body, response.body() is null, and that null is
            // stored, cached and passed to the banner as is.
            activity.announcements = response.body();
            activity.cache.save(activity, "adList", activity.announcements);
            activity.banner.update(activity.announcements);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    @Override
    public void onFailure(Call<List<AnnouncementsModel>> call, Throwable error) {

    }
}
