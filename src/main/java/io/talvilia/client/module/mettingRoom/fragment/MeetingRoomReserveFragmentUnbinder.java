/*
 * Binds MeetingRoomReserveFragment's calendar, list, empty-state and location views from a layout
 * source and hooks a ReserveBackClickListener onto the back button. The constructor stores each
 * required view on the target. It keeps the back view in a field only so unbind can detach the
 * listener later. unbind nulls every bound field, removes the listener and clears the target, so
 * it can run only once; a second call throws.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.view.calendar.schedule.ListScheduleLayout;
import io.talvilia.client.view.calendar.schedule.SchedulelistView;
import io.talvilia.client.R;

public class MeetingRoomReserveFragmentUnbinder<T extends MeetingRoomReserveFragment> implements Unbinder {
    protected T target;
    private View view_ivBack;

    /**
     * Every lookup is required: a missing id or a view of the wrong class throws during binding
     * instead of leaving a null field.
     */
    public MeetingRoomReserveFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.slSchedule = finder.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ListScheduleLayout.class);
        target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
        target.btnToday = finder.findRequiredViewAsType(source, R.id.btn_today, "field 'btnToday'", Button.class);
        target.rvScheduleList = finder.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", SchedulelistView.class);
        target.btn_week_month = finder.findRequiredViewAsType(source, R.id.btn_week_month, "field 'btn_week_month'", ImageView.class);
        target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        target.cities = finder.findRequiredViewAsType(source, R.id.cities, "field 'cities'", TextView.class);
        target.mRlLocations = finder.findRequiredViewAsType(source, R.id.mRlLocations, "field 'mRlLocations'", RelativeLayout.class);
        target.locationsName = finder.findRequiredViewAsType(source, R.id.locations_name, "field 'locationsName'", TextView.class);
        view_ivBack = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
        // The listener is created with the target, so it holds the fragment until unbind removes
        // it.
        view_ivBack.setOnClickListener(new ReserveBackClickListener(target));
    }

    /**
     * Each field is reset to null here so the fragment holds no views once it is unbound.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // The target is cleared last, so this guard catches any second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slSchedule = null;
        target.tvCurrentMonth = null;
        target.btnToday = null;
        target.rvScheduleList = null;
        target.btn_week_month = null;
        target.rlNoData = null;
        target.cities = null;
        target.mRlLocations = null;
        target.locationsName = null;
        // Removing the listener releases its reference to the fragment even if the view outlives
        // the binding.
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;

        this.target = null;
    }
}
