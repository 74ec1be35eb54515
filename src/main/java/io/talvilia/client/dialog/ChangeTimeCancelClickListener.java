/*
 * Closes the time-change dialog without calling back and clears its shared state.
 */
package io.talvilia.client.dialog;

import android.view.View;

final class ChangeTimeCancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ChangeTimeDialog.dismiss();
    }
}
