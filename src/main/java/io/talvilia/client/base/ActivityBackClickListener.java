/*
 * Closes the held activity on any tap; BaseCompatActivity.initToolbar attaches a new instance to
 * the left toolbar view on each call.
 */
package io.talvilia.client.base;

import android.view.View;

/**
 * Toolbar back button of an activity: closes it.
 */
class ActivityBackClickListener implements View.OnClickListener {

    final BaseCompatActivity activity;

    ActivityBackClickListener(BaseCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
