/*
 * Binds MeetingRoomListFragment's view fields from a layout source and wires its back button.
 * Unbinding clears them again. The constructor looks up each required view by id and stores it on
 * the target. It keeps the back view only so unbind can detach the listener later. unbind must run
 * exactly once after binding: it nulls every field and the listener, and a second call throws.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.view.calendar.schedule.ScheduleLayout;
import io.talvilia.client.view.calendar.schedule.ScheduleRecyclerView;
import io.talvilia.client.R;

public class MeetingRoomListFragmentUnbinder<T extends MeetingRoomListFragment> implements Unbinder {
    protected T target;
    private View view_ivBack;

    /**
     * Each required lookup throws if the id is missing or has the wrong type, so a layout change
     * surfaces at bind time.
     */
    public MeetingRoomListFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvCurrentMonth = finder.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
        target.slSchedule = finder.findRequiredViewAsType(source, R.id.slSchedule, "field 'slSchedule'", ScheduleLayout.class);
        target.rvScheduleList = finder.findRequiredViewAsType(source, R.id.rvScheduleList, "field 'rvScheduleList'", ScheduleRecyclerView.class);
        target.btnToday = finder.findRequiredViewAsType(source, R.id.btn_today, "field 'btnToday'", Button.class);
        target.btn_week_month = finder.findRequiredViewAsType(source, R.id.btn_week_month, "field 'btn_week_month'", ImageView.class);
        target.rlNoData = finder.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
        // The description string only names the binding in errors; no field stores this view.
        view_ivBack = finder.findRequiredView(source, R.id.ivBack, "method 'back'");
        view_ivBack.setOnClickListener(new ListBackClickListener(target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is nulled at the end of unbind, which makes a repeated unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvCurrentMonth = null;
        target.slSchedule = null;
        target.rvScheduleList = null;
        target.btnToday = null;
        target.btn_week_month = null;
        target.rlNoData = null;
        // Detaching the listener drops its reference to the fragment along with the view.
        view_ivBack.setOnClickListener(null);
        view_ivBack = null;

        this.target = null;
    }
}
