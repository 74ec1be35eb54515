package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.DateUtils;

class SearchButtonClickListener implements android.view.View.OnClickListener {

    final MeetingRoomSearchFragment fragment;

    SearchButtonClickListener(MeetingRoomSearchFragment meetingroomsearchfragment)
    {
        fragment=meetingroomsearchfragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        SearchParams searchparams = new SearchParams();
        searchparams.year = fragment.year;
        searchparams.month = fragment.month;
        searchparams.day = fragment.day;
        // Only the date comes from the fragment. The times and player count are fixed defaults.
        searchparams.startTime = DateUtils.defaultStartTime();
        searchparams.endTime = DateUtils.defaultEndTime();
        searchparams.playerCount = 10;
        // SearchedRoomListFragment is launched with this bundle, so it reads the params back under
        // this key.
        bundle.putSerializable("ARG_TAG_SEARCH_PARAMS", searchparams);
        FragmentContainerActivity.launch(fragment.getActivity(), io.talvilia.client.module.mettingRoom.fragment.SearchedRoomListFragment.class, bundle);
    }
}
