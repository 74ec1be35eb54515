/*
 * Binds OrderDetailFragment's order form views from a layout source and wires the submit button to
 * a SubmitOrderClickListener built on the target. The constructor stores each required view on the
 * target. It keeps the submit view in a field only so unbind can detach its listener. unbind nulls
 * every bound field, removes that listener and clears the target; a second call throws.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.view.NoScrollGridView;
import org.apmem.tools.layouts.FlowLayout;
import io.talvilia.client.R;

public class OrderDetailFragmentUnbinder<T extends OrderDetailFragment> implements Unbinder {
    protected T target;
    private View view_btnSubmitOrder;

    /**
     * Each lookup is required and checks the view's class, so a missing id or a wrong type throws
     * during binding.
     */
    public OrderDetailFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.interspace_name = finder.findRequiredViewAsType(source, R.id.interspace_name, "field 'interspace_name'", TextView.class);
        target.meetingNotes = finder.findRequiredViewAsType(source, R.id.meetingNotes, "field 'meetingNotes'", EditText.class);
        target.meetingTitle = finder.findRequiredViewAsType(source, R.id.meetingTitle, "field 'meetingTitle'", EditText.class);
        target.tvMeetingRoomName = finder.findRequiredViewAsType(source, R.id.tvMeetingRoomName, "field 'tvMeetingRoomName'", TextView.class);
        target.tvUnitPrice = finder.findRequiredViewAsType(source, R.id.tvUnitPrice, "field 'tvUnitPrice'", TextView.class);
        target.tvHours = finder.findRequiredViewAsType(source, R.id.tvHours, "field 'tvHours'", TextView.class);
        target.tvTotalPrice = finder.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvTimeSlot = finder.findRequiredViewAsType(source, R.id.tvTimeSlot, "field 'tvTimeSlot'", TextView.class);
        target.today_remain = finder.findRequiredViewAsType(source, R.id.today_remain, "field 'today_remain'", TextView.class);
        target.this_month_remain = finder.findRequiredViewAsType(source, R.id.this_month_remain, "field 'this_month_remain'", TextView.class);
        target.participate_user = finder.findRequiredViewAsType(source, R.id.participate_user, "field 'participate_user'", NoScrollGridView.class);
        // One lookup serves both the field and the click handler; castView checks it is a Button
        // before storing it.
        View view = finder.findRequiredView(source, R.id.btnSubmitOrder, "field 'btnSubmitOrder' and method 'onSubmitOrderButtonClicked'");
        target.btnSubmitOrder = finder.castView(view, R.id.btnSubmitOrder, "field 'btnSubmitOrder'", Button.class);
        // Kept apart from the fragment's field because unbind nulls that field but still needs the
        // view to remove the listener.
        view_btnSubmitOrder = view;
        // The listener holds the target until unbind removes it.
        view.setOnClickListener(new SubmitOrderClickListener(target));
        target.additionalAevices = finder.findRequiredViewAsType(source, R.id.additionalAevices, "field 'additionalAevices'", RelativeLayout.class);
        target.ll_deviceContainer = finder.findRequiredViewAsType(source, R.id.ll_deviceContainer, "field 'll_deviceContainer'", LinearLayout.class);
        target.llCategoryContainer = finder.findRequiredViewAsType(source, R.id.llCategoryContainer, "field 'llCategoryContainer'", FlowLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // this.target is cleared at the end of unbind, so this guard makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.interspace_name = null;
        target.meetingNotes = null;
        target.meetingTitle = null;
        target.tvMeetingRoomName = null;
        target.tvUnitPrice = null;
        target.tvHours = null;
        target.tvTotalPrice = null;
        target.tvTimeSlot = null;
        target.today_remain = null;
        target.this_month_remain = null;
        target.participate_user = null;
        target.btnSubmitOrder = null;
        target.additionalAevices = null;
        target.ll_deviceContainer = null;
        target.llCategoryContainer = null;
        // Runs after the fields are nulled, using the view kept in this unbinder.
        view_btnSubmitOrder.setOnClickListener(null);
        view_btnSubmitOrder = null;

        this.target = null;
    }
}
