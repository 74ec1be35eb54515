/*
 * Butter Knife entry point for SearchedRoomListFragment.MeetingRoomViewHolder. bind creates a
 * MeetingRoomViewHolderBinding, which does the view lookups, and returns it as that holder's
 * Unbinder.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchedRoomListFragment$MeetingRoomViewHolder_ViewBinder implements ViewBinder<SearchedRoomListFragment.MeetingRoomViewHolder> {
    @Override
    public Unbinder bind(Finder finder, SearchedRoomListFragment.MeetingRoomViewHolder target, Object source) {
        return new MeetingRoomViewHolderBinding<>(target, finder, source);
    }
}
