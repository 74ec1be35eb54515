/*
 * Opens SearchedRoomListFragment in a FragmentContainerActivity with search parameters built from
 * the date chosen in the search fragment.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.View;

import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.DateUtils;

class SearchButtonClickListener implements View.OnClickListener {

    final MeetingRoomSearchFragment fragment;

    SearchButtonClickListener(MeetingRoomSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        SearchParams params = new SearchParams();
        params.year = fragment.year;
        params.month = fragment.month;
        params.day = fragment.day;
        // The times come from the DateUtils defaults and playerCount is fixed at 10, so only the
        // date depends on the user's choice here.
        params.startTime = DateUtils.defaultStartTime();
        params.endTime = DateUtils.defaultEndTime();
        params.playerCount = 10;
        bundle.putSerializable("ARG_TAG_SEARCH_PARAMS", params);
        FragmentContainerActivity.launch(fragment.getActivity(), SearchedRoomListFragment.class, bundle);
    }
}
