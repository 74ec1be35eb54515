/*
 * Loads a banner page's picture with Glide and shows icon_circle until it arrives. The banner
 * passes each item as path, so its items must be AnnouncementsModel objects; anything else fails
 * the cast.
 */
package io.talvilia.client.module.main.activity;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

import io.talvilia.client.R;
import io.talvilia.client.model.AnnouncementsModel;

/**
 * Shows an announcement's image in its banner page.
 */
class AnnouncementImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        AnnouncementsModel announcement = (AnnouncementsModel) path;
        Glide.with(context).load(announcement.image).placeholder(R.drawable.icon_circle).into(imageView);
    }
}
