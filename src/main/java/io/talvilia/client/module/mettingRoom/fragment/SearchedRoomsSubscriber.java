package io.talvilia.client.module.mettingRoom.fragment;

import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.util.LogUtil;
import io.talvilia.client.util.NetworkErrorHandler;

import java.util.List;

class SearchedRoomsSubscriber extends rx.Subscriber<List<MeetingRoomModel>> {
    final SearchedRoomListFragment This;

    SearchedRoomsSubscriber(SearchedRoomListFragment searchedroomlistfragment)
    {
        This=searchedroomlistfragment;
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
        This.page--;
        This.mXRecyclerView.loadMoreComplete();
        NetworkErrorHandler.handleError(This.getActivity(), throwable);
    }

    @Override
    public void onNext(List<MeetingRoomModel> list)
    {
        // Appends instead of replacing, so each loaded page accumulates below the earlier ones in
        // arrival order.
        This.searchedRooms.addAll(list);
        This.adapter.notifyDataSetChanged();
        This.mXRecyclerView.loadMoreComplete();
    }
}
