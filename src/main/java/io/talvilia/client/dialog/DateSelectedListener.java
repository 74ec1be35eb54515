/*
 * Rebuilds the time chooser for a date picked in the picker, using the activity and reservation
 * captured when the dialog was built.
 */
package io.talvilia.client.dialog;

import android.app.Activity;

import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.view.datepicker.DatePicker;

final class DateSelectedListener implements DatePicker.OnDateChangedListener {
    final Activity activity;
    final ReservationModel model;

    DateSelectedListener(Activity context, ReservationModel reservation) {
        activity = context;
        model = reservation;
    }

    @Override
    public void onDateSelected(DatePicker view, int year, int month, int day) {

        // setDate treats month as 1-based and stores the picker's month as given; it must run
        // first because setupTimeChooser reads dateText.
        ChangeTimeDialog.setDate(year, month, day);
        ChangeTimeDialog.setupTimeChooser(activity, ChangeTimeDialog.timeChooser, model);
    }
}
