/*
 * Shows the static OrderDetailFragment.devices as a multiple-choice list and flips each
 * DeviceModel's isSelected when its row is tapped, so the choices live in the shared model
 * objects. This class adds no step of its own for the finish action, because the edits are already
 * made in place.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import io.talvilia.client.R;
import io.talvilia.client.base.CustomerApplication;
import io.talvilia.client.base.CustomerBaseFragment;
import io.talvilia.client.model.DeviceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles isSelected on the additional devices of the order.
 */
public class SelectDevicesFragment extends CustomerBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_items_fragment, container, false);
        // With no device list yet, an empty list is used, so the screen shows no rows and nothing
        // shared is touched.
        final List<DeviceModel> devices = OrderDetailFragment.devices == null ? new ArrayList<DeviceModel>() : OrderDetailFragment.devices;
        setTitleBarWithAction((RelativeLayout) view.findViewById(R.id.toolbar), CustomerApplication.getResString(R.string.choose_devices), CustomerApplication.getResString(R.string.finish));
        // Row i shows devices.get(i).name, so list positions match device indexes.
        List<String> names = new ArrayList<>();
        for (DeviceModel device : devices) {
            names.add(device.name);
        }
        ListView list = (ListView) view.findViewById(R.id.lv_items);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_multiple_choice, names));
        // Check marks start from each model's current isSelected, so reopening the screen shows
        // earlier choices.
        for (int i = 0; i < devices.size(); i++) {
            list.setItemChecked(i, devices.get(i).isSelected);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // This mirrors the ListView's own check toggle in multiple-choice mode, and the
                // model and the check mark stay equal because both start from isSelected.
                devices.get(position).isSelected = !devices.get(position).isSelected;
            }
        });
        return view;
    }
}
