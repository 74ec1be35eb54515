/*
 * Returns false for every key, leaving each key press to the dialog's default handling.
 */
package io.talvilia.client.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ChangeTimeKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }
}
