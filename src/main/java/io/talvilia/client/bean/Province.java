/*
 * Picker item whose text is the province name. getCities supplies the second picker level and
 * returns null if no list was set.
 */
package io.talvilia.client.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.talvilia.client.model.BaseModel;

import java.util.List;

/**
 * A province with its cities, the first level of the city picker.
 */
public class Province extends BaseModel implements IPickerViewData {
    public String name;
    public List<City> cities;

    public List<City> getCities() {
        return cities;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
