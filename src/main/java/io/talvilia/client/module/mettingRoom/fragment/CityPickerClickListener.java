package io.talvilia.client.module.mettingRoom.fragment;

import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import io.talvilia.client.R;

// Referenced classes of package io.talvilia.client.module.mettingRoom.fragment:
//            MeetingRoomReserveFragment, CityPickerSelectListener

class CityPickerClickListener
    implements android.view.View.OnClickListener
{

    final MeetingRoomReserveFragment fragment;

    CityPickerClickListener(MeetingRoomReserveFragment meetingroomreservefragment)
    {
        fragment = meetingroomreservefragment;
    }

    @Override
    public void onClick(View view)
    {
        // The picker starts on the stored city and location indices, so it reopens at the last
        // selection.
        OptionsPickerView pickerView = (new OptionsPickerView.Builder(fragment.getContext(), new CityPickerSelectListener(this))).a("\u9009\u62e9\u5206\u5e97").g(20).h(0xff000000).a(fragment.cityIndex, fragment.locationIndex).d(-1).e(fragment.getResources().getColor(R.color.default_bg_color)).f(fragment.getResources().getColor(R.color.text_black)).b(fragment.getResources().getColor(R.color.text_black)).a(fragment.getResources().getColor(R.color.blue_pay)).i(fragment.getResources().getColor(R.color.text_black)).a(false).a("", "", "").c(0x66000000).a();
        // Shown only when both lists are non-empty, so a tap before cities load does nothing.
        if (fragment.cityList.size() > 0 && fragment.locationGroups.size() > 0)
        {
            pickerView.a(fragment.cityList, fragment.locationGroups);
            pickerView.e();
        }
    }
}
