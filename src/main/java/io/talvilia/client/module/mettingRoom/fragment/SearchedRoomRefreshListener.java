/*
 * Handles the recycler's pull gestures for SearchedRoomListFragment. A pull to refresh only logs.
 * Load more raises page before calling loadRooms, so the following page is requested.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SearchedRoomRefreshListener implements XRecyclerView.LoadingListener {
    final SearchedRoomListFragment fragment;

    SearchedRoomRefreshListener(SearchedRoomListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        Log.e("=======", "onRefresh");
    }

    @Override
    public void onLoadMore()
    {
        fragment.page++;
        fragment.loadRooms();
        Log.e("=======", "onLoadMore");
    }
}
