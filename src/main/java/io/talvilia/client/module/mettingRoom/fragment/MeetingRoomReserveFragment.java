/*
 * Lists the meeting rooms of one location for one calendar day and lets the user switch location,
 * book a free slot or open one of their own reservations. The names shown come from
 * CustomerApplication's current location, while queries use the static
 * MeetingRoomActivity.locationId, which selectLocation updates before reloading. Calendar taps,
 * resume and refresh call loadMeetingRoomsByLocation for the stored date, and the today button
 * posts a delayed ReserveRefreshRunnable; room responses go to a ReserveRoomsSubscriber and cities
 * to a CitiesSubscriber. The adapter calls back through OnReserveListener for slot picks and
 * reservation taps.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.bean.SearchParams;
import io.talvilia.client.listener.OnReserveListener;
import io.talvilia.client.manager.UserSession;
import io.talvilia.client.fragment.ReservationDetailFragment;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.model.MeetingRoomModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.module.mettingRoom.adapter.MeetingRoomReserveAdapter;
import io.talvilia.client.util.DateUtils;
import io.talvilia.client.util.ToastUtils;
import io.talvilia.client.view.calendar.OnCalendarClickListener;
import io.talvilia.client.view.calendar.schedule.ListScheduleLayout;
import io.talvilia.client.view.calendar.schedule.SchedulelistView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeetingRoomReserveFragment extends CustomerBaseFragment implements View.OnClickListener, OnReserveListener, OnCalendarClickListener {

    @BindView(R.id.slSchedule)
    ListScheduleLayout slSchedule;
    @BindView(R.id.tvCurrentMonth) TextView tvCurrentMonth;
    @BindView(R.id.btn_today) Button btnToday;
    @BindView(R.id.rvScheduleList) SchedulelistView rvScheduleList;
    @BindView(R.id.btn_week_month) ImageView btn_week_month;
    @BindView(R.id.rl_no_data) RelativeLayout rlNoData;
    @BindView(R.id.cities) TextView cities;
    @BindView(R.id.mRlLocations) RelativeLayout mRlLocations;
    @BindView(R.id.locations_name) TextView locationsName;
    int cityIndex = 0;
    int locationIndex = 0;

    private MeetingRoomReserveAdapter adapter;

    private int year;
    private int month;    // 1-12
    private int day;      // 1-31

    /**
     * Given to the adapter as the same list object, so a redraw in refreshAdapter shows whatever
     * it holds.
     */
    List<MeetingRoomModel> meetingRooms = new ArrayList<>();
    List<CitiesModel> cityList = new ArrayList<>();
    List<List<LocationModel>> locationGroups = new ArrayList<>();

    /**
     * Set in onCreateView from the application's current location; when null, both name areas keep
     * their layout text.
     */
    LocationModel location;
    /**
     * Assigned in createLocationHeader, which must run before onCreateView writes names into these
     * views.
     */
    TextView cityNameView;
    TextView locationNameView;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setDateToday() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so one is added to store months 1–12.
        setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DATE));
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        // The calendar reports a 0-based month, hence month + 1; the query uses
        // MeetingRoomActivity's location id, not the location field.
        setDate(year, month + 1, day);
        loadMeetingRoomsByLocation(MeetingRoomActivity.locationId);
        updateTodayButton(year, month + 1, day);
        updateMonthTitle(year, month + 1);
    }
    public void scheduleRefresh(int year, int month, int day) {
        // Posts a ReserveRefreshRunnable on the schedule layout to run after 100 ms with the given
        // date.
        slSchedule.postDelayed(new ReserveRefreshRunnable(MeetingRoomReserveFragment.this, year, month, day), 100L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mettingroom_reserve, container, false);

        ButterKnife.bind(this, view);

        // Read before the header is built, because createLocationHeader fills its text from this
        // value.
        location = CustomerApplication.getCurrentLocation();
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // Added before refreshAdapter attaches the adapter, so the location switch sits as the
        // list's header row.
        rvScheduleList.addHeaderView(createLocationHeader());

        refreshAdapter();

        slSchedule.setOnCalendarClickListener(this);
        btnToday.setOnClickListener(this);
        // The city request runs alongside the rest of setup; CitiesSubscriber handles it whenever
        // it returns.
        loadLocations();

        setDateToday();

        if(location != null){
            // Names go into both the header row and the fixed bar; here the header's city comes
            // from location.city.getName(), replacing the city_name it got in
            // createLocationHeader, and only when city is non-null.
            if(location.city != null) {
                cities.setText(location.city.getName());
                cityNameView.setText(location.city.getName());
            }
            locationNameView.setText(location.name);
            locationsName.setText(location.name);
        }
        // The fixed bar and the header row both get a CityPickerClickListener for this fragment.
        mRlLocations.setVisibility(View.VISIBLE);
        setLocationClickListener(mRlLocations);

        updateTodayButton(year, month, day);
        updateMonthTitle(year, month);

        return view;
    }
    private void setLocationClickListener(RelativeLayout rlLocations) {
        rlLocations.setOnClickListener(new CityPickerClickListener(this));
    }
    @Override
    public void onResume(){
        super.onResume();
        // Queries the activity-wide location id on each resume.
        loadMeetingRoomsByLocation(MeetingRoomActivity.locationId);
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
    private View createLocationHeader() {
        // Inflated with a null parent, so the layout parameters on the XML root are not applied
        // here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.locations_switch, null, false);
        RelativeLayout mRlLocations = (RelativeLayout) view.findViewById(R.id.rlLocations);
        cityNameView = (TextView) view.findViewById(R.id.cities);
        locationNameView = (TextView) view.findViewById(R.id.locations_name);
        mRlLocations.setVisibility(View.VISIBLE);
        if(location != null) {
            cityNameView.setText(location.city_name);
            locationNameView.setText(location.name);
        }
        setLocationClickListener(mRlLocations);
        return view;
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
        loadMeetingRoomsByLocation(MeetingRoomActivity.locationId);
    }

    private void loadMeetingRoomsByLocation(String id) {
        showLoading();
        // Whole selected day, from 00:00 to 23:59
        org.joda.time.DateTime startTime = new org.joda.time.DateTime(year, month, day, 0, 0);
        org.joda.time.DateTime endTime = new org.joda.time.DateTime(year, month, day, 23, 59);
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // Page 1 with a page size of Integer.MAX_VALUE asks for every room of the location in one
        // response.
        map.put("per_page", String.valueOf(Integer.MAX_VALUE));
        map.put("start_at", startTime.toString("yyyy-MM-dd HH:mm"));
        map.put("end_at", endTime.toString("yyyy-MM-dd HH:mm"));
        RetrofitClient.createRxService(ApiService.class).getMeetingRooms(id, map)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReserveRoomsSubscriber(this));
    }

    /**
     * Writing MeetingRoomActivity.locationId first makes later resume, refresh and calendar loads
     * query the same location as this one.
     */
    static void selectLocation(MeetingRoomReserveFragment fragment, String locationId) {
        MeetingRoomActivity.locationId = locationId;
        fragment.loadMeetingRoomsByLocation(locationId);
    }

    private void loadLocations() {
        // Network work runs on the io scheduler and CitiesSubscriber is called on the main thread.
        RetrofitClient.createRxService(ApiService.class).getCities()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new CitiesSubscriber(this));
    }

    /**
     * The adapter is created once for each list view and attached to it. Later calls pass a new
     * {year, month, day} array and redraw. A null or empty list shows the no-data view.
     */
    final void refreshAdapter() {
        // A new array copied from the date fields; the adapter sees later date changes only
        // through another call here.
        int[] selectedTimes = {year, month, day};

        // The adapter is also rebuilt when the list view has none, so a newly inflated list gets
        // one even if the adapter field is still set.
        if (adapter == null || rvScheduleList.getAdapter() == null) {
            adapter = new MeetingRoomReserveAdapter(getActivity(), meetingRooms, this,
                    selectedTimes);
            rvScheduleList.setAdapter(adapter);
        } else {
            adapter.setSelectedTimes(selectedTimes);
            adapter.notifyDataSetChanged();
        }

        if (meetingRooms == null || meetingRooms.size() < 1) {
            setVisible(rlNoData, true);
        } else {
            setVisible(rlNoData, false);
        }
    }

    @Override public void onTimeSlotSelected(String beginTime, String endTime, double consumeHours,MeetingRoomModel meetingRoomModel) {
        // Both ends must be non-empty; otherwise a toast asks for a valid time and nothing opens.
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            ToastUtils.show(getActivity(),
                    CustomerApplication.getResString(R.string.please_choose_effective_time),true);
            return;
        }
        // String.valueOf turns the double into text, so 1.5 gives "1.5" and 2 gives "2.0".
        openOrderDetail(beginTime, endTime, String.valueOf(consumeHours), meetingRoomModel);
    }
    @Override public void onReservationClick(String userId, String reservationId) {
        String currentUserId = UserSession.getUserId();
        // Opens the detail only when both ids are present, a user id is in the session and it
        // matches the reservation's owner; taps on other users' bookings do nothing.
        if(!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(reservationId) && !TextUtils.isEmpty(currentUserId) && userId.equals(currentUserId)) {
            Bundle bundle = new Bundle();
            // The receiving fragment must read this same key, spelled as it is here.
            bundle.putString("reaervation_id", reservationId);
            FragmentContainerActivity.start(getActivity(), ReservationDetailFragment.class, bundle);
        }
    }

    private void openOrderDetail(String beginTime, String endTime, String hours, MeetingRoomModel mr) {
        // Uses the same Bundle keys as the list fragment's order screen, so OrderDetailFragment
        // reads both the same way.
        Bundle args = new Bundle();
        SearchParams params = new SearchParams();
        params.year = year;
        params.month = month;
        params.day = day;
        params.startTime = beginTime;
        params.endTime = endTime;
        params.hours = hours;
        args.putSerializable("ARG_TAG_SEARCH_PARAMS", params);
        args.putSerializable("ARG_TAG_MEETING_ROOM", mr);

        FragmentContainerActivity.start(getActivity(), OrderDetailFragment.class, args);
    }
}
