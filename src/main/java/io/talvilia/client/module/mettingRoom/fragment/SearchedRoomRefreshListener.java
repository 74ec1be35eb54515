package io.talvilia.client.module.mettingRoom.fragment;

import android.util.Log;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SearchedRoomRefreshListener implements XRecyclerView.LoadingListener {
    final SearchedRoomListFragment This;

    SearchedRoomRefreshListener(SearchedRoomListFragment searchedroomlistfragment)
    {
        This=searchedroomlistfragment;
    }

    @Override
    public void onRefresh()
    {
        Log.e("=======", "onRefresh");
    }

    @Override
    public void onLoadMore()
    {
        // The page is advanced before loading, so loadRooms fetches the next page instead of
        // repeating the current one.
        This.page++;
        This.loadRooms();
        Log.e("=======", "onLoadMore");
    }
}
