/*
 * Confirm handler holding the callback from build time; each click calls onConfirm when a callback
 * was given, then dismisses the shared dialog.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.callback.ConfirmCallback;

final class ConfirmDialogOkListener implements View.OnClickListener {
    final ConfirmCallback callback;

    ConfirmDialogOkListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        ConfirmDialog.dismiss();
    }
}
