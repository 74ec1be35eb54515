/*
 * Butter Knife entry point for SearchedRoomListFragment. bind returns a
 * SearchedRoomListFragmentBinding, which looks up the fragment's views and serves as its Unbinder.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchedRoomListFragment_ViewBinder implements ViewBinder<SearchedRoomListFragment>{
    @Override
    public Unbinder bind(Finder finder, SearchedRoomListFragment target, Object source) {
        return new SearchedRoomListFragmentBinding<>(target, finder, source);
    }

}
