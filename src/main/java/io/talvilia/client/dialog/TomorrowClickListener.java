package io.talvilia.client.dialog;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.model.ReservationModel;

import java.util.Calendar;

/**
 * Switches to the day after the date captured in show() and rebuilds the chooser.
 */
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
        // Same year and month as Today, with only the day number increased by one.
        ChangeTimeDialog.setDate(ChangeTimeDialog.calendar.get(Calendar.YEAR), ChangeTimeDialog.calendar.get(Calendar.MONTH) + 1, ChangeTimeDialog.calendar.get(Calendar.DAY_OF_MONTH) + 1);
        ChangeTimeDialog.setupTimeChooser(activity, ChangeTimeDialog.timeChooser, model);
    }
}
