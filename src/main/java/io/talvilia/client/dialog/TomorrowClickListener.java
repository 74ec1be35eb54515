/*
 * Switches the time-change dialog to the day after ChangeTimeDialog.calendar's date and rebuilds
 * its slots.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.model.ReservationModel;

import java.util.Calendar;

final class TomorrowClickListener implements View.OnClickListener {
    final Activity activity;
    final ReservationModel model;

    TomorrowClickListener(Activity context, ReservationModel reservation) {
        activity = context;
        model = reservation;
    }

    @Override
    public void onClick(View view) {
        ChangeTimeDialog.highlightDateOption(ChangeTimeDialog.tomorrowView);
        // The day after Today, rolling over into the next month or year.
        Calendar tomorrow = (Calendar) ChangeTimeDialog.calendar.clone();
        // The day is added to a clone, so the shared calendar that Today reads stays on its own
        // day.
        tomorrow.add(Calendar.DATE, 1);
        // Calendar months are 0-based; the +1 matches setDate's 1-based month.
        ChangeTimeDialog.setDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH));
        ChangeTimeDialog.setupTimeChooser(activity, ChangeTimeDialog.timeChooser, model);
    }
}
