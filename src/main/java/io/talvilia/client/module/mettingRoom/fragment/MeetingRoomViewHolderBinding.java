/*
 * Butter Knife style view binding for one room list item. The constructor finds the reserve
 * button, device container, name, price and tvOpacity views in source and stores them on the
 * holder, and unbind clears them again. Clicks on the reserve button go through a debouncing
 * listener to the holder's onButtonReserveClicked.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.talvilia.client.R;

public class MeetingRoomViewHolderBinding<T extends SearchedRoomListFragment.MeetingRoomViewHolder>
    implements Unbinder
{

    protected T target;
    private View reserveButtonView;

    public MeetingRoomViewHolderBinding(final T target, Finder finder, Object source)
    {
        this.target = target;
        // findRequiredView fails with this description if the id is missing from the item layout,
        // so a renamed id shows up when the holder is bound, not when the button is clicked.
        View view = finder.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve' and method 'onButtonReserveClicked'");
        target.btnReserve = finder.castView(view, R.id.btn_reserve, "field 'btnReserve'", Button.class);
        reserveButtonView = view;
        reserveButtonView.setOnClickListener(new ReserveButtonClickListener(this, target));
        target.llDeviceContainer = finder.findRequiredViewAsType(source, R.id.ll_device_container, "field 'llDeviceContainer'", LinearLayout.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.tvOpacity = finder.findRequiredViewAsType(source, R.id.tv_opacity, "field 'tvOpacity'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // A second unbind throws, because target is already null after the first.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } else
        {
            target.btnReserve = null;
            target.llDeviceContainer = null;
            target.tvName = null;
            target.price = null;
            target.tvOpacity = null;
            // The listener holds both this binding and the holder, so it is detached before the
            // view reference is dropped.
            reserveButtonView.setOnClickListener(null);
            reserveButtonView = null;
            target = null;
            return;
        }
    }
}
