/*
 * Cancel view handler: closes the shared action dialog without running its action.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ActionDialogCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ActionDialog.dismiss();
    }
}
