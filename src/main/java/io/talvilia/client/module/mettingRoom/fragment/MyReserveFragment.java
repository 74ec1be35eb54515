/*
 * Lists the user's reservations for the current location and opens the details of a tapped one.
 * Each onResume asks for the first 100 reservations and passes this fragment to
 * MyReservationsSubscriber. showReservations then refreshes the inner adapter and the empty hint
 * from reservations. The adapter reads that same list directly, so the list must be changed before
 * showReservations is called.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.api.ApiService;
import io.talvilia.client.api.RetrofitClient;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.fragment.ReservationDetailFragment;
import io.talvilia.client.model.ReservationModel;
import io.talvilia.client.module.Util.activity.FragmentContainerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's reservations, newest first. A tap opens the reservation's details.
 */
public class MyReserveFragment extends CustomerBaseFragment {

    /**
     * Shared by the click handler, the adapter and the subscriber; the positions in all three
     * refer to this list.
     */
    List<ReservationModel> reservations = new ArrayList<>();

    private ListView listView;
    private TextView emptyView;
    private ReservationsAdapter adapter = new ReservationsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_reserve_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.lv_reservations);
        emptyView = (TextView) view.findViewById(R.id.tv_empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Bundle bundle = new Bundle();
                // The detail screen gets only the id, under the key "reaervation_id".
                bundle.putString("reaervation_id", reservations.get(position).id);
                FragmentContainerActivity.start(getActivity(), ReservationDetailFragment.class, bundle);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        // No date window is sent, unlike the search screen; only the page size limits the result.
        map.put("per_page", "100");
        // Uses the same location choice as the search screen: the activity's id first, then the
        // app's current location.
        RetrofitClient.createRxService(ApiService.class).getReservations(map, MeetingRoomSearchFragment.locationId())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new MyReservationsSubscriber(this));
    }

    void showReservations() {
        // The adapter keeps no copy, so notifying it is enough to redraw from the updated list.
        adapter.notifyDataSetChanged();
        setVisible(emptyView, reservations.isEmpty());
    }

    class ReservationsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reservations.size();
        }

        @Override
        public Object getItem(int position) {
            return reservations.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so they are not stable once the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled rows are reused as they are, so every text below is set again for each
            // position.
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.my_reservation_item, parent, false);
            }
            ReservationModel r = reservations.get(position);
            ((TextView) view.findViewById(R.id.tv_room_name)).setText(r.area_name);
            ((TextView) view.findViewById(R.id.tv_date)).setText(r.getDateWeekString());
            ((TextView) view.findViewById(R.id.tv_time)).setText(r.getTimeSlot());
            ((TextView) view.findViewById(R.id.tv_hours)).setText(r.getHourCountString());
            TextView progress = (TextView) view.findViewById(R.id.tv_progress);
            // Without a progress value the label text is cleared.
            if (r.progress != null) {
                progress.setText(r.progress.name);
                progress.setBackgroundResource(r.progress.bgRes);
                progress.setTextColor(getResources().getColor(r.progress.colorRes));
            } else {
                progress.setText("");
            }
            return view;
        }
    }
}
