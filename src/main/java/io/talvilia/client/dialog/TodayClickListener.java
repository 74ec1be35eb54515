/*
 * Switches the time-change dialog to the day stored in ChangeTimeDialog.calendar and rebuilds its
 * slots.
 */
package io.talvilia.client.dialog;

import android.app.Activity;
import android.view.View;

import io.talvilia.client.model.ReservationModel;

import java.util.Calendar;

final class TodayClickListener implements View.OnClickListener {
    final Activity activity;
    final ReservationModel model;

    TodayClickListener(Activity context, ReservationModel reservation) {
        activity = context;
        model = reservation;
    }

    @Override
    public void onClick(View view) {

        ChangeTimeDialog.highlightDateOption(ChangeTimeDialog.todayView);
        // The date comes from the calendar taken when show() ran, not from the moment of the
        // click; Calendar months are 0-based, hence the +1 for setDate.
        ChangeTimeDialog.setDate(ChangeTimeDialog.calendar.get(Calendar.YEAR), ChangeTimeDialog.calendar.get(Calendar.MONTH) + 1, ChangeTimeDialog.calendar.get(Calendar.DAY_OF_MONTH));
        ChangeTimeDialog.setupTimeChooser(activity, ChangeTimeDialog.timeChooser, model);

    }
}
