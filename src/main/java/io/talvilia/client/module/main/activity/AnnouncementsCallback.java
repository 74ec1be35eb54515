package io.talvilia.client.module.main.activity;

import io.talvilia.client.model.AnnouncementsModel;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

/**
 * Fills the main-screen banner with announcements.
 */
class AnnouncementsCallback implements e.d_2<List<AnnouncementsModel>> {
    final MainActivity activity;

    AnnouncementsCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(e.b_2<List<AnnouncementsModel>> call, e.u<List<AnnouncementsModel>> response) {
        if (response.c()) {
            List<AnnouncementsModel> adList = response.d();
            activity.announcements = adList;
            // The list is cached under "adList" before it reaches the banner.
            activity.cache.save(activity, "adList", activity.announcements);
            activity.banner.b(activity.announcements);
        } else {
            NetworkErrorHandler.handleResponse(activity, response);
        }
    }

    /**
     * Failures are ignored, so the banner keeps whatever it showed before.
     */
    @Override
    public void a(e.b_2<List<AnnouncementsModel>> call, Throwable error) {

    }
}
