/*
 * Holds a city and its locations for the picker, which labels each row with getPickerViewText, the
 * same name that getName returns.
 */
package io.talvilia.client.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.talvilia.client.bean.LocationModel;

import java.util.List;

/**
 * A city with its locations, shown in the branch picker by its name.
 */
public class CitiesModel extends BaseModel implements IPickerViewData {
    public String name;
    public List<LocationModel> locations;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
