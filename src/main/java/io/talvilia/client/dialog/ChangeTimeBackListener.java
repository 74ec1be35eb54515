/*
 * Holds no state and ignores its dialog argument; it always goes through the static
 * ChangeTimeDialog.dismiss, so one instance fits any show.
 */
package io.talvilia.client.dialog;

import android.content.DialogInterface;

/**
 * The back key cancels the change-time dialog without a callback; clearing it lets the next
 * show() build a fresh dialog for the new reservation.
 */
final class ChangeTimeBackListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        ChangeTimeDialog.dismiss();
    }
}
