/*
 * Holds a room's name, capacity, listed price, devices and existing reservations.
 */
package io.talvilia.client.model;

import java.util.List;

/**
 * 会议室
 */
public class MeetingRoomModel extends BaseModel {
    public String name;
    public int capacity;
    public double listing_price;
    public List<DeviceModel> devices;
    public List<ReservationModel> reservations;
}
