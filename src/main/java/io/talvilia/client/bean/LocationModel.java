/*
 * Location record, built on BaseModel, whose public fields hold its name, description, images,
 * coordinates, city, lock and pay settings. As an IPickerViewData it appears in a picker under its
 * name.
 */
package io.talvilia.client.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.talvilia.client.model.BaseModel;

public class LocationModel extends BaseModel implements IPickerViewData {
    public String description;
    public String name;
    public String[] images;
    public String space_id;
    public LockSeeting lock_setting;
    public City city;
    public String city_name;
    public double longitude;
    public double latitude;
    public boolean is_public;
    public PaySetting pay_setting;
    public String name_pinyin;
    public String physical_address;
    public String image;

    @Override
    public String getPickerViewText() {
        // A null name is handed to the picker as is.
        return name;
    }
}
