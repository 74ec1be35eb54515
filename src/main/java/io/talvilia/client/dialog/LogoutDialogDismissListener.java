/*
 * rl_dialog tap handler: closes the shared dialog from LogoutDialog without confirming.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class LogoutDialogDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        LogoutDialog.dismiss();
    }
}
