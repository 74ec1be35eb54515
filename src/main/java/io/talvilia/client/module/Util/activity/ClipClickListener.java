/*
 * Sends a click on the confirm view to clip, and every other click, including the cancel view, to
 * cancel, on the activity it was built with.
 */
package io.talvilia.client.module.Util.activity;

import android.view.View;

import io.talvilia.client.R;

/**
 * Confirm or cancel on the clip screens.
 */
class ClipClickListener implements View.OnClickListener {
    final ClipBgImagesActivity activity;

    ClipClickListener(ClipBgImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_clip_ok) {
            activity.clip();
        } else {
            activity.cancel();
        }
    }
}
