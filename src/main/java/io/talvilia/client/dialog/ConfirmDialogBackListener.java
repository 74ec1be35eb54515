/*
 * Holds no state and ignores its dialog argument; it always goes through the static
 * ConfirmDialog.dismiss, so one instance fits any show.
 */
package io.talvilia.client.dialog;

import android.content.DialogInterface;

/**
 * The back key cancels the confirm dialog without a callback; clearing the field lets the next
 * show() build a fresh dialog with its own arguments.
 */
final class ConfirmDialogBackListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        ConfirmDialog.dismiss();
    }
}
