/*
 * Opens the activity's current door in manual mode when the button is tapped, and records the tap
 * and shows feedback. If no door is set, the tap does nothing.
 */
package io.talvilia.client.module.main.activity;

import android.view.View;

import io.talvilia.client.bean.MobclickManager;
import io.talvilia.client.manager.ScanManager;
import io.talvilia.client.util.door.OpenDoorFeedback;

class OpenDoorClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenDoorClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // With no current door there is nothing to open, so the analytics event and the feedback
        // are skipped as well.
        if (activity.currentDoor != null) {
            //点击手动开门执行
            MobclickManager.manualOpenDoor(activity);
            ScanManager.getInstance().openDoor(activity.currentDoor, ScanManager.OpenMode.Manual);
            OpenDoorFeedback.from(activity).show();
        }
    }
}
