/*
 * Picker item whose text is the name field; getName and getPickerViewText both return it, or null
 * if no name was set.
 */
package io.talvilia.client.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import io.talvilia.client.model.BaseModel;

/**
 * A city, shown in the city picker by its name.
 */
public class City extends BaseModel implements IPickerViewData {
    public String name;

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
