/*
 * Receives one page of searched rooms, appends it to the fragment's searchedRooms and redraws, and
 * ends the load-more state on both success and error.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

class SearchedRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final SearchedRoomListFragment fragment;

    SearchedRoomsSubscriber(SearchedRoomListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted()
    {
        LogUtil.log("");
    }

    @Override
    public void onError(Throwable throwable)
    {
        LogUtil.log(throwable.toString());
        // The failed page is asked for again on the next load more.
        fragment.page--;
        fragment.mXRecyclerView.loadMoreComplete();
        NetworkErrorHandler.handleError(fragment.getActivity(), throwable);
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        // Results are appended, not replaced, so the list grows page by page as onLoadMore raises
        // page.
        fragment.searchedRooms.addAll(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.mXRecyclerView.loadMoreComplete();
    }
}
