/*
 * Confirm handler that holds the action, position and value captured when the dialog was built.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.ActionCallback;

final class ActionDialogOkListener implements View.OnClickListener {
    final ActionCallback callback;
    final int position;
    final String value;

    ActionDialogOkListener(ActionCallback action, int position, String value) {
        this.callback = action;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onAction(position, value);
        }
        // Runs after the callback, and also when no action was given, so the dialog always closes.
        ActionDialog.dismiss();
    }
}
