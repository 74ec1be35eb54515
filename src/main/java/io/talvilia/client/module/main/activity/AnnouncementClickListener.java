/*
 * Opens the tapped banner's announcement. The banner position indexes MainActivity.announcements,
 * so that list must hold the banner's items in the same order; Navigator.openUrl gets the item's
 * url and title.
 */
package io.talvilia.client.module.main.activity;

import com.youth.banner.listener.OnBannerListener;

import io.talvilia.client.manager.Navigator;
import io.talvilia.client.model.AnnouncementsModel;

/**
 * A tap on an announcement opens its link like an app module's.
 */
class AnnouncementClickListener implements OnBannerListener {
    final MainActivity activity;

    AnnouncementClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int position) {
        AnnouncementsModel announcement = activity.announcements.get(position);
        Navigator.openUrl(activity, announcement.url, announcement.title);
    }
}
