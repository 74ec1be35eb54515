package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.bean.LocationModel;
import io.talvilia.client.event.LocationSelectedEvent;
import io.talvilia.client.model.CitiesModel;
import io.talvilia.client.module.mettingRoom.activity.MeetingRoomActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

// Referenced classes of package io.talvilia.client.module.mettingRoom.fragment:
//            MeetingRoomReserveFragment, CityPickerClickListener

class CityPickerSelectListener
    implements OptionsPickerView.OnOptionsSelectListener
{

    final CityPickerClickListener parent;

    CityPickerSelectListener(CityPickerClickListener citypickerclicklistener)
    {
        parent = citypickerclicklistener;
    }

    @Override
    public void onOptionsSelect(int i, int j, int k, View view)
    {
        // i indexes the city and j the location within that city's group, so locationGroups must
        // stay parallel to cityList.
        String s = ((CitiesModel)parent.fragment.cityList.get(i)).getName() + ((LocationModel)((List)parent.fragment.locationGroups.get(i)).get(j)).name;
        parent.fragment.cities.setText(((CitiesModel)parent.fragment.cityList.get(i)).getName());
        parent.fragment.locationsName.setText(((LocationModel)((List)parent.fragment.locationGroups.get(i)).get(j)).name);
        parent.fragment.cityNameView.setText(((CitiesModel)parent.fragment.cityList.get(i)).getName());
        parent.fragment.locationNameView.setText(((LocationModel)((List)parent.fragment.locationGroups.get(i)).get(j)).name);
        // The id is stored statically and then passed to selectLocation. Saving the indices lets
        // the picker reopen on this choice.
        MeetingRoomActivity.selectedLocationId = ((LocationModel)((List)parent.fragment.locationGroups.get(i)).get(j)).id;
        parent.fragment.cityIndex = i;
        parent.fragment.locationIndex = j;
        MeetingRoomReserveFragment.selectLocation(parent.fragment, MeetingRoomActivity.selectedLocationId);
        // Posted last, after every field is updated, so receivers see the new selection.
        EventBus.getDefault().post(new LocationSelectedEvent());
    }
}
