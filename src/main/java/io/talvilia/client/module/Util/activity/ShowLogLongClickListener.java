/*
 * Starts LogActivity from CommonProblemsActivity on a long press.
 */
package io.talvilia.client.module.Util.activity;

import android.content.Intent;
import android.view.View;

/**
 * A long press on the problems text opens the BLE scan log.
 */
class ShowLogLongClickListener implements View.OnLongClickListener {
    final CommonProblemsActivity activity;

    ShowLogLongClickListener(CommonProblemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.startActivity(new Intent(activity, LogActivity.class));
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
