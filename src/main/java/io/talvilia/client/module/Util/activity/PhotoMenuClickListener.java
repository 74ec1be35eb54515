/*
 * Dispatches by view id: the photo view calls launchCamera, the album view calls launchGallery,
 * and any other id, such as the cancel text or the background, calls onCancel.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;

import io.talvilia.client.R;

/**
 * Menu clicks of PhotoMenuBaseActivity: camera, album, or cancel (also a tap outside the menu).
 */
class PhotoMenuClickListener implements View.OnClickListener {
    final PhotoMenuBaseActivity activity;

    PhotoMenuClickListener(PhotoMenuBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_take_photo) {
            activity.launchCamera();
        } else if (id == R.id.tv_album) {
            activity.launchGallery();
        } else {
            activity.onCancel();
        }
    }
}
