/*
 * Applies a city and location chosen in the picker. It writes the names to two pairs of text views
 * and stores the location id in MeetingRoomActivity's static selectedLocationId. It records the
 * indices so the next opening starts there, then informs the fragment and, through EventBus, any
 * subscriber of LocationSelectedEvent.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.event.LocationSelectedEvent;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;

import org.greenrobot.eventbus.EventBus;

class CityPickerSelectListener
    implements OptionsPickerView.OnOptionsSelectListener
{

    final CityPickerClickListener parent;

    CityPickerSelectListener(CityPickerClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v)
    {
        // options1 indexes the city and options2 the location within that city's group, so
        // locationGroups must stay parallel to cityList.
        parent.fragment.cities.setText(parent.fragment.cityList.get(options1).getName());
        parent.fragment.locationsName.setText(parent.fragment.locationGroups.get(options1).get(options2).name);
        parent.fragment.cityNameView.setText(parent.fragment.cityList.get(options1).getName());
        parent.fragment.locationNameView.setText(parent.fragment.locationGroups.get(options1).get(options2).name);
        // The static id is set before selectLocation and the event post, so code reacting to
        // either one can read the new location from it.
        MeetingRoomActivity.selectedLocationId = parent.fragment.locationGroups.get(options1).get(options2).id;
        parent.fragment.cityIndex = options1;
        parent.fragment.locationIndex = options2;
        MeetingRoomReserveFragment.selectLocation(parent.fragment, MeetingRoomActivity.selectedLocationId);
        EventBus.getDefault().post(new LocationSelectedEvent());
    }
}
