/*
 * Highlights the date option of the time-change dialog and shows its date picker.
 */
package io.talvilia.client.dialog;

import android.view.View;

import io.talvilia.client.R;

final class SelectDateClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

        ChangeTimeDialog.highlightDateOption(ChangeTimeDialog.selectDateView);
        ChangeTimeDialog.selectDateView.setTextColor(ChangeTimeDialog.activity.getResources().getColor(R.color.default_red));

        // highlightDateOption has just hidden a visible picker, so this check finds it not visible
        // and the else branch shows it.
        if (ChangeTimeDialog.datePicker.getVisibility() == View.VISIBLE) {
            ChangeTimeDialog.datePicker.setVisibility(View.GONE);
        } else {
            ChangeTimeDialog.datePicker.setVisibility(View.VISIBLE);
        }
    }
}
