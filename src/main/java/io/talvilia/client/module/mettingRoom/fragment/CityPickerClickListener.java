/*
 * When the bound view is clicked, opens a two-level picker of cities and their locations,
 * preselected at the fragment's cityIndex and locationIndex. The choice is handled by
 * CityPickerSelectListener, which gets this listener so it can reach the fragment.
 */
package io.talvilia.client.module.mettingRoom.fragment;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.R;

class CityPickerClickListener
    implements View.OnClickListener
{

    final MeetingRoomReserveFragment fragment;

    CityPickerClickListener(MeetingRoomReserveFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // A new picker is built and styled from the fragment's resources on every click, which
        // needs getContext and getResources, so the fragment must be attached.
        OptionsPickerView pickerView = (new OptionsPickerView.Builder(fragment.getContext(), new CityPickerSelectListener(this))).setTitleText("\u9009\u62e9\u5206\u5e97").setContentTextSize(20).setDividerColor(Color.BLACK).setSelectOptions(fragment.cityIndex, fragment.locationIndex).setBgColor(Color.WHITE).setTitleBgColor(fragment.getResources().getColor(R.color.default_bg_color)).setTitleColor(fragment.getResources().getColor(R.color.text_black)).setCancelColor(fragment.getResources().getColor(R.color.text_black)).setSubmitColor(fragment.getResources().getColor(R.color.blue_pay)).setTextColorCenter(fragment.getResources().getColor(R.color.text_black)).isCenterLabel(false).setLabels("", "", "").setBackgroundId(0x66000000).build();
        // Nothing is shown until both lists hold data, so a click before the cities have loaded
        // builds the picker and then discards it.
        if (fragment.cityList.size() > 0 && fragment.locationGroups.size() > 0)
        {
            pickerView.setPicker(fragment.cityList, fragment.locationGroups);
            pickerView.show();
        }
    }
}
