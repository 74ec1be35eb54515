/*
 * Shows the meeting rooms available on one calendar day and lets the user pick a time slot to
 * start an order. The fragment holds year, month (1–12) and day fields. Calendar taps, resume,
 * refresh and location events call loadMeetingRooms, which queries the whole stored day and passes
 * the response to a MeetingRoomsSubscriber; the today button instead posts a delayed
 * ListRefreshRunnable. The adapter shares the meetingRooms list and gets the date as a {year,
 * month, day} array through refreshAdapter. A chosen slot is split into start and end times and
 * sent, with the stored date, to OrderDetailFragment.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.listener.OnTimeSlotListener;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.adapter.MeetingRoomAdapter;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.view.calendar.OnCalendarClickListener;
import io.talvilia.client.view.calendar.schedule.ScheduleLayout;
import io.talvilia.client.view.calendar.schedule.ScheduleRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import io.talvilia.client.event.LocationSelectedEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingRoomListFragment extends CustomerBaseFragment implements View.OnClickListener, OnTimeSlotListener,OnCalendarClickListener {

    @BindView(R.id.tvCurrentMonth) TextView tvCurrentMonth;
    @BindView(R.id.slSchedule) ScheduleLayout slSchedule;
    @BindView(R.id.rvScheduleList) ScheduleRecyclerView rvScheduleList;
    @BindView(R.id.btn_today) Button btnToday;
    @BindView(R.id.btn_week_month)
    ImageView btn_week_month;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    private MeetingRoomAdapter adapter;

    /**
     * The date fields keep a 1-based month, the form Joda-Time's DateTime constructor expects and
     * the form passed to DateUtils.isToday and the month title.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Handed to the adapter as the same list object, so a redraw in refreshAdapter shows whatever
     * this list holds at that moment.
     */
    List<MeetingRoomModel> meetingRooms = new ArrayList<>();

    public static boolean isLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so location events reach this fragment from
        // creation until destruction.
        EventBus.getDefault().register(this);
    }

    private void setDateToday() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added; January becomes month 1.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
    }
    @Override
    public void onDateSelected(int year, int month, int day) {
        setDate(year, month + 1, day);
        loadMeetingRooms();
        updateTodayButton(year, month + 1, day);
        updateMonthTitle(year, month + 1);
    }
        public void scheduleRefresh(int year, int month, int day) {
            // Posts a ListRefreshRunnable on the schedule layout to run after 100 ms with the
            // given date.
            slSchedule.postDelayed(new ListRefreshRunnable(MeetingRoomListFragment.this, year, month, day), 100L);
        }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meeting_room_fragment_list, container, false);
        ButterKnife.bind(this, view);
        refreshAdapter();
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // With change animations off, notifyDataSetChanged redraws rows in place instead of
        // cross-fading them.
        animator.setSupportsChangeAnimations(false);
        rvScheduleList.setItemAnimator(animator);

        slSchedule.setOnCalendarClickListener(this);

        btnToday.setOnClickListener(this);

        // Today's date is stored before the button and title are updated, since both read these
        // fields.
        setDateToday();

        updateTodayButton(year, month, day);
        updateMonthTitle(year, month);

        return view;
    }

        @Override     public void onResume() {
        super.onResume();
        // Reloads on each resume, so returning from the order screen shows current availability.
        loadMeetingRooms();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_today:
                setDateToday();
                updateTodayButton(year, month, day);
                updateMonthTitle(year, month);
                scheduleRefresh(year, month, day);
                break;
        }
    }

    private void updateTodayButton(int year, int month, int day) {
        if (DateUtils.isToday(year, month, day)) {
            btnToday.setVisibility(View.GONE);
        } else {
            btnToday.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivBack)
    public void back() {
        getActivity().finish();
    }

    private void updateMonthTitle(int year,int month) {
        tvCurrentMonth.setText(year+CustomerApplication.getResString(R.string.year)+month+CustomerApplication.getResString(R.string.nouth));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onRefresh() {
        loadMeetingRooms();
    }

    /**
     * Any LocationSelectedEvent on the default bus reloads the current day; the event's fields are
     * not read.
     */
    @Subscribe
    public void onLocationSelected(LocationSelectedEvent event) {
        onRefresh();
    }

    private void loadMeetingRooms() {
        showLoading();
        // Whole selected day, from 00:00 to 23:59
        org.joda.time.DateTime startTime = new org.joda.time.DateTime(year, month, day, 0, 0);
        org.joda.time.DateTime endTime = new org.joda.time.DateTime(year, month, day, 23, 59);
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Page 1 with a page size of Integer.MAX_VALUE asks for every matching room in one
        // response.
        map.put("per_page", String.valueOf(Integer.MAX_VALUE));
        map.put("start_at", startTime.toString("yyyy-MM-dd HH:mm"));
        map.put("end_at", endTime.toString("yyyy-MM-dd HH:mm"));
        RetrofitClient.createRxService(ApiService.class).getFilteredMeetingRooms(map)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new MeetingRoomsSubscriber(this));
    }

    final void refreshAdapter() {
        // A new array copied from the date fields; later date changes reach the adapter only
        // through another call here.
        int[] selectedTimes = {year, month, day};

        if (adapter == null) {
            adapter = new MeetingRoomAdapter(getActivity(), meetingRooms, this,
                    selectedTimes);
            rvScheduleList.setLayoutManager(new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false));
            rvScheduleList.setAdapter(adapter);
        } else {
            adapter.setSelectedTimes(selectedTimes);
            adapter.notifyDataSetChanged();
        }

        // A null or empty list shows the no-data layout.
        if (meetingRooms == null || meetingRooms.size() < 1) {
            setVisible(rlNoData, true);
        } else {
            setVisible(rlNoData, false);
        }
    }

    @Override public void onTimeSlotSelected(String timeSlot, String hours, MeetingRoomModel model) {
        // A slot must be non-empty and contain a colon; otherwise a toast asks for a valid time
        // and nothing opens.
        if (TextUtils.isEmpty(timeSlot) || !timeSlot.contains(":")) {
            ToastUtils.show(getActivity(),
                    CustomerApplication.getResString(R.string.please_choose_effective_time));
            return;
        }
        // Splitting "09:00-10:30" on "-" gives "09:00" and "10:30"; any further parts are ignored,
        // and a slot without a dash gives one part and is rejected below.
        String[] timePos = timeSlot.split("-");

        if (timePos == null || timePos.length < 2) {
            ToastUtils.show(getActivity(),
                    CustomerApplication.getResString(R.string.please_choose_effective_time));
            return;
        }

        openOrderDetail(timePos[0], timePos[1], hours, model);
    }

    private void openOrderDetail(String startTime, String endTime, String hours, MeetingRoomModel mr) {
        // The order screen gets the stored date and chosen times in a SearchParams and the room
        // model, under fixed Bundle keys that the receiving fragment must read.
        Bundle args = new Bundle();
        SearchParams params = new SearchParams();
        params.year = year;
        params.month = month;
        params.day = day;
        params.startTime = startTime;
        params.endTime = endTime;
        params.hours = hours;

        args.putSerializable("ARG_TAG_SEARCH_PARAMS", params);
        args.putSerializable("ARG_TAG_MEETING_ROOM", mr);

        FragmentContainerActivity.start(getActivity(), OrderDetailFragment.class, args);
    }
}
