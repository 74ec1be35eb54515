/*
 * Screen where the user picks a day from a week calendar, sees their reservations on that day and
 * starts a room search. On creation it takes today from Calendar, in which the month runs 0-11. It
 * stores that date, shows it and requests the reservations within that day's window. The request
 * runs on an io thread, and its subscriber gets this fragment to fill reservations.
 * refreshReservationList and updateReservationState then turn that list into rows and the empty
 * hint.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;
import io.talvilia.client.view.calendar.WeekCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pick a day, see your bookings on it, and search the rooms free on it.
 */
public class MeetingRoomSearchFragment extends CustomerBaseFragment {

    int year;
    /**
     * 1-12. The calendar reports 0-11 and selectDate adds 1.
     */
    int month;
    int day;
    /**
     * Filled from outside through the subscriber; the list views read it but never change it.
     */
    List<ReservationModel> reservations = new ArrayList<>();

    private TextView dateView;
    private TextView emptyView;
    private ListView reservationList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.meeting_room_search_fragment, container, false);
        dateView = (TextView) view.findViewById(R.id.tv_date);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        reservationList = (ListView) view.findViewById(R.id.lv_reservations);
        ((WeekCalendarView) view.findViewById(R.id.calendar)).setOnCalendarClickListener(new CalendarDateListener(this));
        view.findViewById(R.id.btn_search).setOnClickListener(new SearchButtonClickListener(this));
        Calendar now = Calendar.getInstance();
        // All three calls receive the 0-11 Calendar month; only selectDate stores it shifted,
        // while showDate and loadReservations add 1 when formatting.
        selectDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        showDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        loadReservations(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        return view;
    }

    void selectDate(int year, int month, int day) {
        this.year = year;
        this.month = month + 1;
        this.day = day;
    }

    void showDate(int year, int month, int day) {
        dateView.setText(String.format("%d-%02d-%02d", year, month + 1, day));
    }

    static void loadReservations(MeetingRoomSearchFragment fragment, int year, int month, int day) {
        // The month is zero-based here, so month 0 and day 5 format as "-01-05".
        String date = String.format("%d-%02d-%02d", year, month + 1, day);
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("per_page", "100");
        // The window spans minute 00:00 to 23:59 of the chosen day, and only the first 100 results
        // are requested.
        map.put("start_at", date + " 00:00");
        map.put("end_at", date + " 23:59");
        // The network call runs on the io scheduler and the subscriber is called on the main
        // thread, where it may touch views.
        RetrofitClient.createRxService(ApiService.class).getReservations(map, locationId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ReservationsSubscriber(fragment));
    }

    /**
     * Prefers the id set on MeetingRoomActivity, then the app's current location, and returns null
     * when neither is set.
     */
    static String locationId() {
        if (MeetingRoomActivity.locationId != null) {
            return MeetingRoomActivity.locationId;
        }
        LocationModel location = CustomerApplication.getCurrentLocation();
        return location == null ? null : location.id;
    }

    void refreshReservationList() {
        List<String> rows = new ArrayList<>();
        for (ReservationModel r : reservations) {
            // Each row is the room name, two spaces, then the reservation's time slot text.
            rows.add(r.area_name + "  " + r.getTimeSlot());
        }
        reservationList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }

    void updateReservationState() {
        setVisible(emptyView, reservations.isEmpty());
    }
}
