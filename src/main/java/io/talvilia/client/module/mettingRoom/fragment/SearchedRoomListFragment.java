/*
 * Lists meeting rooms matching the SearchParams passed as ARG_TAG_SEARCH_PARAMS, requesting them
 * from getFilteredMeetingRooms in pages of ten. onCreateView binds the views, reads the params,
 * shows the searched date and time range as the title, sets up the list and starts loadRooms.
 * SearchedRoomsSubscriber receives the results, and SearchedRoomRefreshListener is installed as
 * the list's loading listener. page and searchedRooms are package-visible so those helpers can
 * reach them. Each row's reserve button copies the search into a new SearchParams and opens
 * OrderDetailFragment with it and the row's room.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.PhoneUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rooms free for the searched day and times with room for the searched head count, a page at a
 * time. A row's reserve button opens the order screen.
 */
public class SearchedRoomListFragment extends CustomerBaseFragment {

    /**
     * Sent as per_page with every request.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.text_title) TextView text_title;
    @BindView(R.id.recyclerview) XRecyclerView mXRecyclerView;

    /**
     * Starts at 1 and is sent as page; nothing in this class changes it.
     */
    int page = 1;
    /**
     * RoomsAdapter reads this list for both its count and its rows, so whatever changes the list
     * must notify the adapter afterwards.
     */
    List<MeetingRoomModel> searchedRooms = new ArrayList<>();
    RoomsAdapter adapter;
    private SearchParams searchParams;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.searched_room_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The result is cast without a check, and the next line reads its fields, so the fragment
        // cannot start without this argument.
        searchParams = (SearchParams) getArgument("ARG_TAG_SEARCH_PARAMS");
        // The month and day are zero-padded to two digits. For example, month 3, day 5 and times
        // 09:00 to 11:00 print as ...-03-05 09:00-11:00.
        text_title.setText(String.format("%d-%02d-%02d %s-%s", searchParams.year, searchParams.month, searchParams.day, searchParams.startTime, searchParams.endTime));
        adapter = new RoomsAdapter();
        mXRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh is off, so a pull at the top of the list does not trigger the loading
        // listener's refresh.
        mXRecyclerView.setPullRefreshEnabled(false);
        mXRecyclerView.setLoadingListener(new SearchedRoomRefreshListener(this));
        mXRecyclerView.setAdapter(adapter);
        // The first page is requested as soon as the view exists.
        loadRooms();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the Butter Knife view references.
        unbinder.unbind();
    }

    /**
     * Builds the query for the current page: start_at and end_at as date-plus-time strings, and
     * capacity as the head count. The request runs on the io scheduler, and
     * SearchedRoomsSubscriber receives the result on the main thread.
     */
    void loadRooms() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("per_page", String.valueOf(PAGE_SIZE));
        map.put("start_at", String.format("%d-%02d-%02d %s", searchParams.year, searchParams.month, searchParams.day, searchParams.startTime));
        // getInstance starts at the current moment, but only the date fields matter, because %tF
        // prints just year-month-day.
        Calendar endDay = Calendar.getInstance();
        // Calendar months are 0-based, so month 3 of the params is set as 2.
        endDay.set(searchParams.year, searchParams.month - 1, searchParams.day);
        // 结束时间为 00:00 时,结束时间顺延到第二天的 00:00
        if ("00:00".equals(searchParams.endTime)) {
            endDay.add(Calendar.DATE, 1);
        }
        // Example: month 3, day 31 with an end time of 00:00 rolls over to month 4, day 1, so
        // end_at reads ...-04-01 00:00 while start_at stays on day 31. Calendar.add carries the
        // month and year forward.
        map.put("end_at", String.format("%tF %s", endDay, searchParams.endTime));
        map.put("capacity", String.valueOf(searchParams.playerCount));
        RetrofitClient.createRxService(ApiService.class).getFilteredMeetingRooms(map)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new SearchedRoomsSubscriber(this));
    }

    /**
     * Adapter over searchedRooms that inflates one searched_room_item row per room.
     */
    class RoomsAdapter extends RecyclerView.Adapter<MeetingRoomViewHolder> {
        @Override
        public MeetingRoomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MeetingRoomViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_room_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MeetingRoomViewHolder holder, int position) {
            // The holder keeps the bound room, so its reserve button acts on whichever room the
            // recycled row currently shows.
            MeetingRoomModel room = searchedRooms.get(position);
            holder.room = room;
            holder.tvName.setText(room.name);
            // Capacity is followed by the localized suffix from R.string.person1.
            holder.tvOpacity.setText(room.capacity + CustomerApplication.getResString(R.string.person1));
            // A listing price of exactly 0 shows the free label. Any other value is printed with
            // the yuan suffix.
            if (room.listing_price == 0) {
                holder.price.setText(CustomerApplication.getResString(R.string.free));
            } else {
                holder.price.setText(room.listing_price + CustomerApplication.getResString(R.string.yuan));
            }
            PhoneUtils.showDevices(holder.llDeviceContainer, room.devices, getActivity());
        }

        @Override
        public int getItemCount() {
            return searchedRooms.size();
        }
    }

    /**
     * Row view holder whose annotated fields are filled by ButterKnife.bind in the constructor.
     */
    public class MeetingRoomViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_reserve) Button btnReserve;
        @BindView(R.id.ll_device_container) LinearLayout llDeviceContainer;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.tv_opacity) TextView tvOpacity;
        /**
         * Room of the row as last bound; it is sent to the order screen as ARG_TAG_MEETING_ROOM.
         */
        MeetingRoomModel room;

        MeetingRoomViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btn_reserve)
        public void onButtonReserveClicked(View v) {
            SearchParams params = new SearchParams();
            params.year = searchParams.year;
            params.month = searchParams.month;
            params.day = searchParams.day;
            params.startTime = searchParams.startTime;
            params.endTime = searchParams.endTime;
            params.hours = DateUtils.getHours(searchParams.startTime, searchParams.endTime);
            params.playerCount = searchParams.playerCount;
            Bundle args = new Bundle();
            args.putSerializable("ARG_TAG_SEARCH_PARAMS", params);
            args.putSerializable("ARG_TAG_MEETING_ROOM", room);
            // Both values travel in the Bundle as Serializable extras.
            FragmentContainerActivity.start(getActivity(), OrderDetailFragment.class, args);
        }
    }
}
