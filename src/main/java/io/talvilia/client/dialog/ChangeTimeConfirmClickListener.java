/*
 * Confirm handler for the time-change dialog: it hands the chosen date and times from
 * ChangeTimeDialog's static fields to the callback, then dismisses.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.TimeChangeCallback;

final class ChangeTimeConfirmClickListener implements View.OnClickListener {
    final TimeChangeCallback callback;

    ChangeTimeConfirmClickListener(TimeChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            // The first argument joins the unpadded date with startTime: year Y, month 3, day 5
            // and start S give "Y-3-5 S".
            callback.onTimeChanged(ChangeTimeDialog.year + "-" + ChangeTimeDialog.month + "-" + ChangeTimeDialog.day + " " + ChangeTimeDialog.startTime, ChangeTimeDialog.endTime, ChangeTimeDialog.selectedIndex);
        }
        ChangeTimeDialog.dismiss();
    }
}
