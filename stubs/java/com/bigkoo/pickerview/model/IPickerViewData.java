// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves:
// the text an option shows in the picker.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
