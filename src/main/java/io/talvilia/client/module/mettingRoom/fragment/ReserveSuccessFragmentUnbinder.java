/*
 * Binds ReserveSuccessFragment's views by id and attaches a ShareClickListener to the share view;
 * unbind reverses this by nulling the fields and removing the listener. All binding happens in the
 * constructor. unbind may run only once: a second call finds target null and throws.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.view.NoScrollGridView;
import io.talvilia.client.R;

public class ReserveSuccessFragmentUnbinder<T extends ReserveSuccessFragment> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the share listener, since the fragment has no field for this view.
     */
    private View view_share;

    public ReserveSuccessFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has a
        // different type; the description string names the field in that error.
        target.meeting_room_name = finder.findRequiredViewAsType(source, R.id.meeting_room_name, "field 'meeting_room_name'", TextView.class);
        target.participate_user = finder.findRequiredViewAsType(source, R.id.participate_user, "field 'participate_user'", NoScrollGridView.class);
        target.text_time = finder.findRequiredViewAsType(source, R.id.text_time, "field 'text_time'", TextView.class);
        target.room_name = finder.findRequiredViewAsType(source, R.id.room_name, "field 'room_name'", TextView.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.scroll = finder.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        // The share view is looked up only to attach the click listener, which calls the
        // fragment's share method.
        view_share = finder.findRequiredView(source, R.id.share, "method 'share'");
        view_share.setOnClickListener(new ShareClickListener(target));
    }

    @Override
    public void unbind() {
        // Read into a local so that the null check and the clearing below act on the same
        // reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.meeting_room_name = null;
        target.participate_user = null;
        target.text_time = null;
        target.room_name = null;
        target.toolbar = null;
        target.scroll = null;
        // Removing the listener drops the ShareClickListener's reference to the fragment.
        view_share.setOnClickListener(null);
        view_share = null;

        this.target = null;
    }
}
