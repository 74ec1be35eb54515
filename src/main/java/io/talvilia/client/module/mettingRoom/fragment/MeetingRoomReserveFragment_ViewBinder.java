/*
 * Entry point ButterKnife uses to bind MeetingRoomReserveFragment; it delegates all the work to
 * the unbinder it creates and returns.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingRoomReserveFragment_ViewBinder implements ViewBinder<MeetingRoomReserveFragment>{
    @Override
    public Unbinder bind(Finder finder, MeetingRoomReserveFragment target, Object source) {
        return new MeetingRoomReserveFragmentUnbinder<>(target, finder, source);
    }

}
