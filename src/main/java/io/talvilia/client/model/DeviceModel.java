/*
 * Holds a device's name and icon; isSelected records whether it was picked.
 */
package io.talvilia.client.model;

/**
 * A device of a meeting room, or an additional device that can be booked with it.
 */
public class DeviceModel extends BaseModel {
    public String name;
    public String icon;
    public boolean isSelected;
}
