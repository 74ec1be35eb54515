/*
 * Cancel view handler: closes the shared confirm dialog without confirming.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ConfirmDialogCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ConfirmDialog.dismiss();
    }
}
