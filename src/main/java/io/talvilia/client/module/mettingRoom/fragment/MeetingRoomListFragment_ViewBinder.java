/*
 * Entry point ButterKnife uses to bind MeetingRoomListFragment; it creates the unbinder that does
 * all the lookups and returns it.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeetingRoomListFragment_ViewBinder implements ViewBinder<MeetingRoomListFragment>{
    @Override
    public Unbinder bind(Finder finder, MeetingRoomListFragment target, Object source) {
        return new MeetingRoomListFragmentUnbinder<>(target, finder, source);
    }

}
