/*
 * Forwards a tap to the held activity's reloadFirstPage; setViewVisible attaches an instance only
 * while the view is visible.
 */
package io.talvilia.client.base;

import android.view.View;

/**
 * A tap on an activity's no-data view loads the first page again.
 */
class ActivityReloadClickListener implements View.OnClickListener {

    final BaseCompatActivity activity;

    ActivityReloadClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadFirstPage();
    }
}
