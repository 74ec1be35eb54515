/*
 * Host screen with three tabs. A tab click builds a new fragment for that tab, highlights the
 * clicked tab and replaces the container's content. onCreate copies the current location's id into
 * the static locationId and selectedLocationId, so both are null when there is no current
 * location. The first tab is opened only on a fresh start, because after recreation the fragment
 * manager restores the fragment that was shown.
 */
package io.talvilia.client.module.mettingRoom.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import io.talvilia.client.R;
import io.talvilia.client.base.BaseCompatActivity;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.module.mettingRoom.fragment.MeetingRoomReserveFragment;
import io.talvilia.client.module.mettingRoom.fragment.MeetingRoomSearchFragment;
import io.talvilia.client.module.mettingRoom.fragment.MyReserveFragment;

/**
 * Meeting rooms: reserve by location, search by date and my reservations, one tab each.
 */
public class MeetingRoomActivity extends BaseCompatActivity implements View.OnClickListener {

    /**
     * The location whose rooms are shown; the branch picker changes it.
     */
    public static String locationId;
    /**
     * Starts equal to locationId each time the activity is created.
     */
    public static String selectedLocationId;

    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocationModel location = CustomerApplication.getCurrentLocation();
        locationId = location == null ? null : location.id;
        selectedLocationId = locationId;
        setContentView(R.layout.meeting_room_activity);
        tabs = new TextView[]{(TextView) findViewById(R.id.tab_reserve), (TextView) findViewById(R.id.tab_search), (TextView) findViewById(R.id.tab_my)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            // Calling onClick directly reuses the tab logic for the default tab.
            onClick(tabs[0]);
        }
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        switch (v.getId()) {
            case R.id.tab_search:
                fragment = new MeetingRoomSearchFragment();
                break;
            case R.id.tab_my:
                fragment = new MyReserveFragment();
                break;
            // tab_reserve and any unknown id land here, so the reserve fragment is the fallback.
            default:
                fragment = new MeetingRoomReserveFragment();
                break;
        }
        for (TextView tab : tabs) {
            // Every tab is reset on each click, so exactly one tab is selected and shown in
            // default_red.
            tab.setSelected(tab == v);
            tab.setTextColor(getResources().getColor(tab == v ? R.color.default_red : R.color.text_black));
        }
        // replace drops the previous fragment, and a new instance is made on every click, so a
        // tab's state is not kept across switches.
        getSupportFragmentManager().beginTransaction().replace(R.id.meeting_room_container, fragment).commit();
    }
}
