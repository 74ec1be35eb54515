/*
 * Forwards a tap to the held activity's onTitleRightClick, passing along the tapped view;
 * initToolbar attaches a new instance on each call.
 */
package io.talvilia.client.base;

import android.view.View;

/**
 * Toolbar right button of an activity: hands the click to onTitleRightClick.
 */
class ActivityRightClickListener implements View.OnClickListener {

    final BaseCompatActivity activity;

    ActivityRightClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTitleRightClick(v);
    }
}
